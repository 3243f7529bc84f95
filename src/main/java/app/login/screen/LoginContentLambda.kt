/*
 * Lays out the login screen: a vertically scrolling column holding a title, a centred logo and two
 * full-width buttons, each button's click handed back to the caller through onFirstAction or
 * onSecondAction. Every visible text is taken from Localizer first and falls back to the bundled
 * string resource when Localizer returns null.
 */
package app.login.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.theme.LocalAssets
import app.theme.logo
import app.ui.components.ColoredButton
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText

@Composable
fun ColumnScope.LoginContentLambda(
  paddingValues: PaddingValues,
  onFirstAction: () -> Unit,
  onSecondAction: () -> Unit,
) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(bottom = paddingValues.calculateBottomPadding()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      SpacerSmall()

      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        SelectableText(
          text = Localizer.getString(R.string.login_login_your_su_conta_title) ?: stringResource(
            id = R.string.login_login_your_su_conta_title
          )
        )
      }

      SpacerExtraLarge()

      // The logo box adds 16 dp at each side and 24 dp above and below, centring the image in that
      // area.
      Box(
        modifier = Modifier
          .fillMaxSize()
          .padding(
            horizontal = 16.dp,
            vertical = 24.dp
          ),
        contentAlignment = Alignment.Center
      ) {
        // A null contentDescription marks the logo as decorative, so accessibility services skip
        // it.
        Image(painter = painterResource(id = LocalAssets.current.logo), contentDescription = null)
      }

      SpacerExtraLarge()


      // The primary button calls onFirstAction; the coloured one below calls onSecondAction.
      PrimaryButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        text = Localizer.getString(R.string.login_login_with) ?: stringResource(R.string.login_login_with),
        onClick = onFirstAction,
      )

      ColoredButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        text = Localizer.getString(R.string.login_launch_login) ?: stringResource(R.string.login_launch_login),
        onClick = onSecondAction,
      )

    }
}
