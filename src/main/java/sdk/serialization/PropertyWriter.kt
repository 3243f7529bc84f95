package sdk.serialization

/**
 * Adds key/value string writes on top of the Writable writeTo contract.
 */
public interface PropertyWriter : Writable {

    /**
     * Writes the given property.
     */
    public fun writeProperty(key: String, value: String)
}
