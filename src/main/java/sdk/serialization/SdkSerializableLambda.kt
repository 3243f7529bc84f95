package sdk.serialization

/**
 * Pairs an [input] with the function that serializes it.
 */
public data class SdkSerializableLambda<T : Any?>(
    public val input: T,
    public val serializeFn: (EncoderFactory, T) -> Unit) : SerializableValue
