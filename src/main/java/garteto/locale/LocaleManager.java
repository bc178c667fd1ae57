package garteto.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Holds the app language, which is "fa" or "en", and keeps it in its own SharedPreferences file so
 * that it is known in attachBaseContext, before anything is injected. With nothing saved yet, a
 * device set to Persian starts in "fa" and every other device in "en".
 * <p>
 * The preferences are reached through the first wrap call, which every activity makes. Until then
 * getLocale answers from the device language and setLocale is kept in memory only.
 */
public class LocaleManager {
    private static final String PREFERENCES_NAME = "locale_settings";
    private static final String KEY_LANGUAGE = "language";
    private static final String PERSIAN = "fa";
    private static final String ENGLISH = "en";

    private static LocaleManager instance;

    private SharedPreferences preferences;
    private Locale locale;

    private LocaleManager() {
        locale = new Locale(supportedLanguage(Locale.getDefault().getLanguage()));
    }

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    public static Locale getLocale() {
        return getInstance().locale;
    }

    /**
     * Saves the language of the given locale and makes it the default locale of the process.
     * Only screens created afterwards show it, so the caller recreates the activity.
     */
    public static void setLocale(Locale locale) {
        getInstance().changeLocale(locale);
    }

    /**
     * For attachBaseContext: returns a context whose resources use the app language, with the
     * matching layout direction, and sets the process default locale the same way.
     */
    public static Context wrap(Context base) {
        LocaleManager manager = getInstance();
        manager.attach(base);
        Locale current = manager.locale;
        Locale.setDefault(current);
        Resources resources = base.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(current);
        configuration.setLayoutDirection(current);
        return base.createConfigurationContext(configuration);
    }

    /**
     * The language code the server is told about: "fa" or "en".
     */
    public String getLanguage() {
        return locale.getLanguage();
    }

    /**
     * Reads the saved language on the first call only. Later calls keep the language already in
     * memory, so a choice made before the first wrap is written out here.
     */
    private synchronized void attach(Context context) {
        if (preferences != null) {
            return;
        }
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String saved = preferences.getString(KEY_LANGUAGE, null);
        if (saved == null) {
            preferences.edit().putString(KEY_LANGUAGE, locale.getLanguage()).apply();
        } else {
            locale = new Locale(supportedLanguage(saved));
        }
    }

    private synchronized void changeLocale(Locale newLocale) {
        String language = supportedLanguage(newLocale == null ? null : newLocale.getLanguage());
        locale = new Locale(language);
        Locale.setDefault(locale);
        if (preferences != null) {
            preferences.edit().putString(KEY_LANGUAGE, language).apply();
        }
    }

    /**
     * "fa" stays "fa". Anything else, null included, becomes "en", the other language the app has.
     */
    private static String supportedLanguage(String language) {
        return PERSIAN.equals(language) ? PERSIAN : ENGLISH;
    }
}
