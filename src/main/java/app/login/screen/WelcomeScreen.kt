/*
 * The entry screen of sign-in. The shared login content sits in the body, and the "not a student"
 * label is pinned to the bottom bar. The callbacks go straight through, and sign-up defaults to
 * doing nothing when the caller leaves it out.
 */
package app.login.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.quavofen.newwizme.R
import com.fullstory.compose.fsUnmask
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.components.ClickableLabel

/**
 * Welcome screen of the auth graph: the logo with the way into sign-in (first action) and sign-up
 * (second action), and the "not a student" link at the bottom.
 */
@Composable
fun WelcomeScreen(
    onLogIn: () -> Unit,
    onSignUp: () -> Unit = {},
    onNotStudent: () -> Unit
) {
    // The label lives in the bottom bar, so it stays at the foot of the screen whatever height the
    // content has.
    Scaffold(
        modifier = Modifier.fsUnmask(),
        bottomBar = {
            ClickableLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.login_form_padding)),
                text = Localizer.getString(R.string.login_welcome_not_a_student)
                    ?: stringResource(R.string.login_welcome_not_a_student),
                textAlign = TextAlign.Center,
                onClick = onNotStudent
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.background)
        ) {
            // Gets the Scaffold's padding so the content stays clear of the bottom bar; the first
            // action is log-in and the second is sign-up.
            LoginContentLambda(
                paddingValues = paddingValues,
                onFirstAction = onLogIn,
                onSecondAction = onSignUp
            )
        }
    }
}
