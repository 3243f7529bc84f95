/*
 * Defines the Google Play button's inner row, a centered icon followed by a pulsing label, both
 * tinted surfaceBright. GooglePlayBanner passes this row to its Button as the content.
 */
package app.ui.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.PulsingText
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

val buttonContent: @Composable RowScope.() -> Unit =  {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Center
  ) {
    Icon(
      painter = painterResource(R.drawable.gp_color),
      contentDescription = null,
      tint = LocalColors.current.surfaceBright,
    )
    // The label prefers Localizer's string and falls back to the bundled string resource when
    // Localizer returns null.
    PulsingText(
      text = Localizer.getString(R.string.see_in_google_play_message) ?: stringResource(R.string.see_in_google_play_message),
      color = LocalColors.current.surfaceBright
    )
  }
}
