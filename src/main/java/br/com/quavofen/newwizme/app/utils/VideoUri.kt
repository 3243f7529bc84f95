package br.com.quavofen.newwizme.app.utils

import android.content.Context
import br.com.quavofen.newwizme.domain.ExerciseAsset

/**
 * Offline, the video is the downloaded file named by the asset id (units are extracted under
 * filesDir/courseId/unitId); online, or when no such file exists, it is the asset's url.
 */
fun Context.getVideoUri(isOffline: Boolean, asset: ExerciseAsset?): String {
    val url = asset?.url.orEmpty()
    if (!isOffline || asset == null) return url
    return filesDir.walkTopDown()
        .firstOrNull { it.isFile && (it.name == asset.id || it.nameWithoutExtension == asset.id) }
        ?.absolutePath ?: url
}
