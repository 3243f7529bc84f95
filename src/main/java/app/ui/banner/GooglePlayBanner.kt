/*
 * Renders a full-screen promotional page. A top bar holds a header image and a divider, and below
 * it a centered column shows the banner image, a message, a pulsing download prompt and a Google
 * Play button. The screen holds no state, and a press reaches the caller only through
 * onClickGooglePlay. Texts come from Localizer first, falling back to string resources.
 */
package app.ui.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.ui.theme.AppTheme
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.bannerImage
import app.theme.buttonBackground
import app.theme.buttonDisabledBackground
import app.theme.contentDivider
import app.theme.headerImage
import app.theme.onButton
import app.theme.topBarDivider
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.R

@Composable
fun GooglePlayBanner(
  modifier: Modifier,
  onClickGooglePlay: (() -> Unit)) {
  // The scaffold background is transparent, so the content column's own surfaceBright background
  // is what shows.
  Scaffold(
    topBar = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .background(LocalColors.current.surfaceBright)
          .height(dimensionResource(2131166057)),
      ) {
        // The caller's modifier is extended here, so its settings apply to this top bar row only,
        // not to the whole scaffold.
        Row(
          modifier = modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          SpacerMedium()
          Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
          ) {
            Image(
              painter = painterResource(LocalAssets.current.headerImage),
              contentDescription = null,
              modifier = Modifier.fillMaxHeight()
            )
          }
        }
        // This divider closes the top bar in the topBarDivider color; the content area repeats the
        // same thickness using contentDivider.
        Divider(
          modifier = Modifier.fillMaxWidth().height(dimensionResource(2131165283)),
          color = LocalColors.current.topBarDivider
        )
      }
    },
    backgroundColor = Color.Transparent
  ) { paddingValues ->
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colorScheme.surfaceBright)
        .padding(paddingValues),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Content starts below the top bar because the column is padded with the scaffold's
      // paddingValues.
      SpacerSmall()
      Divider(
        modifier = Modifier.fillMaxWidth().height(dimensionResource(2131165283)),
        color = AppTheme.colorScheme.contentDivider
      )
      SpacerMedium()
      // The banner image comes from AppTheme.assets while the header uses LocalAssets.current;
      // both have a null content description, so accessibility services skip them.
      Image(
        painter = painterResource(AppTheme.assets.bannerImage),
        contentDescription = null
      )
      SpacerMedium()
      PaddedText(
        text = Localizer.getString(R.string.google_play_message) ?: stringResource(R.string.google_play_message),
        textAlign = TextAlign.Center
      )
      SpacerMedium()
      PulsingText(
        text =  Localizer.getString(R.string.download_the_app_message) ?: stringResource(R.string.download_the_app_message),
        textAlign = TextAlign.Center
      )
      // A larger gap separates the texts from the button than the medium gaps between the content
      // items.
      SpacerLarge()
      // The click goes straight to onClickGooglePlay, and the icon and label come from
      // buttonContent; the horizontal padding and the height come from dimension resources.
      Button(
        onClick = onClickGooglePlay,
        modifier = Modifier
          .padding(horizontal = dimensionResource(2131165795))
          .fillMaxWidth()
          .height(dimensionResource(2131165292)),
        shape = AppShapes.buttonShape,
        colors = ButtonDefaults.buttonColors(
          backgroundColor = AppTheme.colorScheme.buttonBackground,
          contentColor = AppTheme.colorScheme.onButton,
          disabledBackgroundColor = AppTheme.colorScheme.buttonDisabledBackground,
          disabledContentColor = AppTheme.colorScheme.onButton
        ),
        content = buttonContent
      )
    }
  }
}
