/*
 * The permissions step of onboarding: a single centred column that explains the microphone
 * permission, offers a full-width start button and a lighter "not a student" link. The screen
 * holds no state of its own. Both taps go straight to the caller's callbacks, so the caller
 * decides where each one leads.
 */
package app.login.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

/**
 * The permissions step of the onboarding: the microphone permission message, the button that
 * starts using the app and the "not a student" link. Each text asks Localizer first and falls
 * back to the bundled resource.
 */
@Composable
fun PermissionsContent(
    onStartUsingApp: () -> Unit,
    onWizardButtonClick: () -> Unit,
) {
    // With spacedBy and CenterVertically, the three items stay grouped in the middle of the screen
    // with 16dp gaps, instead of spreading out to the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        // Centred text, so the message lines up under the column's centred items when it wraps.
        Text(
            text = Localizer.getString(R.string.learning_exercises_speaker_button_permission_message)
                ?: stringResource(R.string.learning_exercises_speaker_button_permission_message),
            textAlign = TextAlign.Center
        )
        // Full width marks this as the main action of the step.
        Button(onClick = onStartUsingApp, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = Localizer.getString(R.string.commons_start_button)
                    ?: stringResource(R.string.commons_start_button)
            )
        }
        // A text button, drawn lighter than the start button, for the secondary path.
        TextButton(onClick = onWizardButtonClick) {
            Text(
                text = Localizer.getString(R.string.login_welcome_not_a_student)
                    ?: stringResource(R.string.login_welcome_not_a_student)
            )
        }
    }
}
