/*
 * Downloads one course unit for offline use. It asks the offline content API for the unit and its
 * asset url, saves and unpacks the asset zip under the app's files directory, then stores the
 * unit's resource tree in the record repository. fetchOfflineContent drives this order: it calls
 * saveAssets before saving resources, so a failed download leaves no resources stored, and on any
 * failure it asks the learning repository to delete the unit. The file work in saveAssets,
 * including its calls to writeStreamToFile, runs on the IO dispatcher.
 */
package app.offline

import android.content.Context
import android.util.Log
import app.repository.ExerciseStore
import app.repository.RecordRepository
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toDataBase
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteLearningResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.zip.ZipFile

class FetchOfflineContent(
    private val offlineContentApi: OfflineContentApi,
    internal val learningResourceDao: RecordRepository,
    internal val slideDao: ExerciseStore,
    private val offlineContentRepository: LearningRepository
) {

    /**
     * Turns a nested resource tree into a pre-order list in which each copy carries its parent's
     * id, and the root gets the given parentId. For example, root R with child C gives [R(parent =
     * parentId), C(parent = R.id)].
     */
    internal fun flattenResources(resource: RemoteLearningResource, parentId: String): List<RemoteLearningResource> {
        val newResource = resource.copy(parentId = parentId)
        val resources: MutableList<RemoteLearningResource> = mutableListOf(newResource)
        // A null child list makes the resource a leaf; copy changes only parentId, so resource.id
        // is the same id the copy holds.
        resource.learningResources?.forEach { resources += flattenResources(it, resource.id) }
        return resources
    }

    /**
     * Any failure, including a missing unit or an unusable url, calls deleteUnit for this
     * course and unit and then rethrows the same exception.
     */
    suspend fun fetchOfflineContent(courseId: String, unitId: String, context: Context) {

        try {
            val offlineContent = offlineContentApi.getOfflineContent(courseId, unitId)
            // A response without a unit stops here, before any file is written.
            val unit = offlineContent.data?.unit ?: throw IllegalArgumentException("Unit is null")
            // orEmpty turns a missing asset url into an empty string, and any error from parsing
            // the url reaches the catch below like every other failure.
            val url = URL(offlineContent.data?.asset?.url.orEmpty())

            // Assets are saved first, so resources are stored only after their files exist on
            // disk.
            saveAssets(courseId, unitId, url, context)

            withContext(Dispatchers.IO) {
                // The tree is flattened with the course id as the root's parent, then each node is
                // mapped to its database form and saved in a single call.
                learningResourceDao.saveAll(flattenResources(unit, courseId).map { it.toDataBase() })
            }
        } catch (e: Exception) {
            offlineContentRepository.deleteUnit(courseId, unitId)
            throw e
        }
    }

    /**
     * Downloads the zip at url into filesDir/courseId/unitId/file.zip, extracts each entry into
     * that same directory, then deletes the zip; for course c1 and unit u1 the files land in
     * filesDir/c1/u1.
     */
    suspend fun saveAssets(courseId: String, unitId: String, url: URL, context: Context) {
        withContext(Dispatchers.IO) {
            Log.d("FetchOfflineContent", "----------- Save assets started ------------")
            val file = File(context.filesDir, "$courseId/$unitId")
            file.mkdirs()

            val outputFile = File(file, "file.zip")

            // An existing zip is reused without downloading it again; because the zip is deleted
            // after a full extraction, one that is still present comes from an earlier run that
            // did not reach that delete.
            if (!outputFile.exists()) {
                val inputStream = url.openConnection().inputStream

                outputFile.createNewFile()

                val outputStream: OutputStream = outputFile.outputStream()
                // use closes both streams even if the copy throws.
                inputStream.use { input -> outputStream.use { input.copyTo(it) } }
            }

            ZipFile(outputFile).use { zipfile ->
                val basePath = file.canonicalPath + File.separator
                Log.d("FetchOfflineContent", "----------- Unzip start ------------")
                for (entry in zipfile.entries().toList()) {
                    val entryDestination = File(file, entry.name)

                    // An entry whose canonical path lies outside the unit directory, such as one
                    // named ../x, is skipped; the trailing separator in basePath keeps a sibling
                    // directory like u10 from matching u1.
                    if (!entryDestination.canonicalPath.startsWith(basePath)) {
                        Log.d("FetchOfflineContent", "skipping entry outside target directory: ${entry.name}")
                        continue
                    }

                    // File entries are written through writeStreamToFile, while directory entries
                    // only create the directory.
                    if (!entry.isDirectory) {
                        try {
                            val inputStream: InputStream = zipfile.getInputStream(entry)

                            inputStream.use { writeStreamToFile(it, entryDestination.absolutePath) }
                        } catch (e: Exception) {
                            Log.d("FetchOfflineContent", "error: ${e.message}")
                            throw e
                        }
                    } else {
                        entryDestination.mkdirs()
                    }
                }
            }
            // The zip is removed once every entry is extracted; an entry that fails to write stops
            // the download, and fetchOfflineContent removes the unit.
            outputFile.delete()

        }
        Log.d("FetchOfflineContent", "----------- Save assets finished ------------")
    }

    /**
     * Writes the contents of an InputStream to a File at specified path
     */
    @Throws(IOException::class)
    fun writeStreamToFile(stream: InputStream, path: String) {
        // The file at path is created or truncated; this method closes only the output stream, and
        // the caller closes the input stream.
        val os = BufferedOutputStream(FileOutputStream(path))
        val buffer = ByteArray(4 * 1024)
        var len: Int
        os.use {
            // read returns -1 at end of stream, and each pass writes only the len bytes just read
            // into the 4 KiB buffer, so a short read of 100 bytes writes exactly 100 bytes.
            while ((stream.read(buffer).also { len = it }) != -1) {
                os.write(buffer, 0, len)
            }
        }
    }

}
