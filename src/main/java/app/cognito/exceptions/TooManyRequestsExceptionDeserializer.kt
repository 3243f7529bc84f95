/*
 * Decodes a TooManyRequestsException from a response body, reading only the message field. The
 * loop asks count for the next field index: the message index reads a string into the builder, any
 * other index is handed to flush, and null ends the walk. A null body skips the loop entirely, so
 * the exception is built without a message.
 */
package app.cognito.exceptions

import app.context.StoreScope
import aws.sdk.kotlin.services.cognitoidentity.model.TooManyRequestsException
import app.http.body.HttpBodies
import app.http.operation.Deserializer
import app.http.response.DeserializeContext
import sdk.serialization.Descriptor
import sdk.serialization.SerialKind
import sdk.serialization.io.ByteArrayReader
import sdk.serialization.io.FieldName

internal class TooManyRequestsExceptionDeserializer : Deserializer<TooManyRequestsException> {
    override suspend fun deserialize(scope: StoreScope, context: DeserializeContext): TooManyRequestsException {
        val builder = TooManyRequestsException.Builder()

        val src = HttpBodies.readBytes(context.client)
        if (src != null) {
            val reader = ByteArrayReader(src)
            val descriptor = Descriptor(
                kind = SerialKind.Map,
                fieldName = FieldName("message"),
            )

            val mapReader = MessageReader.open(descriptor, reader)
            while (true) {
                // count is called at the top of every pass, so each pass, including one after a
                // continue, works on a fresh index.
                val idx = mapReader.count()
                if (idx != null && idx == descriptor.elementIndex) {
                    builder.message = mapReader.readString()
                    continue
                }

                if (idx == null) {
                    break
                }

                mapReader.flush()
            }
        }

        return builder.build()
    }
}
