package app.asset

import android.content.Context
import br.com.quavofen.newwizme.domain.ExerciseAsset
import java.io.File

/**
 * Where an exercise asset is read from. Offline, the asset was downloaded beforehand into the
 * app's files directory under its id; online, its remote url is used. A missing asset, file or url
 * gives an empty string.
 */
fun resolveAssetUrl(context: Context, isOffline: Boolean, assetUrl: ExerciseAsset?): String {
    if (assetUrl == null) return ""
    return if (isOffline) {
        File(context.filesDir, assetUrl.id).takeIf { it.exists() }?.path.orEmpty()
    } else {
        assetUrl.url.orEmpty()
    }
}
