package navigation;

/**
 * Folds a value's hash into a running hash: (result + hash) * multiplier; a null value counts as 0.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    public static int combine(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
