package sdk.serialization

/**
 * Marker for a value a [Writable] can write itself into.
 */
public interface SerializableValue
