package exceptions

/**
 * The recorded audio is in a format the scoring service does not support.
 */
class NotSupportAudioException(message: String? = null) : Exception(message)
