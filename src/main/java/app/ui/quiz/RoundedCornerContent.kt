/*
 * Chooses how to draw an image URL inside a Box: GIF files go to gifImage, and any other or null
 * file type goes to urlImage.
 */
package app.ui.quiz

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.media.gifImage
import app.media.urlImage
import br.com.quavofen.newwizme.domain.FileType

@Composable
fun BoxScope.RoundedCornerContent(
    fileType: FileType?,
    url: String
) {
    if (fileType == FileType.GIF) {
        gifImage(urlGif = url)
    } else {
        urlImage(urlImage = url)
    }
}
