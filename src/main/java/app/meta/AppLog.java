package app.meta;

import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Logger of the localization code. Levels are the android.util.Log priorities (2 verbose .. 6
 * error, 7 silences everything). Messages are String.format patterns; extra arguments, such as a
 * trailing exception, are ignored by the pattern.
 */
public class AppLog {
    public static int logLevel = Log.INFO;
    /**
     * When set, errors are printed even at a level that silences them.
     */
    public static boolean printError = false;
    public static boolean logCacheEnabled = false;
    /**
     * Created by the application only when logCacheEnabled is set; every logged line is added.
     */
    public static List<String> logCache;

    public static void setLevel(int level) {
        logLevel = level;
    }

    /**
     * Takes the manifest value: a level name (verbose, debug, info, warn, error) or its number. A
     * null or unknown value keeps the current level.
     */
    public static void setLogLevel(String level) {
        if (level == null) {
            return;
        }
        switch (level.trim().toLowerCase(Locale.ROOT)) {
            case "verbose": logLevel = Log.VERBOSE; break;
            case "debug": logLevel = Log.DEBUG; break;
            case "info": logLevel = Log.INFO; break;
            case "warn": logLevel = Log.WARN; break;
            case "error": logLevel = Log.ERROR; break;
            default:
                try {
                    logLevel = Integer.parseInt(level.trim());
                } catch (NumberFormatException e) {
                    // keep the current level
                }
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static boolean isPrintError() {
        return printError;
    }

    public static void setPrintError(boolean print) {
        printError = print;
    }

    public static void verbose(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void notice(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void warn(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private static void log(int level, String message, Object... args) {
        if (level < logLevel && !(level == Log.ERROR && printError)) {
            return;
        }
        String text = message;
        if (args != null && args.length > 0) {
            try {
                text = String.format(message, args);
            } catch (RuntimeException e) {
                // a pattern that does not fit its arguments is logged as it is
            }
        }
        Log.println(level, "Applanga", text);
        if (logCacheEnabled && logCache != null) {
            logCache.add(text);
        }
    }
}
