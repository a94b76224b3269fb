package mig.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The typefaces of assets/fonts, each loaded once, by file name (e.g. "menufont.ttf").
 */
public class Typefaces {

	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	/** The font, or null (the default font) when the asset can't be read. */
	public static synchronized Typeface get(Context context, String name) {
		if (!cache.containsKey(name)) {
			try {
				cache.put(name, Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
			} catch (RuntimeException e) {
				return null;
			}
		}
		return cache.get(name);
	}
}
