/*
 * Maps a struct descriptor to a Sink, which can be flushed and may report a count or null.
 */
package sdk.serialization

public interface SerializerLookup {

    /**
     * Returns the [Sink] for the given [StructDescriptor].
     */
    public fun serializerFor(descriptor: StructDescriptor): Sink

    public interface Reader : Describable
    public interface Writer : Describable

    public interface Sink : Describable {
        public fun flush()

        public fun count(): Int?
    }
}
