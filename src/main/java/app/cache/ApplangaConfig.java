/*
 * Collects device, app and locale facts at construction into static fields that the rest of the
 * program reads, and offers static helpers for language tags, translation lookup and runtime
 * detection. The constructor reads a language map from manifest meta-data, opens the shared
 * preferences, and loads or creates a device identifier. It then detects root and cross-platform
 * frameworks, feeds every applanga_meta.xml asset to the shared settings parser, and finally
 * computes the current language. Lookups such as lookupTranslation, isAllowedString and the module
 * checks only see data once that parsing has run. updateCurrentLanguage reads languageMap, so the
 * constructor must run before it is called.
 */
package app.cache;

import app.meta.AppLog;
import app.meta.ProjectMetaParser;
import app.meta.ProjectModule;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Debug;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.text.StringConcat;

public class ApplangaConfig {

    public static String deviceModel;
    public static String deviceId;
    public static String platform;
    public static String osVersion;
    public static String bundleIdentifier;
    public static String bundleVersion;
    public static String currentLanguage;
    public static String currentShortLanguage;
    public static String currentLocale;
    public static String rootStatus;
    public static SharedPreferences preferences;
    public final Context context;
    /**
     * Maps normalized language tags to replacement tags, for example de-AT to de. It is static, so
     * each construction replaces it, and updateCurrentLanguage consults it twice.
     */
    public static Map<String, String> languageMap;
    /**
     * One parser shared by every instance; each construction feeds it the meta files it finds, and
     * all the static lookup methods read from it.
     */
    public static final ProjectMetaParser settings = new ProjectMetaParser();

    /**
     * Detection results cached for the process: null means not yet checked, so each check runs at
     * most once.
     */
    public static Boolean flutterInUse = null;
    public static Boolean reactNativeInUse = null;
    public static Boolean flutterSdkPresent = null;
    public static Boolean reactNativeSdkPresent = null;
    public static Boolean robolectricInUse = null;

    public ApplangaConfig(Context context) {
        this.context = context;

        deviceModel = Build.DEVICE + "/" + Build.MODEL;

        osVersion = "Android " + Build.VERSION.RELEASE;
        osVersion += " " + Build.VERSION.INCREMENTAL;
        platform = "android";
        this.rootStatus = "YES";
        bundleIdentifier = context.getPackageName();
        bundleVersion = "";

        // Read and parse the language map from the manifest meta-data
        String setting = null;
        try {
            // Any failure here, including a missing package entry, leaves setting null, so the map
            // stays empty.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(applicationInfo.metaData != null && applicationInfo.metaData.containsKey("ApplangaLanguageMap")) {
                setting = applicationInfo.metaData.getString("ApplangaLanguageMap");
                AppLog.debug("Applanga Setting found: %s value: %s", "ApplangaLanguageMap", setting);
            }
        } catch(Exception ignore) {
        }

        Map<String, String> languageMap = new HashMap<>();

        if(setting != null && !setting.isEmpty()) {
            // The format is comma-separated key=value pairs. For example, "de-at=de, fr=fr-FR"
            // yields de-AT mapped to de and fr mapped to fr-FR after trimming and normalizing both
            // sides.
            String[] items = setting.split(",");

            for(String item : items) {
                String[] pair = item.split("=");

                // An item with no '=' or with more than one, such as "a=b=c", is logged and
                // skipped.
                if(pair.length == 2) {
                    String key = "";
                    String value = "";
                    // If normalizing throws, key and value stay empty and the pair falls into the
                    // invalid branch below.
                    try {
                        key = normalizeLanguageTag(pair[0].trim());
                        value = normalizeLanguageTag(pair[1].trim());
                    } catch(Exception ignored) {
                    }

                    if(key.length() > 0 && value.length() > 0) {
                        languageMap.put(key, value);
                        AppLog.debug("ApplangaLanguageMap: %s is mapped to %s", key, value);
                    } else {
                        AppLog.warn("ApplangaLanguageMap: %s=%s is not valid", key, value);
                    }
                } else {
                    AppLog.warn("ApplangaLanguageMap: %s could not be parsed", Arrays.toString(pair));
                }
            }
        }

        this.languageMap = languageMap;

        // Log device info
        AppLog.info("DeviceModel : %s, OperatingSystem : %s, Platform : %s, bundleIdentifier : %s", deviceModel, osVersion, platform, bundleIdentifier);
        // Must be set before the device ID lookup below, which reads from it; the name is the
        // package name plus a fixed suffix.
        preferences = context.getSharedPreferences(context.getPackageName() + ".ApplangaPreferences", 0);
        try {
            // If the lookup fails, bundleVersion keeps the empty string set above.
            bundleVersion = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch(PackageManager.NameNotFoundException notFound) {
            AppLog.error("Error 158 - Could not read packageInfo. %s", notFound.getLocalizedMessage(), notFound);
        }

        AppLog.info("BundleVersion: %s", bundleVersion);
        AppLog.info("SdkVersion: %s", "3.0.167");

        // Get device ID to identify device
        synchronized(ApplangaConfig.class) {
            // Under Robolectric the ID is the model string and is never stored. Otherwise a stored
            // ID is reused, and a new one is created and committed only when none exists. The
            // class lock makes read, create and write one step across concurrent constructions.
            if("robolectric".equals(Build.FINGERPRINT)) {
                deviceId = ApplangaConfig.deviceModel;
            } else {
                deviceId = preferences.getString("device_id_2022", null);
                if(deviceId == null) {
                    // Generate a new identifier if none exists
                    try {
                        deviceId = UUID.randomUUID().toString();
                    } catch(Exception ex) {
                        byte[] randBytes = new byte[7];
                        new Random().nextBytes(randBytes);
                        deviceId = new String(randBytes, Charset.forName("UTF-8"));
                    }
                    // Persist identifier
                    preferences.edit().putString("device_id_2022", deviceId).commit();
                }
            }
        }

        AppLog.verbose("did: %s", deviceId);

        // The device counts as rooted when the build tags contain test-keys or when a
        // Superuser.apk exists in /system/app; rootStatus is set from this flag.
        String tags = Build.TAGS;

        boolean rooted = false;

        if(tags != null && tags.contains("test-keys")) {
            rooted = true;
        } else {
            try {
                File file = new File("/system/app/Superuser.apk");
                if(file.exists()) {
                    rooted = true;
                }
            } catch(Exception ignore) {
            }
        }

        this.rootStatus = rooted ? "NO" : "YES";
        // Detect Flutter
        if(this.flutterInUse == null) {
            // Only the first construction scans: the root asset list is searched for a
            // flutter_assets entry, and a listing error counts as absent.
            try {
                String[] list = this.context.getAssets().list("");
                this.flutterInUse = Arrays.asList(list).contains("flutter_assets");
            } catch(IOException ex) {
                this.flutterInUse = false;
                ex.printStackTrace();
            }
            if(this.flutterInUse) {
                AppLog.debug("Flutter in use.");
            }
        }

        // Detect React-Native
        if(this.reactNativeInUse == null) {
            // Finding the SoLoader class on the classpath is what marks React Native as present.
            try {
                Class.forName("com.facebook.soloader.SoLoader");
                this.reactNativeInUse = true;
            } catch(ClassNotFoundException e) {
                this.reactNativeInUse = false;
            }

            if(this.reactNativeInUse) {
                AppLog.debug("React-Native in use.");
            }
        }

        // Fills the three static caches now, so later calls, such as those in the meta check
        // below, return the stored answer.
        this.isFlutterSdkPresent();
        this.isReactNativePresent();
        this.isRobolectric();

        // Parse every applanga_meta.xml found in the assets
        boolean metaListed = true;
        try {
            String[] assetFiles = context.getAssets().list("");
            // A null listing means nothing can be parsed; the message is only a warning when one
            // of the cross-platform SDK classes is present.
            if(assetFiles == null) {
                if(!isFlutterSdkPresent() && !isReactNativePresent()) {
                    AppLog.error("Error 300 - No applanga_meta.xml found. Are you using the Applanga Plugin?");
                } else {
                    AppLog.warn("Error 300 - No applanga_meta.xml found. If your app is vanilla react native or flutter you can ignore this message else you need to use the Applanga Plugin.");
                }
                metaListed = false;
            } else {
                for(String assetFile : assetFiles) {
                    // Each root asset whose name ends in applanga_meta.xml is parsed; only the
                    // file named exactly applanga_meta.xml is passed as the main meta.
                    if(assetFile.endsWith("applanga_meta.xml")) {
                        boolean isMainMeta = assetFile.equals("applanga_meta.xml");
                        settings.loaded = true;
                        AppLog.debug("applanga_meta found : " + assetFile);
                        settings.parseMetaFile(context, assetFile, isMainMeta);
                    }
                }
            }
        } catch(Exception e) {
            // An exception from any file stops parsing of the remaining assets; metaListed stays
            // true, so the checks below still run.
            AppLog.error("Error 301 - Parsing of applanga_meta.xml failed. Please clean and build your project again.");
        }

        // These warnings run only when the asset listing succeeded and report each piece of parsed
        // data that is missing.
        if(metaListed) {
            if(settings.allowStrings.size() <= 0) {
                AppLog.warn("%s not found! Is the applanga plugin running correctly?", "allow strings");
            }
            if(settings.modules.size() <= 0) {
                AppLog.warn("%s not found! Is the applanga plugin running correctly?", "plugin versions");
            }
            if(settings.packageName == null) {
                AppLog.warn("%s not found! Is the applanga plugin running correctly?", "package name");
            }
        }

        // Runs last because it needs languageMap built above.
        this.updateCurrentLanguage();
    }

    public static Context createConfiguredContext(Context baseContext, Configuration newConfig) {
        baseContext.getResources();
        return baseContext.createConfigurationContext(newConfig);
    }

    /**
     * Returns the lowercase hex HMAC-SHA256 of data under key, both encoded as UTF-8. A 32-byte
     * MAC gives 64 hex characters, and any encoding or crypto failure yields the empty string
     * rather than null.
     */
    public static String hmacSha256Hex(String data, String key) {
        String result = null;

        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(keySpec);
            byte[] macData = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            byte[] macBytes = macData;
            int length = macData.length;

            for(int index = 0; index < length; ++index) {
                byte element = macBytes[index];
                // Masking with 255 turns a signed byte into 0..255: 0x0A gives "a", which is
                // padded to "0a" so every byte is two digits.
                String hex = Integer.toHexString(255 & element);
                if(hex.length() == 1) {
                    sb.append('0');
                }

                sb.append(hex);
            }

            result = sb.toString();
        } catch(UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException ignored) {
        }

        if(result == null) {
            result = "";
        }

        return result;
    }

    /**
     * The base language is stored under the key baselanguage rather than under its own code.
     * Returns null when the language has no map or when the string has no entry.
     */
    public static String lookupTranslation(String lang, String inputString, String baseLanguage) {
        if(lang.equals(baseLanguage)) {
            lang = "baselanguage";
        }

        Map<String, String> translations = ApplangaConfig.settings.referencedStrings.get(lang);
        return null != translations ? translations.get(inputString) : null;
    }

    public static Set<ProjectModule> getLanguageEntries() {
        return ApplangaConfig.settings.modules;
    }

    public static String getPackageName() {
        return settings.packageName;
    }

    public static boolean isMetaFound() {
        return ApplangaConfig.settings.loaded;
    }

    /**
     * Entries are trimmed before comparing, and blank entries never match; a null or empty set
     * gives false.
     */
    public static boolean isAllowedString(String inputString) {
        Set<String> allowedStrings = ApplangaConfig.settings.allowStrings;
        if(allowedStrings != null) {
            Iterator<String> it = allowedStrings.iterator();
            while(it.hasNext()) {
                String s = it.next().trim();
                if(s.length() > 0 && inputString.contentEquals(s)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true if all detected ProjectModule entries report the same version string and false otherwise
     */
    public static boolean hasSingleLanguage() {
        if(ApplangaConfig.settings.modules == null) {
            return false;
        }

        // An empty module set returns true. The first module's version becomes the reference;
        // while the reference is still empty, the next module's version replaces it.
        String checker = "";
        for(ProjectModule module : ApplangaConfig.settings.modules) {
            if(checker.equals("")) {
                checker = module.version;
            }

            if(!module.version.equals(checker)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSdkVersionCurrent() {
        // False for a null or empty module set. Otherwise true only when every module reports the
        // same version literal that the constructor logs as SdkVersion.
        if(ApplangaConfig.settings.modules == null || ApplangaConfig.settings.modules.size() < 1) {
            return false;
        }

        boolean check = true;
        for(ProjectModule module : ApplangaConfig.settings.modules) {
            if(!module.version.equals("3.0.167")) {
                check = false;
            }
        }

        return check;
    }

    public static String normalizeLanguageCode(String languageCode) {
        // Maps the legacy codes in, iw and ji to id, he and yi; any other value, including null,
        // is returned unchanged.
        String lang = null == languageCode ? null : languageCode;
        if(null != lang) {
            switch(lang) {
                case "in":
                    lang = "id";
                    break;
                case "iw":
                    lang = "he";
                    break;
                case "ji":
                    lang = "yi";
                    break;
            }
        }
        return lang;
    }

    public static Locale getPrimaryLocale(Resources res) {
        // getLocales needs API 24 or later; index 0 is the highest-priority locale.
        return res.getConfiguration().getLocales().get(0);
    }

    public static boolean hasSuperclassNamed(Class<?> contextIn, String name) {
        // Walks up the class chain comparing simple names, so a package-qualified name never
        // matches. Reaching a class with no superclass gives false.
        if(contextIn.getSimpleName().equals(name)) {
            return true;
        } else if(contextIn.getSuperclass() != null) {
            return contextIn.getSuperclass().getSimpleName().equals(name) ? true : hasSuperclassNamed(contextIn.getSuperclass(), name);
        } else {
            return false;
        }
    }

    public static Locale toLocale(String aLanguageTag) {
        // Underscores become hyphens, so "pt_BR" parses as the pt-BR locale; null stays null.
        if(null == aLanguageTag) {
            return null;
        } else {
            return Locale.forLanguageTag(aLanguageTag.replaceAll("_", "-"));
        }
    }

    public static Activity getCurrentActivity() {
        Activity act = null;

        // Any reflection failure is logged and turned into a null result.
        try {
            act = getActivityFromThread();
        } catch(Exception ex) {
            AppLog.info("Error in getCurrentActivity %s", ex);
        }

        return act;
    }

    public static String findResourcePackage(String pckg) {
        // Searches for the nearest package that has an R class: for "a.b.c" it tries a.b.c.R, then
        // a.b.R, then a.R. It returns the first hit, or null after a warning once no dot is left.
        if(null == pckg) {
            return null;
        } else {
            String candidate = null;

            boolean searching = true;
            while(searching) {
                try {
                    Class.forName(pckg + ".R");
                    candidate = pckg;
                } catch(ClassNotFoundException e) {
                    if(pckg.length() > 0) {
                        int lastDot = pckg.lastIndexOf(".");
                        if(lastDot != -1) {
                            // Retry with the parent package
                            pckg = pckg.substring(0, lastDot);
                            // continue skips the searching = false line, so the loop ends only on
                            // a hit or when no parent package remains.
                            continue;
                        }
                    }
                    AppLog.warn("Could not determine package name for android resource class! Please check proguard settings regarding to the Applanga documentation.");
                }
                searching = false;
            }

            return candidate;
        }
    }

    public static Activity getActivityFromThread() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Reads the hidden ActivityThread.mActivities map by reflection and returns the last
        // record, in map iteration order, whose paused flag is false. The result is null when
        // every record is paused or the map is empty, and missing fields or methods surface as the
        // declared exceptions.
        Activity currentActivity = null;
        Class activityThreadClass = Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke((Object)null);
        Field activitiesField = activityThreadClass.getDeclaredField("mActivities");

        activitiesField.setAccessible(true);
        activitiesField.get(activityThread);
        Map activities = (Map)activitiesField.get(activityThread);
        Iterator iterator = activities.values().iterator();

        while(iterator.hasNext()) {
            Object activityRecord = iterator.next();
            Class activityRecordClass = activityRecord.getClass();
            Field activityField = activityRecordClass.getDeclaredField("activity");
            activityField.setAccessible(true);
            Activity activity = (Activity)activityField.get(activityRecord);
            Field pausedField = activityRecordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            if(!pausedField.getBoolean(activityRecord)) {
                currentActivity = activity;
            }
        }

        return currentActivity;
    }

    public static String normalizeLanguageTag(String languageTag) {
        // Locale.forLanguageTag fixes the case, so "zh-hant-tw" becomes "zh-Hant-TW". Variants and
        // extensions are dropped, and a missing script or country is simply left out.
        Locale loc = Locale.forLanguageTag(languageTag);
        String lang = loc.getLanguage();
        String script = loc.getScript();
        String country = loc.getCountry();
        if(script.length() > 0) {
            lang = String.format("%s-%s", lang, script);
        }

        if(country.length() > 0) {
            lang = String.format("%s-%s", lang, country);
        }

        return lang;
    }

    public static String[] splitLanguageTag(String languageTag) {
        // Splits on hyphen or underscore and returns {language, full tag, last subtag}.
        // "zh_hant_tw" gives {"zh", "zh-Hant-TW", "TW"}, "en-us" gives {"en", "en-US", "US"}, and
        // "fr" gives {"fr", "fr", null}. Parts past the third are ignored.
        if(null == languageTag) {
            return null;
        } else {
            String[] splits = languageTag.split("-|_");
            String lang = normalizeLanguageCode(splits[0].toLowerCase());
            String language = lang;
            String region = null;
            if(splits.length > 1) {
                region = splits[1].toUpperCase();
                // Subtags longer than two letters (scripts) are title-cased
                if(region.length() > 2) {
                    region = region.substring(0, 1).toUpperCase() + region.substring(1).toLowerCase();
                }

                language = StringConcat.concat(lang, "-", region);
                if(splits.length > 2) {
                    region = splits[2].toUpperCase();
                    language = StringConcat.concat(language, "-", region);
                }
            }

            return new String[]{lang, language, region};
        }
    }

    public static String getNormalizedLanguageTag(String languageTag) {
        // Returns the full-tag element of splitLanguageTag, so "en_us" becomes "en-US".
        return null == languageTag ? null : splitLanguageTag(languageTag)[1];
    }

    public static boolean isFlutterSdkPresent() {
        // The classpath check result is stored in flutterSdkPresent, so the lookup and the debug
        // log happen only on the first call.
        if(flutterSdkPresent != null) {
            return flutterSdkPresent;
        } else {
            try {
                Class.forName("com.applanga.applanga_flutter.ApplangaFlutterPlugin");
                flutterSdkPresent = true;
            } catch(ClassNotFoundException e) {
                flutterSdkPresent = false;
            }

            if(flutterSdkPresent) {
                AppLog.debug("Applanga Flutter SDK in use.");
            }

            return flutterSdkPresent;
        }
    }

    public static boolean isReactNativePresent() {
        // Cached in reactNativeSdkPresent in the same way as the Flutter check.
        if(reactNativeSdkPresent != null) {
            return reactNativeSdkPresent;
        } else {
            try {
                Class.forName("com.applanga.android.react.ApplangaModule");
                reactNativeSdkPresent = true;
            } catch(ClassNotFoundException e) {
                reactNativeSdkPresent = false;
            }

            if(reactNativeSdkPresent) {
                AppLog.debug("Applanga React-Native SDK in use.");
            }

            return reactNativeSdkPresent;
        }
    }

    public static boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }

    public static boolean isRobolectric() {
        // Matches only the exact build fingerprint "robolectric"; the answer is cached like the
        // SDK checks.
        if(robolectricInUse != null) {
            return robolectricInUse;
        } else {
            robolectricInUse = "robolectric".equals(Build.FINGERPRINT);
            if(robolectricInUse) {
                AppLog.debug("Robolectric in use.");
            }

            return robolectricInUse;
        }
    }

    public static boolean isEmulator() {
        // The first test needs a fingerprint starting with google/sdk_gphone_ and every field
        // listed on the next line to match. After that, any single match on fingerprint, model or
        // manufacturer sets true; a fingerprint starting with "generic", for example, is enough.
        // The generic brand-and-device pair and the google_sdk product are tested last, only when
        // nothing earlier matched.
        String FINGERPRINT = Build.FINGERPRINT;
        boolean isEmulator = FINGERPRINT.startsWith("google/sdk_gphone_");
        isEmulator &= FINGERPRINT.endsWith(":user/release-keys") && Build.MANUFACTURER.equals("Google") && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND.equals("google") && Build.MODEL.startsWith("sdk_gphone_");
        isEmulator |= FINGERPRINT.startsWith("generic");
        isEmulator |= Build.MODEL.contains("google_sdk");
        isEmulator |= Build.MODEL.contains("Emulator");
        isEmulator |= Build.MODEL.contains("Android SDK built for x86");
        isEmulator |= Build.MANUFACTURER.contains("Genymotion");
        isEmulator |= FINGERPRINT.contains("sdk_google_atv");
        isEmulator |= FINGERPRINT.contains("sdk_gphone_x86_arm");
        isEmulator |= FINGERPRINT.contains("sdk_gphone64_arm64/emulator64") || FINGERPRINT.contains("sdk_gphone64_x86_64/emulator64");
        if(isEmulator) {
            return isEmulator;
        } else {
            isEmulator |= Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
            if(isEmulator) {
                return isEmulator;
            } else {
                isEmulator |= "google_sdk".equals(Build.PRODUCT);
                return isEmulator;
            }
        }
    }

    /**
     * Builds a tag from the default locale, applies languageMap, then reparses it to choose the
     * long form. sr-Latn keeps only the script, zh-Hant-HK keeps all three parts, and any other
     * Hant or Hans tag keeps the script and drops the country; everything else becomes
     * language-country or the language alone. For a default of zh-Hant-TW with no mapping,
     * currentLanguage becomes zh-Hant and currentShortLanguage becomes zh.
     */
    public static void updateCurrentLanguage() {
        Locale current = Locale.getDefault();
        currentLocale = current.toString();

        String lang = normalizeLanguageCode(current.getLanguage());
        if(!current.getScript().isEmpty()) {
            lang = String.format("%s-%s", lang, current.getScript());
        }

        if(!current.getCountry().isEmpty()) {
            lang = String.format("%s-%s", lang, current.getCountry());
        }

        currentLanguage = lang;

        // languageMap must be non-null, so the constructor has to run first; a map hit replaces
        // the whole tag.
        lang = languageMap.get(currentLanguage);

        if(null != lang && !lang.isEmpty()) {
            currentLanguage = lang;
        }

        // Reparsing also trims mapped values, so a mapped sr-Latn-RS is cut down to sr-Latn.
        Locale fixed = Locale.forLanguageTag(currentLanguage);
        String script = fixed.getScript();
        String country = fixed.getCountry();
        lang = normalizeLanguageCode(fixed.getLanguage());

        if (lang.equals("sr") && script.equals("Latn")) {
            currentLanguage = StringConcat.concat(lang, "-", script);
        } else if (lang.equals("zh") && country.equals("HK") && script.equals("Hant")) {
            currentLanguage = String.format("%s-%s-%s", lang, script, country);
        } else if (script.equals("Hant") || script.equals("Hans")) {
            currentLanguage = String.format("%s-%s", lang, script);
        } else if (!country.isEmpty()) {
            currentLanguage = String.format("%s-%s", lang, country);
        } else {
            currentLanguage = lang;
        }

        currentShortLanguage = lang;

        // The short code is looked up separately, so a mapping such as pt=pt-BR can set
        // currentShortLanguage to a full tag.
        lang = languageMap.get(currentShortLanguage);
        if (null != lang && !lang.isEmpty()) {
            currentShortLanguage = lang;
        }

        AppLog.info("updateCurrentLanguage called with locale: %s ; short: %s ; long:%s", currentLocale, currentShortLanguage, currentLanguage);
        AppLog.info("updateCurrentLanguage locale toString %s", current.toString());
        AppLog.info("updateCurrentLanguage locale toLanguageTag %s", current.toLanguageTag());
    }
}
