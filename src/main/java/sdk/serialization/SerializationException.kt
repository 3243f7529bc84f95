/*
 * Exception for serialization failures, built from a message, a message plus cause, or a cause
 * alone.
 */
package sdk.serialization

import sdk.BaseException

/**
 * Exception for serialization errors.
 */
public class SerializationException : BaseException {
    public constructor(message: String) : super(message)
    public constructor(message: String, cause: Throwable) : super(message, cause)
    public constructor(cause: Throwable) : super(cause)
}
