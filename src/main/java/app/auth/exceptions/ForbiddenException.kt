/*
 * Defines an exception that holds only an optional message and is created by setting
 * Builder.message and calling build. The private constructor copies that message, and init marks
 * the inherited metaErrorLog attributes with the client error type. equals, hashCode and toString
 * rely on message alone.
 */
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package app.auth.exceptions

import aws.smithy.kotlin.runtime.ServiceErrorMetadata as ErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException as ServiceError

class ForbiddenException private constructor(
    builder: Builder
) : AuthException2() {

    override val message: String? = builder.message

    init {
        metaErrorLog.attributes.set(ErrorMetadata.ErrorType, ServiceError.ErrorType.Client)
    }

    /**
     * Builder for 'ForbiddenException'
     */
    class Builder {

        var message: String? = null

        fun build(): ForbiddenException = ForbiddenException(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val clazz = other?.takeIf { this::class.java == it::class.java } as? ForbiddenException
            ?: return false
        if (message != clazz.message) return false
        return true
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which stays consistent with equals, since equals treats two
        // null messages as equal.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return buildString {
            append("ForbiddenException(")
            append("message=${message}")
            append(')')
        }
    }
}
