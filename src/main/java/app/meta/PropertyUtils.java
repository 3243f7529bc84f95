/*
 * Reads typed system properties with defaults and range checks, and holds small helpers: packing a
 * float with a flag, hashing a long and logging errors. logToStdout switches logging between
 * standard output and InstrumentInjector.
 */
package app.meta;

import com.fullstory.instrumentation.InstrumentInjector;

public class PropertyUtils {
    public static boolean logToStdout;

    // The float's bits go into the upper 32 bits, the flag into the lowest bit.
    public static final long packFloatAndBool(float value, boolean flag) {
        // For example, 1.0f with true gives 0x3F80000000000001, and a negative float sets the top
        // bit.
        return (flag ? 1L : 0L) & 0xffffffffL | (long) Float.floatToIntBits(value) << 32;
    }

    public static final int getIntProperty(String name, int defaultValue, int min, int max) {
        // min and max are ints, so any value that passes the range check fits the cast.
        return (int) getLongProperty(name, defaultValue, min, max);
    }

    // Reads a numeric system property; throws if it is set but not a number or outside min..max.
    public static final long getLongProperty(String name, long defaultValue, long min, long max) {
        // An unset property returns the default without a range check.
        long result = defaultValue;
        String value = getSystemProperty(name);
        if (value != null) {
            Long parsed = kotlin.text.StringsKt.toLongOrNull(value);
            if (parsed == null) {
                // For example, "abc" throws here, and "0" with min 1 fails the range check below.
                throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
            }
            result = parsed;
            if (!(min <= result && result <= max)) {
                throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max
                        + ", but is '" + result + "'");
            }
        }
        return result;
    }

    // Returns null when the property is missing or access to it is denied.
    public static final String getSystemProperty(String name) {
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
        }
        return value;
    }

    public static final boolean getBooleanProperty(String name, boolean defaultValue) {
        String value = getSystemProperty(name);
        // parseBoolean gives true only for "true", ignoring case, so "yes" gives false rather than
        // the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static int getIntProperty$default(String property, int i, int i2, int i3, int i4, Object obj) {
        // Bit 4 of the mask replaces min with 1, and bit 8 replaces max with Integer.MAX_VALUE.
        // The last parameter is not read.
        return getIntProperty(property, i, (i4 & 4) != 0 ? 1 : i2, (i4 & 8) != 0 ? Integer.MAX_VALUE : i3);
    }

    public static long getLongProperty$default(String property, long j, long j2, long j3, int i, Object obj) {
        return getLongProperty(property, j, (i & 4) != 0 ? 1L : j2, (i & 8) != 0 ? Long.MAX_VALUE : j3);
    }

    public static void logError(String tag, String message) {
        if (logToStdout) {
            System.out.println("E/" + tag + ": " + message);
        } else {
            InstrumentInjector.log_e(tag, message);
        }
    }

    public static int hashLong(long value) {
        // XOR-folds the high half into the low half. 0x0000000100000002 gives 1 ^ 2 = 3.
        return (int) (value ^ value >>> 32);
    }
}
