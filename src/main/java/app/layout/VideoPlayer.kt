/*
 * Shows a video inside a fixed-height card with a shadow, handing URL, subtitles, playback flags
 * and callbacks straight to VideoPlayerComponent. The card reuses the padding, elevation and
 * corner resources that ClickableButton uses when large and rounded are true.
 */
package app.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors
import br.com.quavofen.newwizme.domain.Subtitle
import app.player.VideoPlayerComponent

@Composable
fun VideoPlayer(
    videoURL: String,
    subtitles: List<Subtitle>? = null,
    autoPlay: Boolean = false,
    muted: Boolean = false,
    onVideoPlayed: (() -> Unit),
    onProgress: ((Long) -> Unit) = NoOpLongHandler,
) {
    // Height is set before padding, so the horizontal inset is taken from inside the fixed height.
    // The shadow's corner comes from a dimension, separate from the card's own shape.
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(dimensionResource(id = 2131165289))
            .padding(horizontal = dimensionResource(id = 2131165795))
            .shadow(
                elevation = dimensionResource(id = 2131165294),
                shape = RoundedCornerShape(size = dimensionResource(id = 2131166040)),
                spotColor = LocalColors.current.surface
            ),
        shape = AppShapes.card
    ) {
        // Whatever is given as onProgress reaches the component as its onVideoDuration callback.
        // By default it is NoOpLongHandler, which ignores the value.
        VideoPlayerComponent(
            videoUrl = videoURL,
            subtitles = subtitles, context = LocalContext.current, autoPlay = autoPlay, muted = muted, onVideoPlayed = onVideoPlayed,
            onVideoDuration = onProgress,
        )
    }
}
