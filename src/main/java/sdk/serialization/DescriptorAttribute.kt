package sdk.serialization

/**
 * Marker for an attribute attached to a [SerialDescriptor].
 */
public interface DescriptorAttribute
