package sdk.serialization

/**
 * A fun interface, so a lambda can be passed wherever a Writable is expected.
 */
public fun interface Writable {

    /**
     * Writes itself into the provided [value]
     */
    public fun writeTo(value: SerializableValue)
}
