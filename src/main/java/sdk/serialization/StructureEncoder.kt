package sdk.serialization

/**
 * Writes fields keyed by SerialDescriptor; call endStructure once the structure's fields are
 * written.
 */
public interface StructureEncoder : Writable {

    /**
     * Encodes a [String] value for the given [SerialDescriptor].
     */
    public fun encodeString(descriptor: SerialDescriptor, value: String)

    /**
     * Encodes a [SerializableValue] for the given [SerialDescriptor].
     */
    public fun encodeValue(descriptor: SerialDescriptor, value: SerializableValue)

    /**
     * Ends an open structure.
     */
    public fun endStructure()
}
