package data.exception

/**
 * Content asked for while offline is not stored on the device. The exercise slider shows its
 * offline state for it.
 */
class OfflineException(
    message: String? = "Content not available offline",
) : Exception(message)
