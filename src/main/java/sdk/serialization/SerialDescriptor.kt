package sdk.serialization

/**
 * Describes one serialized element: its [kind], its attributes and its [index] in the enclosing
 * [StructDescriptor].
 */
public open class SerialDescriptor(
    public val kind: SerialKind,
    public val attributes: Set<DescriptorAttribute> = emptySet(),
) {
    public var index: Int = 0
}
