/*
 * Draws an email entry screen: a Scaffold whose bottom bar holds a primary button and a clickable
 * label, and whose body shows a title, text, a StatusBanner input and pulsing text. The given
 * EmailState decides how the button behaves. Typed text goes from StatusBanner into a local
 * remembered value and out through onEmailTextChange, so the caller can supply a new state. Each
 * string is looked up with Localizer.getString2 first and comes from stringResource when that
 * returns null. ErrorMessage shows a ColoredIconText for either error state.
 */
package app.email.correct

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.compose.text.PulsingText
import app.sync.ui.ColoredIconText
import app.ui.components.ClickableLabel
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.PlainText
import app.cache.Localizer
import screen.ScreenContent
import ui.textfield.StatusBanner

@Composable
fun EmailCorrectContent(
    state: EmailState,
    onEmailChangeClick: (String) -> Unit,
    onEmailTextChange: (String) -> Unit,
    backToLoginClick: (Boolean) -> Unit,
) {
    // Keeps the text typed into StatusBanner across recompositions, so the error-state button can
    // resend it.
    var emailState by remember { mutableStateOf("") }
    Scaffold(
        bottomBar = {
            Column {
                // Because EmailState is sealed, this when must cover every subtype, so a new
                // subtype needs its own branch here.
                when (state) {
                    EmailState.Idle -> {
                        // The default arguments leave the button disabled, not loading, with a
                        // click that does nothing.
                        BackToLoginButton()
                    }

                    is EmailState.EmailIncorrect -> {
                        BackToLoginButton()
                    }

                    is EmailState.EmailCorrect -> {
                        // While loading, the button is disabled so repeated taps can't resubmit.
                        // It sends the email held by the state, not the local text.
                        BackToLoginButton(
                            enabled = !state.loading,
                            loading = state.loading,
                            onClick = {
                                onEmailChangeClick(state.email)
                            }
                        )
                    }

                    is EmailState.ShowNoInternetConnection,
                    is EmailState.ShowServerError -> {
                        // Both error states always re-enable the button and send the locally typed
                        // text, so the user can retry.
                        BackToLoginButton(
                            enabled = true,
                            loading = false,
                            onClick = { onEmailChangeClick(emailState)}
                        )
                    }
                }

                val modifier = Modifier.padding(dimensionResource(2131165795))
                val title = Localizer.getString2(R.string.back_to_signin) ?: stringResource(R.string.back_to_signin)
                // The label always passes false to backToLoginClick; what that flag means is
                // decided by the caller.
                ClickableLabel(modifier = modifier, text = title, onClick = {
                    backToLoginClick.invoke(false)
                })

                SpacerExtraLarge()
            }
        }
    ) { innerPaddings ->
        ScreenContent(paddingValues = innerPaddings) {
            SpacerLarge()
            val titleModifier = Modifier.padding(
                horizontal = dimensionResource(2131165795),
                vertical = dimensionResource(2131166051)
            )
            val titleText = Localizer.getString2(2132017564) ?: stringResource(2132017564)
            Text(
                text = titleText,
                modifier = titleModifier,
                style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Bold)
            )
            SpacerSmall()
            PlainText(
                modifier = Modifier.padding(horizontal = dimensionResource(2131165795)),
                text = Localizer.getString2(2132017560) ?: stringResource(2132017560)
            )
            SpacerMedium()
            // Each edit updates the local copy before it notifies the caller. The local copy feeds
            // the error-state retry, and the callback lets the caller compute the next state.
            StatusBanner(state, emailState) {
                emailState = it
                onEmailTextChange(it)
            }
            SpacerMedium()
            PulsingText(
                modifier = Modifier.padding(horizontal = dimensionResource(2131165795)),
                text = Localizer.getString2(2132017559) ?: stringResource(2132017559)
            )
        }
    }
}



@Composable
fun BackToLoginButton(
    enabled: Boolean = false,
    loading: Boolean =false,
    onClick: () -> Unit = {},
){
    PrimaryButton(
        modifier = Modifier.padding(horizontal = dimensionResource(2131165795)),
        text = Localizer.getString2(2132017563) ?: stringResource(2132017563),
        enabled = enabled,
        loading = loading,
        onClick = onClick
    )
}

@Composable
fun ErrorMessage(
    state: EmailState,
) {
    // These are two separate checks, but at most one can match, since a state is a single subtype.
    // Other states draw nothing.
    if (state is EmailState.ShowServerError) {
        ColoredIconText(
            text = Localizer.getString2(R.string.you_might_have_fast_wifi) ?: stringResource(R.string.you_might_have_fast_wifi),
        )
    }
    if (state is EmailState.ShowNoInternetConnection) {
        ColoredIconText(
            text = Localizer.getString2(R.string.error_no_internet_connection) ?: stringResource(R.string.error_no_internet_connection),
        )
    }
}
