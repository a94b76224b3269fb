package com.syrofen.megoauth;

import android.app.Application;
import android.graphics.Typeface;

/**
 * The application: holds the Roboto typefaces (assets/fonts) that the com.syrofen.font views use.
 */
public class AppController extends Application {

    private static AppController instance;
    private static Typeface bold, regular, medium, light;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Typeface getMonoBoldTypeface() {
        return bold = load(bold, "Roboto-Bold");
    }

    public static Typeface getMonoregularTypeface() {
        return regular = load(regular, "Roboto-Regular");
    }

    public static Typeface getMonoMediumTypeface() {
        return medium = load(medium, "Roboto-Medium");
    }

    public static Typeface getMonolightTypeface() {
        return light = load(light, "Roboto-Light");
    }

    private static Typeface load(Typeface typeface, String name) {
        if (typeface == null && instance != null) {
            typeface = Typeface.createFromAsset(instance.getAssets(), "fonts/" + name + ".ttf");
        }
        return typeface;
    }
}
