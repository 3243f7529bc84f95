package app.files

import java.io.File

/**
 * Looks under root (downloaded units sit in root/courseId/unitId) for the file named by an asset
 * id, with or without extension; null when it was not downloaded.
 */
fun findLocalFile(root: File, id: String): String? =
    if (id.isEmpty()) null
    else root.walkTopDown().firstOrNull { it.isFile && (it.name == id || it.nameWithoutExtension == id) }
        ?.absolutePath
