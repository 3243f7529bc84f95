/*
 * Draws the player's centre controls: a circular play button, with rewind and fast-forward buttons
 * on either side when controls are shown and the stream is not live. The component holds no state
 * of its own. A tap on the central button sends the opposite of isVisible through
 * playButtonClickAction, so the caller can store that value and pass it back. Seek taps call the
 * supplied lambdas directly, so the caller decides how far each seek moves.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer.getString2 as stringOverride
import app.theme.LocalColors
import app.theme.iconColor

@Composable
fun SeekButtons(showControls: Boolean = false, isVisible: Boolean, isLive: Boolean = false, playButtonClickAction: (Boolean) -> Unit,
                 fastForwardClickAction:() -> Unit,
                 rewindClickAction:() -> Unit){
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Seeking is hidden for live content even when showControls is true; for example,
            // showControls=true with isLive=true shows only the central button.
            if (showControls && !isLive) {
                IconButton(onClick = rewindClickAction) {
                    PlayerSeekIcon(rewind = true)
                }
            }
            // The central button is always drawn, and a tap passes the negated flag, so
            // isVisible=true sends false.
            IconButton(
                onClick = { playButtonClickAction(!isVisible) },
                modifier = Modifier
                    .clip(CircleShape)
                    .size(dimensionResource(id = 2131166016))
                    .background(LocalColors.current.surface.copy(alpha = 0.2f))
            ) {
                Icon(
                    painter = when {
                        // Order matters here: isLive is checked first, so a live stream keeps its
                        // own icon whatever isVisible is.
                        isLive -> painterResource(id = 2131231703)
                        isVisible -> painterResource(id = 2131231651)
                        else -> painterResource(id = 2131231663)
                    },
                    // A configured override text wins over the bundled string
                    contentDescription = if (isVisible) {
                        // The description follows isVisible alone, so it can change on a live
                        // stream while the icon stays the same.
                        stringOverride(2132017337) ?: stringResource(id = 2132017337)
                    } else {
                        stringOverride(2132017338) ?: stringResource(id = 2132017338)
                    },
                    tint = LocalColors.current.iconColor,
                    modifier = Modifier.fillMaxWidth(0.8f)
                )
            }

            if (showControls && !isLive) {
                IconButton(onClick = fastForwardClickAction) {
                    PlayerSeekIcon(rewind = false)
                }
            }
        }
    }
}
