package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.applanga.android.R;

import java.util.Locale;

import app.meta.AppLog;

/**
 * Localization and translation class.
 *
 * It is used during application initialisation, as well as to set language, to edit text.
 *
 * @see LocalizedApplication
 */
public final class Localizer {
    public enum PluralCategory {
        /**
         * Zero plural category.
         */
        Zero,
        /**
         * One plural category.
         */
        One,
        /**
         * Two plural category.
         */
        Two,
        /**
         * Few plural category.
         */
        Few,
        /**
         * Many plural category.
         */
        Many,
        /**
         * Other plural category.
         */
        Other
    }

    /**
     * Get translation for a Context or Resource object
     * @param context Context, Resources, Fragment or any object with a {@code getString(int)} method
     * @param stringId String resource id of the string to translate.
     * @return Translated string, or the string from the given object while not initialized
     */
    public static String getContextString(final Object context, final int stringId) {
        // Once ready, the translation comes only from LocalizationManager and the context argument
        // is ignored. Every not-ready call also logs the isReady warning.
        if (isReady ()) {
            return LocalizationManager.getInstance().getStringDefault(stringId, null);
        } else {
            // This text is returned when context is null or the reflective lookup fails. For
            // example, stringId 42 gives "id: 42".
            String result = "id: " + stringId;
            if (context != null) {
                if (context instanceof Context) {
                    result = ((Context) context).getString(stringId);
                } else if (context instanceof Resources) {
                    result = ((Resources) context).getString(stringId);
                }else if (context instanceof Fragment) {
                    result = ((Fragment) context).getString(stringId);
                } else {
                    try {
                        // Integer.TYPE matches a getString(int) taking a primitive int, not one
                        // taking Integer. Any failure is swallowed, including a missing method, an
                        // exception thrown by the method, or a non-String result failing the cast.
                        result = (String)context.getClass().getMethod("getString", new Class[] { Integer.TYPE }).invoke(context, new Object[] {Integer.valueOf(stringId)});
                    } catch (Exception e) {
                        // keep the fallback text
                    }
                }
            }
            return result;
        }
    }


    /**
     * Get translation for a Context or Resource object with parameters in string.
     * @param context Context, Resources, Fragment or any object with a {@code getString(int, Object...)} method
     * @param stringId String resource id of the string to translate.
     * @param formatArgs Strings from application.
     * @return Translated string, or the string from the given object while not initialized
     */
    public static String getContextFormattedString(final Object context, final int stringId, final Object... formatArgs) {
        if (isReady ()) {
            // The ready path passes null where getStringDefault receives a default value.
            return LocalizationManager.getInstance().getFormattedString(stringId, null, formatArgs);
        } else {
            String result = "id: " + stringId;
            if (context != null) {
                if (context instanceof Context) {
                    result = ((Context)context).getString(stringId, formatArgs);
                } else if (context instanceof Resources) {
                    result = ((Resources)context).getString(stringId, formatArgs);
                } else if (context instanceof Fragment) {
                    result = ((Fragment)context).getString(stringId, formatArgs);
                } else {
                    try {
                        // A varargs getString(int, Object...) has an Object[] parameter at
                        // runtime. formatArgs is one element of the invocation array, so it
                        // arrives as that array and is not spread.
                        result = (String)context.getClass().getMethod("getString", new Class[] { Integer.TYPE, Object[].class }).invoke(context, new Object[] {Integer.valueOf(stringId), formatArgs});
                    } catch (Exception e) {
                        // keep the fallback text
                    }
                }
            }

            return result;
        }
    }


    /**
     * Checks whether the localization manager is initialized and enabled; logs a warning naming the caller otherwise.
     */
    public static boolean isReady () {
        // Both flags must be set. An initialised but disabled manager counts as not ready.
        if (LocalizationManager.getInstance().localInitComplete && LocalizationManager.getInstance().enabled) {
            return true;
        } else {
            // Index 3 relies on a fixed stack depth between this method and the method being
            // named. An extra wrapper in between changes which name is logged.
            StackTraceElement[] list = Thread.currentThread().getStackTrace();
            AppLog.warn("Call to method %s before Applanga has been initialized!", list[3].getMethodName());
            return false;
        }
    }

    /**
     * Translated call of {@code setSubtitle} method from {@code Toolbar}.
     * @param toolbar {@code Toolbar} for translated subtitle.
     * @param stringId String to translate from application.
     */
    public static void setToolbarSubtitle(final Object toolbar, final int stringId) {
        if (isReady()) {
            LocalizationManager manager = LocalizationManager.getInstance();
            // Boxing stringId into an Object makes the Integer branch the one taken below.
            Object subtitle = stringId;
            if (toolbar instanceof Toolbar) {
                Toolbar supportToolbar = (Toolbar) toolbar;
                try {
                    // Index 1 is taken to be the subtitle view. The tag is set only if that child
                    // is a TextView.
                    View childAt = supportToolbar.getChildAt(1);
                    if (subtitle instanceof Integer) {
                        // The subtitle is set before the entry name is looked up. If
                        // getResourceEntryName throws for an unknown id, the subtitle stays set
                        // and the catch only logs.
                        supportToolbar.setSubtitle(manager.getStringDefault((Integer) subtitle, ""));
                        if (childAt instanceof TextView) {
                            childAt.setTag(R.id.APPLANGA_TEXT_STRINGID_KEY,
                                    manager.context.getResources().getResourceEntryName((Integer) subtitle));
                        }
                    } else if (subtitle instanceof CharSequence) {
                        supportToolbar.setSubtitle((CharSequence) subtitle);
                    }
                } catch (Exception e) {
                    AppLog.error("Applanga: setSupportActionBarSubtitle failed. ", e);
                }
            } else if (toolbar instanceof android.widget.Toolbar) {
                // A toolbar of any other type is ignored without a log.
                android.widget.Toolbar nativeToolbar = (android.widget.Toolbar) toolbar;
                try {
                    View childAt = nativeToolbar.getChildAt(1);
                    if (subtitle instanceof Integer) {
                        nativeToolbar.setSubtitle(manager.getStringDefault((Integer) subtitle, ""));
                        if (childAt instanceof TextView) {
                            childAt.setTag(R.id.APPLANGA_TEXT_STRINGID_KEY,
                                    manager.context.getResources().getResourceEntryName((Integer) subtitle));
                        }
                    } else if (subtitle instanceof CharSequence) {
                        nativeToolbar.setSubtitle((CharSequence) subtitle);
                    }
                } catch (Exception e) {
                    AppLog.error("Applanga: setActionBarSubtitle failed. ", e);
                }
            }
        } else {
            // While not ready, the subtitle is left unchanged rather than falling back to platform
            // resources.
            AppLog.error("Applanga: setActionBarSubTitle error. Contact support and/or use @NoApplanga for your class");
        }
    }

    /**
     * Translated call of {@code setTitle} method from {@code Toolbar}.
     * @param toolbar {@code Toolbar} for translated title.
     * @param stringId String to translate from application.
     */
    public static void setToolbarTitle(final  Object toolbar, final int stringId) {
        if (isReady()) {
            LocalizationManager manager = LocalizationManager.getInstance();
            Object title = stringId;
            if (toolbar instanceof Toolbar) {
                Toolbar supportToolbar = (Toolbar) toolbar;
                try {
                    // Index 0 is taken to be the title view, mirroring index 1 for the subtitle.
                    View childAt = supportToolbar.getChildAt(0);
                    if (title instanceof Integer) {
                        // The title is applied before the tag lookup, so a failed lookup still
                        // leaves the translated title in place.
                        supportToolbar.setTitle(manager.getStringDefault((Integer) title, ""));
                        if (childAt instanceof TextView) {
                            childAt.setTag(R.id.APPLANGA_TEXT_STRINGID_KEY,
                                    manager.context.getResources().getResourceEntryName((Integer) title));
                        }
                    } else if (title instanceof CharSequence) {
                        supportToolbar.setTitle((CharSequence) title);
                    }
                } catch (Exception e) {
                    AppLog.error("Applanga: setSupportActionBarTitle failed. ", e);
                }
            } else if (toolbar instanceof android.widget.Toolbar) {
                android.widget.Toolbar nativeToolbar = (android.widget.Toolbar) toolbar;
                try {
                    View childAt = nativeToolbar.getChildAt(0);
                    if (title instanceof Integer) {
                        nativeToolbar.setTitle(manager.getStringDefault((Integer) title, ""));
                        if (childAt instanceof TextView) {
                            childAt.setTag(R.id.APPLANGA_TEXT_STRINGID_KEY,
                                    manager.context.getResources().getResourceEntryName((Integer) title));
                        }
                    } else if (title instanceof CharSequence) {
                        nativeToolbar.setTitle((CharSequence) title);
                    }
                } catch (Exception e) {
                    AppLog.error("Applanga: setNativeActionBarTitle failed. ", e);
                }
            }
        } else {
            // While not ready, the title is not set at all.
            AppLog.error("Applanga: setActionBarTitle error. Contact support and/or use @NoApplanga for your class");
        }
    }

    /**
     * Translated call of setHint method.
     *
     * @param view {@code View} for textHint.
     * @param stringId String to translate from application.
     */
    public static void setHint2(final Object view, final int stringId) {
        if (view instanceof View) {
            if (isReady()) {
                LocalizationManager manager = LocalizationManager.getInstance();
                View target = (View) view;
                if (target instanceof TextView) {
                    TextView textView = (TextView) target;
                    CharSequence hint = textView.getHint();
                    // The current hint is the default passed to getStringDefault. A null hint
                    // becomes "".
                    textView.setHint(manager.getStringDefault(stringId, hint != null ? hint.toString() : ""));
                } else {
                    // other views are handled through their getHint/setHint methods, if present
                    try {
                        // A null getHint result becomes "", as on the TextView path. If a method
                        // is missing or fails, the catch returns, so no hint tag is written.
                        CharSequence hint = (CharSequence) target.getClass().getMethod("getHint").invoke(target);
                        target.getClass().getMethod("setHint", CharSequence.class)
                                .invoke(target, manager.getStringDefault(stringId, hint != null ? hint.toString() : ""));
                    } catch (Exception e) {
                        AppLog.warn("Error localizing view (hint) : %s", e.toString());
                        e.printStackTrace();
                        return;
                    }
                }
                // Only reached when the hint was set. The hint uses its own tag key, separate from
                // the text key.
                target.setTag(R.id.APPLANGA_HINT_STRINGID_KEY, manager.resources.getResourceEntryName(stringId));
            } else if (view instanceof TextView) {
                ((TextView) view).setHint(stringId);
            }
        } else {
            AppLog.error("Applanga: SetHint error (2). Contact support and/or use @NoApplanga for your class");
        }
    }

    /**
     * Manually set the language of the app.
     * @param locale Language identifier in locale format, or {@code null} to revert to the system language.
     * @return {@code false} if not initialized or the language is not supported.
     */
    public static boolean setLanguage(final String locale) {
    	// Nothing is stored while not ready.
    	if (!isReady ())
    		return false;
    	
    	LocalizationManager api = LocalizationManager.getInstance();
        // reset language to null
    	if (locale == null) {
            // Removing the key takes effect only on restart. The current locale is left as it is.
            SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
            editor.remove("ApplangaLanguage");
            editor.apply();
    		AppLog.info("Language has been reset and will revert to system language on restart.");
        	return true;
    	}

    	// check language map for language
        String parsed = ApplangaConfig.getNormalizedLanguageTag(locale);
        // A non-empty language map entry replaces the normalized tag. An empty mapping is ignored.
        String mappedName = ApplangaConfig.languageMap.get(parsed);
        if (mappedName != null && !mappedName.isEmpty())
        	parsed = mappedName;
    	AppLog.info("Language change requested with %s, was parsed to %s", locale, parsed);
        // The language must exist in the local database. Otherwise no preference is written.
        if (!api.database.hasLanguage(parsed)) {
            AppLog.warn("Language %s not supported! Please make sure the language has been added in the Applanga dashboard!", parsed);
            return false;
        }
    	
        String prefsLanguage = ApplangaConfig.preferences.getString("ApplangaLanguage", null);
        Locale newLocale = ApplangaConfig.toLocale(parsed);
        AppLog.info("Language change requested to locale %s", newLocale);
        // The work is skipped only when both the stored preference and the JVM default locale
        // already match. A matching preference with a different default locale is applied again.
        if (parsed.equals(prefsLanguage) && Locale.getDefault().equals(newLocale)) {
            AppLog.info("Current language already is %s", parsed);
        } else {
            SharedPreferences.Editor editor = ApplangaConfig.preferences.edit();
            // apply() updates the in-memory preferences at once and writes to disk later. The new
            // value is visible to the calls that follow.
            editor.putString("ApplangaLanguage", parsed);
            editor.apply();
            api.setDeviceLocale(newLocale);
            ApplangaConfig.updateCurrentLanguage();
            
            // prefsLanguage is null on the first change, so null is logged as the previous
            // language.
            AppLog.info("Language changed to %s from %s", parsed, prefsLanguage);
        }
    	return true;
    }

    /**
     * Translated call of {@code setText} method from {@code TextView}.
     * @param textView {@code TextView} for translated text.
     * @param stringId String to translate from application.
     */
    public static void setText2(final Object textView, final int stringId) {
        if (textView instanceof TextView) {
            if (isReady ()) {
                LocalizationManager manager = LocalizationManager.getInstance();
                TextView view = (TextView) textView;
                CharSequence text = view.getText();
                // The current text is passed as the default. A null text becomes "".
                view.setText(manager.getStringDefault(stringId, text != null ? text.toString() : ""));
                view.setTag(R.id.APPLANGA_TEXT_STRINGID_KEY, manager.resources.getResourceEntryName(stringId));
            } else {
                ((TextView) textView).setText(stringId);
            }
        } else {
            AppLog.error("Applanga: SetText error (1). Contact support and/or use @NoApplanga for your class");
        }
    }

    /**
     * Translated call of {@code getString} method from {@code Context} class.
     * @param stringId {@code String} to find in translation tables.
     * @return Translated string.
     */
    public static String getString2(final int stringId) {
        // Returns null when not ready, unlike getContextString, which falls back to the context.
        return getFormattedString(stringId, null);
    }

    /**
     * Same as {@link #getString2(int)}: {@code null} while not initialized.
     */
    public static String getString(final int stringId) {
        return getString2(stringId);
    }

    /**
     * Same as {@link #getContextString(Object, int)}: the string of the given object while not initialized.
     */
    public static String getString(final Object context, final int stringId) {
        return getContextString(context, stringId);
    }

	
	/**
     * Translated call of {@code getString(int resId, Object... formatArgs)} method from {@code Context} class.
     * @param stringId String to translate from application.
     * @param formatArgs Strings from application.
     * @return Translated string, or {@code null} if not initialized.
     */
    public static String getFormattedString(int stringId, Object... formatArgs) {
        if (isReady ())
            return LocalizationManager.getInstance().getFormattedString(stringId, null, formatArgs);
        return null;
    }

    /**
     * Execute callback when Applanga will be ready.
     * @param onInitFinished Callback which will be executed when Applanga will be ready.
     */
    public static void whenReady(final InitCallback onInitFinished) {
        // When not ready, the callback runs at once on the calling thread with false. A null
        // callback is allowed on that path.
        if (isReady ())
            LocalizationManager.getInstance().uploadAndUpdate(null, null, onInitFinished);
        else if (onInitFinished != null)
            onInitFinished.onInitFinished(false);
    }
}
