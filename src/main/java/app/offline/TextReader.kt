package app.offline

import android.net.Uri
import app.exceptions.FileAccessException
import app.exceptions.FileReadException

class TextReader(val textReader: OfflineContentApi) {
    /**
     * Passes the uri straight to readText; its read and access exceptions reach the caller.
     */
    @Throws(FileReadException::class, FileAccessException::class)
    suspend operator fun invoke(uri: Uri): String = textReader.readText(uri)
}
