/*
 * Renders the forgot-password screen and keeps its email state by writing directly into the view
 * model's mutable state. Each keystroke is checked and sets Idle, EmailCorrect or EmailIncorrect.
 * Confirming sets a loading EmailCorrect and launches RecoverPasswordAction, which may later
 * replace that state with an error. One-off results come in on the view model's events channel and
 * reach onLoginClick through ForgotPasswordResultCollector.
 */
package app.email.correct

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.core.util.PatternsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.LocalColors
import app.email.correct.EmailState.*
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.login.forgotPassword.ForgotPasswordViewModel
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Composable
fun ForgotPasswordScreen(
    modifier: Modifier = Modifier,
    model: ForgotPasswordViewModel = hiltViewModel(),
    onLoginClick: (toLogin: Boolean) -> Unit,
) {
    val state by model.state.collectAsState()
    // The flow is built once per view model. A new flow on each recomposition would change the
    // LaunchedEffect key and restart collection.
    val events = remember(model) { model.events.receiveAsFlow() }

    LaunchedEffect(events) {
        // Each value in the channel is received once, so each result reaches onLoginClick a single
        // time.
        events.collect { result -> ForgotPasswordResultCollector(result, onLoginClick) }
    }

    val cornerRadius = dimensionResource(R.dimen.spacing_large)
    Box(
        modifier = modifier
            .fsUnmask()
            .background(LocalColors.current.surface)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = dimensionResource(R.dimen.spacing_default)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_correct_forgot_password),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.spacing_tiny)),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                    .background(LocalColors.current.surfaceBright)
            ) {
                // Confirming marks the state as loading before the request starts, so loading =
                // true holds for as long as the request runs.
                EmailCorrectContent(
                    state = state,
                    onEmailChangeClick = { email ->
                        model.mutableState.value = EmailCorrect(
                            email = email,
                            loading = true
                        )
                        model.launch {
                            // On success the request only sends an event and leaves the loading
                            // state as it was set above.
                            RecoverPasswordAction(
                                model,
                                email
                            )
                        }
                    },
                    onEmailTextChange = { text ->
                        when {
                            // An empty field goes back to Idle rather than being marked as
                            // incorrect.
                            text.isEmpty() -> model.mutableState.value = Idle

                            PatternsCompat.EMAIL_ADDRESS.matcher(text).matches() -> model.mutableState.value =
                                EmailCorrect(email = text)

                            else -> model.mutableState.value = EmailIncorrect(email = text)
                        }
                    },
                    backToLoginClick = { model.launch { RedirectToLoginAction(model) } }
                )
            }
        }
        ErrorMessage(state)
    }
}
