/*
 * Shows the asset URL as an animated GIF when the file type is GIF; otherwise, including when the
 * type is null, it shows a plain image.
 */
package app.exercise3

import br.com.quavofen.newwizme.domain.FileType
import androidx.compose.runtime.Composable
import app.media.gifImage
import app.media.urlImage

@Composable
fun FileAssetContent(fileType: FileType?, text: String) {
    return if (fileType == FileType.GIF) {
        gifImage(urlGif = text)
    } else {
        urlImage(urlImage = text)
    }
}
