package app.exceptions

import java.io.IOException

/**
 * The recorded file could not be opened: it is missing or not accessible.
 */
class FileAccessException(message: String? = "The file could not be accessed") : IOException(message)
