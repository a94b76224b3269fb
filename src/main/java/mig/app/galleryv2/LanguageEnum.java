package mig.app.galleryv2;

/**
 * The languages the menu offers, in the order of the stored locale id: the locale code and the
 * name shown.
 */
public enum LanguageEnum {
	SYSTEM_LANG("", "System language"),
	ENGLISH("en", "English"),
	SPANISH("es", "Español"),
	PORTUGUESE("pt", "Português"),
	RUSSIAN("ru", "Русский"),
	FRENCH("fr", "Français"),
	GERMAN("de", "Deutsch"),
	ITALIAN("it", "Italiano"),
	ARABIC("ar", "العربية"),
	CHINESE("zh", "中文"),
	KOREAN("ko", "한국어"),
	JAPANESE("ja", "日本語"),
	TURKISH("tr", "Türkçe"),
	INDONESIAN("in", "Bahasa Indonesia"),
	THAI("th", "ไทย"),
	MALASIAN("ms", "Bahasa Melayu"),
	HINDI("hi", "हिन्दी");

	public final String LANGUAGE_CODE;
	public final String LANGUAGE;

	LanguageEnum(String code, String language) {
		LANGUAGE_CODE = code;
		LANGUAGE = language;
	}
}
