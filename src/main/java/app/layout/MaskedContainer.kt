/*
 * Lays out a full-width box that draws an optional faded icon behind caller-supplied content, with
 * colours from LocalColors and the default icon from LocalAssets. A Modifier chain is built from
 * the masked flag and the bottom inset, then handed to a Box that stacks the icon beneath the
 * content.
 */
package app.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.defaultIcon
import com.fullstory.compose.fsUnmask

@Composable
public fun MaskedContainer(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    alpha: Float = 0.3f,
    alignment: Alignment = Alignment.TopCenter,
    masked: Boolean? = false,
    iconRes: Int? = LocalAssets.current.defaultIcon(),
    content: @Composable () -> Unit
): Unit = with(LocalColors.current) {
  // Only the bottom inset of padding is used; top, start and end values are ignored.
  val bottomPadding = padding.calculateBottomPadding()
  // Masked containers skip the background colour
  val containerModifier = if (masked == true) {
    modifier
        .fillMaxWidth()
        .fsUnmask()
        .padding(bottom = bottomPadding)
  } else {
    modifier
        .background(surfaceBright)
        .fillMaxWidth()
        .fsUnmask()
        .padding(bottom = bottomPadding)
  }

  Box(modifier = containerModifier, contentAlignment = alignment) {
    // The image is placed before content, so the Box draws it underneath, and alpha fades only
    // this icon.
    if (iconRes != null) {
      Image(
          painter = painterResource(id = iconRes),
          contentDescription = null,
          modifier = Modifier.fillMaxHeight(),
          contentScale = ContentScale.Inside,
          alpha = alpha
      )
    }
    content()
  }
}
