/*
 * Lists the fixed set of descriptor kinds as singleton objects of a sealed class.
 */
package sdk.serialization

public sealed class SerialKind {

    public object ObjectKind : SerialKind()

    public object PolymorphicKind : SerialKind()

    public object ContextualKind : SerialKind()

    public object EnumKind : SerialKind()

    public object ListKind : SerialKind()

    public object MapKind : SerialKind()

    public object ClassKind : SerialKind()

    public object PrimitiveKind : SerialKind()

    /**
     * Prints the object's simple name, such as ListKind, and falls back to SerialKind when none is
     * available.
     */
    override fun toString(): String = this::class.simpleName ?: "SerialKind"
}
