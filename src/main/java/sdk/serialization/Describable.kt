/*
 * Declares the read-only name, element count and nullability shared by descriptors.
 */
package sdk.serialization

public interface Describable {
    public val name: String
    public val elementCount: kotlin.Int
    public val isNullable: Boolean
}
