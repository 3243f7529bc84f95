package app.login.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.quavofen.newwizme.R
import com.fullstory.compose.fsUnmask
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.components.ClickableLabel
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.SelectableText

/**
 * Welcome screen of the auth graph: the logo and title, the way into sign-in and sign-up, and the
 * "not a student" link.
 */
@Composable
fun WelcomeScreen(
    onLogIn: () -> Unit,
    onSignUp: () -> Unit = {},
    onNotStudent: () -> Unit
) {
    Column(
        modifier = Modifier
            .fsUnmask()
            .fillMaxSize()
            .background(LocalColors.current.background)
            .padding(dimensionResource(R.dimen.login_form_padding)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(R.drawable.login_logo), contentDescription = null)
        }
        SelectableText(
            text = Localizer.getString(R.string.login_welcome_title) ?: stringResource(R.string.login_welcome_title),
            textAlign = TextAlign.Center
        )
        SpacerExtraLarge()
        PrimaryButton(
            text = Localizer.getString(R.string.login_welcome_enter) ?: stringResource(R.string.login_welcome_enter),
            onClick = onLogIn
        )
        SpacerMedium()
        ClickableLabel(
            modifier = Modifier.fillMaxWidth(),
            text = Localizer.getString(R.string.signup_action) ?: stringResource(R.string.signup_action),
            textAlign = TextAlign.Center,
            onClick = onSignUp
        )
        SpacerMedium()
        ClickableLabel(
            modifier = Modifier.fillMaxWidth(),
            text = Localizer.getString(R.string.login_welcome_not_a_student) ?: stringResource(R.string.login_welcome_not_a_student),
            textAlign = TextAlign.Center,
            onClick = onNotStudent
        )
        SpacerExtraLarge()
    }
}
