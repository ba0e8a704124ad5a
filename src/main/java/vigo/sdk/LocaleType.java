/*
 * Maps a fixed set of supported languages between short language tags, Java Locale objects and
 * localized Android string lookups. fromString and asString convert between the enum and tags such
 * as "en-GB" or "zh-Hans", and toLocale gives a Locale that getStringByLocale can use to read a
 * resource in that language. getSystemLocale reduces the device's first configured locale to one
 * of these constants on a background executor and stores it in VigoGlobals.locale, so the value
 * appears there only after that task has run.
 */
package vigo.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.Objects;

/**
 * Each constant has one tag in fromString and one in asString, so fromString(c.asString()) returns
 * c for every constant; a new constant needs a case in fromString, asString and toLocale.
 */
public enum LocaleType {
    ARABIC,
    CHINESE_SIMPLIFIED,
    CHINESE_TRADITIONAL,
    CZECH,
    ENGLISH,
    ENGLISH_US,
    ENGLISH_GB,
    FINNISH,
    FRENCH,
    GERMAN,
    GREEK,
    ITALIAN,
    JAPANESE,
    KOREAN,
    MONGOLIAN,
    POLISH,
    PORTUGUESE,
    RUSSIAN,
    SPANISH,
    TAJIK,
    THAI,
    TURKISH,
    VIETNAMESE;

    final static String TAG = "VigoLocaleType";

    /**
     * Matching is exact and case-sensitive: "en-US" gives ENGLISH_US, but "en-us", "en_US", null
     * and any unlisted tag give null, which callers must handle.
     */
    public static LocaleType fromString(String str){
        if (str == null){
            return null;
        }
        switch (str){
            case "en":
                return LocaleType.ENGLISH;
            case "en-US":
                return LocaleType.ENGLISH_US;
            case "en-GB":
                return LocaleType.ENGLISH_GB;
            case "ru":
                return LocaleType.RUSSIAN;
            case "ar":
                return LocaleType.ARABIC;
            case "cs":
                return LocaleType.CZECH;
            case "de":
                return LocaleType.GERMAN;
            case "es":
                return LocaleType.SPANISH;
            case "fi":
                return LocaleType.FINNISH;
            case "fr":
                return LocaleType.FRENCH;
            case "it":
                return LocaleType.ITALIAN;
            case "ja":
                return LocaleType.JAPANESE;
            case "ko":
                return LocaleType.KOREAN;
            case "pl":
                return LocaleType.POLISH;
            case "pt":
                return LocaleType.PORTUGUESE;
            case "th":
                return LocaleType.THAI;
            case "tr":
                return LocaleType.TURKISH;
            case "vi":
                return LocaleType.VIETNAMESE;
            case "zh-Hans":
                return LocaleType.CHINESE_SIMPLIFIED;
            case "zh-Hant":
                return LocaleType.CHINESE_TRADITIONAL;
            case "el":
                return LocaleType.GREEK;
            case "tg":
                return LocaleType.TAJIK;
            case "mn":
                return LocaleType.MONGOLIAN;
        }

        return null;
    }

    /**
     * The default branch cannot be reached for the current constants and only fires for a constant
     * added without a case here.
     */
    public String asString(){
        switch (this){
            case ENGLISH:
                return "en";
            case ENGLISH_US:
                return "en-US";
            case ENGLISH_GB:
                return "en-GB";
            case RUSSIAN:
                return "ru";
            case ARABIC:
                return "ar";
            case CZECH:
                return "cs";
            case GERMAN:
                return "de";
            case SPANISH:
                return "es";
            case FINNISH:
                return "fi";
            case FRENCH:
                return "fr";
            case ITALIAN:
                return "it";
            case JAPANESE:
                return "ja";
            case KOREAN:
                return "ko";
            case POLISH:
                return "pl";
            case PORTUGUESE:
                return "pt";
            case THAI:
                return "th";
            case TURKISH:
                return "tr";
            case VIETNAMESE:
                return "vi";
            case CHINESE_SIMPLIFIED:
                return "zh-Hans";
            case CHINESE_TRADITIONAL:
                return "zh-Hant";
            case GREEK:
                return "el";
            case TAJIK:
                return "tg";
            case MONGOLIAN:
                return "mn";
            default:
                throw new RuntimeException("unsupported Locale Type");
        }
    }
    /**
     * Reads the string from a second Resources built on the same assets and display metrics with a
     * copied configuration whose locale is replaced. Locale.setDefault changes the default locale
     * of the whole process as a side effect.
     */
    private static String getStringByLocalBefore17(Context context, int id, Locale locale) {
        Resources resources = context.getResources();
        @SuppressWarnings("deprecation")
        AssetManager am = resources.getAssets();
        @SuppressWarnings("deprecation")
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = new Configuration(resources.getConfiguration());
        Locale.setDefault(locale);
        config.locale = locale;
        @SuppressWarnings("deprecation")
        Resources new_resources = new Resources(am, dm, config);
        String string = new_resources.getString(id);
        new Resources(am, dm, resources.getConfiguration());
        return string;
    }

    /**
     * The configuration is copied before the locale is set, so the caller's context and its
     * Resources keep their own locale. An id with no matching resource makes getString throw
     * Resources.NotFoundException.
     */
    @TargetApi(17)
    private static String getStringByLocalPlus17(Context context, int id, Locale locale){
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context new_context = context.createConfigurationContext(configuration);
        return new_context.getResources().getString(id);
    }

    /**
     * Always takes the createConfigurationContext path; for example GERMAN.toLocale() passed here
     * reads the German resource.
     */
    public static String getStringByLocale(Context context, int id, Locale locale){
        return getStringByLocalPlus17(context, id, locale);
    }

    /**
     * Returns at once and only schedules the mapping; a null context skips it and leaves
     * VigoGlobals.locale unchanged.
     */
    public static void getSystemLocale(final Context context) {
        if (context == null) {
            return;
        }
        VigoExecutors.executor.submit(() -> {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            Objects.toString(locale);
            locale.getLanguage();
            locale.getCountry();
            Context globalContext = VigoGlobals.context;

            locale.toString();
            // Locale.toString appends the script as "_#Hans" or "_#Hant", so "zh_CN_#Hans" becomes
            // CHINESE_SIMPLIFIED. A Chinese locale without a script, such as "zh_TW", matches
            // neither branch and leaves VigoGlobals.locale as it was.
            if (locale.getLanguage().equals("zh")) {
                if (locale.toString().contains("#Hans")) {
                    VigoGlobals.locale = CHINESE_SIMPLIFIED;
                } else if (locale.toString().contains("#Hant")) {
                    VigoGlobals.locale = CHINESE_TRADITIONAL;
                }
            } else if (locale.getLanguage().equals("en")) {
                if (locale.toString().contains("GB")) {
                    VigoGlobals.locale = ENGLISH_GB;
                } else if (locale.toString().contains("US")) {
                    VigoGlobals.locale = ENGLISH_US;
                } else {
                    VigoGlobals.locale = ENGLISH;
                }
            } else {
                // Only the language code is kept, so "pt_BR" and "pt_PT" both become PORTUGUESE; a
                // language absent from fromString yields null.
                VigoGlobals.locale = fromString(locale.getLanguage().toLowerCase());
            }
            VigoGlobals.locale.toString();
        });

    }

    /**
     * The Chinese constants map to the region locales zh_CN and zh_TW, not to the script tags
     * asString uses, so toLocale().toLanguageTag() differs from asString() for them.
     */
    public Locale toLocale(){

        switch (this){
            case ENGLISH:
                return new Locale("en");
            case ENGLISH_US:
                return new Locale("en", "US");
            case ENGLISH_GB:
                return new Locale("en", "GB");
            case RUSSIAN:
                return new Locale("ru");
            case ARABIC:
                return new Locale("ar");
            case CZECH:
                return new Locale("cs");
            case GERMAN:
                return new Locale("de");
            case SPANISH:
                return new Locale("es");
            case FINNISH:
                return new Locale("fi");
            case FRENCH:
                return new Locale("fr");
            case ITALIAN:
                return new Locale("it");
            case JAPANESE:
                return new Locale("ja");
            case KOREAN:
                return new Locale("ko");
            case POLISH:
                return new Locale("pl");
            case PORTUGUESE:
                return new Locale("pt");
            case THAI:
                return new Locale("th");
            case TURKISH:
                return new Locale("tr");
            case VIETNAMESE:
                return new Locale("vi");
            case CHINESE_SIMPLIFIED:
                return new Locale("zh", "CN");
            case CHINESE_TRADITIONAL:
                return new Locale("zh", "TW");
            case GREEK:
                return new Locale("el");
            case TAJIK:
                return new Locale("tg");
            case MONGOLIAN:
                return new Locale("mn");

        }
        return null;
    }


}
