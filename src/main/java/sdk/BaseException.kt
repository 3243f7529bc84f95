package sdk

/**
 * The SDK's base exception: message, cause, or both.
 */
public typealias BaseException = aws.smithy.kotlin.runtime.SdkBaseException
