package app.audioplayer

import androidx.compose.runtime.Composable
import app.compose.text.PulsingText
import app.theme.LocalColors
import br.com.quavofen.newwizme.app.ui.common.formatMillis

@Composable
internal fun AudioTimeLabel(position: Long, duration: Long) {
    // Shows "position/duration" in one line. maxLines 1 stops the label wrapping inside the
    // row.
    PulsingText(
        text = "${position.formatMillis()}/${duration.formatMillis()}",
        color = LocalColors.current.primary,
        maxLines = 1,
    )
}
