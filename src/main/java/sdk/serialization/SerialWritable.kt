package sdk.serialization

/**
 * Marker interface extending [Writable].
 */
public interface SerialWritable: Writable
