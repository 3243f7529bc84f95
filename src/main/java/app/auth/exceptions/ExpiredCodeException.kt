/*
 * Defines an exception that carries only an optional message and is created through the
 * companion's invoke with a Builder lambda. Construction copies the builder's message, and init
 * marks the inherited metaErrorLog attributes with the client error type. Equality, hashing and
 * the string form all depend on message alone.
 */
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package app.auth.exceptions

import aws.smithy.kotlin.runtime.ServiceErrorMetadata as ErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException as ServiceError

class ExpiredCodeException private constructor(
    builder: Builder
) : AuthException2() {

    override val message: String? = builder.message

    init {
        metaErrorLog.attributes.set(ErrorMetadata.ErrorType, ServiceError.ErrorType.Client)
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ExpiredCodeException = ExpiredCodeException(Builder().apply(block))
    }

    /**
     * Builder for 'ExpiredCodeException'
     */
    class Builder {

        var message: String? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts only an object of exactly this runtime class, so null or any other type returns
        // false before the messages are compared.
        val clazz = other?.takeIf { this::class.java == it::class.java } as? ExpiredCodeException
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
            append("ExpiredCodeException(")
            append("message=${message}")
            append(')')
        }
    }
}
