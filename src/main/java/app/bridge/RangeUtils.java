/*
 * Small numeric and wrapping helpers, plus a ValueSource whose provide returns ConfigHolder's
 * setting.
 */
package app.bridge;

import java.io.Serializable;

import androidx.compose.ui.graphics.SolidColor;
import measurement.ConfigHolder;
import measurement.ParcelWrapper;
import measurement.SerializableWrapper;
import measurement.Wrapper;
import androidx.compose.foundation.BorderStroke;

public final class RangeUtils implements ValueSource {
    public static final RangeUtils INSTANCE = new RangeUtils();

    /**
     * Builds a BorderStroke of the given width painted with one solid color.
     */
    public static final BorderStroke createSpec(float width, long color) {
        return new BorderStroke(width, new SolidColor(color, null), null);
    }

    /**
     * Returns the last value reached by stepping from start toward end without passing it. For
     * example, start 0, end 10, step 3 gives 10 minus floorMod(1 - 0, 3) = 9, and start 10, end 1,
     * step -3 gives 1. An empty range returns end, and step 0 throws.
     */
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - floorMod(floorMod(end, step) - floorMod(start, step), step);
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start <= end) {
            return end;
        }
        int absStep = -step;
        return end + floorMod(floorMod(start, absStep) - floorMod(end, absStep), absStep);
    }

    /**
     * Remainder carrying the sign of a positive modulus; for example, -7 and 3 give -1 + 3 = 2.
     */
    public static final int floorMod(int value, int modulus) {
        int remainder = value % modulus;
        return remainder >= 0 ? remainder : remainder + modulus;
    }

    public static final long floorModLong(long value, long modulus) {
        long remainder = value % modulus;
        return remainder >= 0 ? remainder : remainder + modulus;
    }

    /**
     * Wrappers that are already ParcelWrapper or SerializableWrapper come back as they are.
     * Serializable ones go into a SerializableWrapper and every other one into a ParcelWrapper.
     */
    public static Wrapper wrapSerializable(Wrapper wrapper) {
        if ((wrapper instanceof ParcelWrapper) || (wrapper instanceof SerializableWrapper)) {
            return wrapper;
        }
        if (wrapper instanceof Serializable) {
            return new SerializableWrapper(wrapper);
        }
        return new ParcelWrapper(wrapper);
    }

    @Override
    public Object provide() {
        FlagScope scope = KeyRegistry.scope;
        return ConfigHolder.INSTANCE.get().getSetting();
    }
}
