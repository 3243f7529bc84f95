package app.offline

import android.net.Uri
import app.exceptions.FileAccessException
import app.exceptions.FileReadException

class TextReader(val textReader: OfflineContentApi) {
    /**
     * Passes the uri straight to uploadFile and returns the uploaded file's URL; its exceptions reach
     * the caller.
     */
    @Throws(FileReadException::class, FileAccessException::class)
    suspend operator fun invoke(uri: Uri): String = textReader.uploadFile(uri)
}
