package app.auth.exceptions

import aws.smithy.kotlin.runtime.SdkBaseException
import aws.smithy.kotlin.runtime.ServiceErrorMetadata

/**
 * Base of the Cognito auth exceptions. metaErrorLog is the exception's SDK error metadata, where
 * each subclass records its error type.
 */
abstract class AuthException2 : SdkBaseException() {

    val metaErrorLog: ServiceErrorMetadata = ServiceErrorMetadata()

    override val sdkErrorMetadata: ServiceErrorMetadata
        get() = metaErrorLog
}
