package app.exceptions

import java.io.IOException

/**
 * The recorded file exists but could not be read.
 */
class FileReadException(message: String? = "The file could not be read") : IOException(message)
