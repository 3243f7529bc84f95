package sdk.serialization

/**
 * A factory for [StructureEncoder]s.
 */
public interface EncoderFactory : Writable {

    /**
     * Returns an encoder for the given [SerialDescriptor].
     */
    public fun encoderFor(descriptor: SerialDescriptor): StructureEncoder
}
