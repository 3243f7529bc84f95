/*
 * Builds class-kind descriptors: the builder collects child descriptors and contextual attributes,
 * and build hands both to the private constructor.
 */
package sdk.serialization

/**
 * A class descriptor produced with [StructDescriptorBuilder]
 */
public class StructDescriptor private constructor(builder: StructDescriptorBuilder) : SerialDescriptor(
    SerialKind.ClassKind, builder.contextuals) {

    public val descriptors: List<SerialDescriptor> = builder.descriptors

    public class StructDescriptorBuilder {
        public val descriptors: MutableList<SerialDescriptor> = mutableListOf()
        public val contextuals: MutableSet<DescriptorAttribute> = mutableSetOf()

        public fun build(): StructDescriptor = StructDescriptor(this)

        /**
         * Sets each child's index to its list position before adding it, so the first child gets 0
         * and the third gets 2.
         */
        public fun addDescriptor(descriptor: SerialDescriptor) {
            descriptor.index = descriptors.size
            descriptors.add(descriptor)
        }
    }
}
