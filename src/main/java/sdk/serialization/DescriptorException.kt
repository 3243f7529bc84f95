/*
 * Exception type for descriptor errors, passing only a message to BaseException.
 */
package sdk.serialization

import sdk.BaseException

public class DescriptorException(message: String) : BaseException(message)
