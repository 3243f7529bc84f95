/*
 * A ValueSource whose provide returns ConfigHolder's long value as an Integer.
 */
package app.bridge;

import measurement.ConfigHolder;

public final class IntValueProvider implements ValueSource {
    public static final IntValueProvider INSTANCE = new IntValueProvider();

    /**
     * Narrowing keeps only the low 32 bits, so 4294967297 becomes 1 and large values can turn
     * negative.
     */
    @Override
    public Object provide() {
        FlagScope scope = KeyRegistry.scope;
        return Integer.valueOf((int) ConfigHolder.INSTANCE.get().getLong());
    }

    public static final boolean intEquals(int start, int end) {
        return start == end;
    }
}
