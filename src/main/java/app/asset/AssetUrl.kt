package app.asset

import android.content.Context
import app.files.findLocalFile
import br.com.quavofen.newwizme.domain.ExerciseAsset

/**
 * The address an exercise asset is shown from: with offline set, the downloaded file named by the
 * asset id ("" when missing), otherwise the asset's url ("" when there is no asset).
 */
fun resolveAssetUrl(context: Context, offline: Boolean, assetUrl: ExerciseAsset?): String =
    if (offline) findLocalFile(context.filesDir, assetUrl?.id.orEmpty()).orEmpty()
    else assetUrl?.url.orEmpty()
