/*
 * Defines an exception with just an optional message, created by calling the class like a function
 * with a Builder lambda, for example PasswordResetRequiredException { message = "reset" }. The
 * builder's message is copied once at construction, and init marks the inherited metaErrorLog
 * attributes with the client error type.
 */
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package app.auth.exceptions

import aws.smithy.kotlin.runtime.ServiceErrorMetadata as ErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException as ServiceError

class PasswordResetRequiredException private constructor(
    builder: Builder
) : AuthException2() {

    override val message: String? = builder.message

    init {
        metaErrorLog.attributes.set(ErrorMetadata.ErrorType, ServiceError.ErrorType.Client)
    }

    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): PasswordResetRequiredException =
            PasswordResetRequiredException(Builder().apply(block))
    }

    /**
     * Builder for 'PasswordResetRequiredException'
     */
    class Builder {

        var message: String? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an instance of exactly this class with an equal message counts as equal, and that
        // includes two null messages.
        val clazz = other?.takeIf { this::class.java == it::class.java } as? PasswordResetRequiredException
            ?: return false
        if (message != clazz.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return buildString {
            append("PasswordResetRequiredException(")
            append("message=${message}")
            append(')')
        }
    }
}
