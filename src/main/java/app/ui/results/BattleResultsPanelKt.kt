/*
 * Builds the end-of-battle screen, a Scaffold whose body shows a result image, a completion
 * heading and three labelled rows for elapsed time, player score and opponent score, with a
 * Continue button in the bottom bar. Every label is first looked up through Localizer and falls
 * back to the bundled string resource when that returns null. Colors come from the exercise's
 * theme when a themed exercise is passed and otherwise from LocalColors. The continue handler runs
 * only after the button has spent half a second disabled and loading.
 */
package app.ui.results

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.theme.LocalColors
import app.theme.LocalAssets
import app.theme.resultIcon
import br.com.quavofen.newwizme.app.ui.common.formatMinutesSeconds
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerMedium
import app.ui.text.PaddedText
import br.com.quavofen.newwizme.domain.Exercise
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun showBattleResultsPanel(
    durationMillis: Long,
    playerScore: Int,
    opponentScore: Int,
    exercise: Exercise? = null,
    onContinueClick: () -> Unit
) {

    // fsUnmask from the FullStory Compose library wraps the whole Scaffold, covering both the
    // bottom bar and the content. Color.Unspecified leaves the Scaffold's own background color
    // unset.
    Scaffold(
        modifier = Modifier.fsUnmask(),
        backgroundColor = Color.Unspecified,
        bottomBar = {
            val shouldFlash = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            val exerciseTheme = exercise?.exerciseTheme

            PrimaryButton(
                text = Localizer.getString(R.string.continue_text)
                    ?: stringResource(R.string.continue_text),
                containerColor = exerciseTheme?.buttonBackgroundColor
                    ?: LocalColors.current.primary,
                enabled = !shouldFlash.value,
                loading = shouldFlash.value,
                onClick = {
                    // Flash the button briefly before continuing
                    scope.launch {
                        // The flag is set first, so the button is recomposed as disabled and
                        // loading for the whole 500 ms wait.
                        shouldFlash.value = true
                        delay(500)
                        shouldFlash.value = false
                        // The flag is reset before the callback, so if the caller keeps this panel
                        // on screen the button becomes usable again.
                        onContinueClick()
                    }
                },
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.spacing_large)),
            )
        },
        content = { padding ->
            val exerciseTheme = exercise?.exerciseTheme
            val colorScheme = LocalColors.current

            Column(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.spacing_large))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(LocalAssets.current.resultIcon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )

                // Both branches show the same completion text. A themed exercise adds a medium
                // spacer above it and draws it in surfaceBright, while the other branch keeps
                // PaddedText's own color.
                if (exerciseTheme != null) {
                    SpacerMedium()
                    PaddedText(
                        modifier = Modifier.fillMaxWidth(),
                        text = Localizer.getString(R.string.wizard_battle_completed)
                            ?: stringResource(R.string.wizard_battle_completed),
                        textAlign = TextAlign.Center,
                        bold = true,
                        color = colorScheme.surfaceBright
                    )
                } else {
                    PaddedText(
                        modifier = Modifier.fillMaxWidth(),
                        text = Localizer.getString(R.string.wizard_battle_completed)
                            ?: stringResource(R.string.wizard_battle_completed),
                        textAlign = TextAlign.Center,
                        bold = true,
                    )
                }

                SpacerMedium()

                // Each row picks its color and background separately. For example, with exercise =
                // null, exerciseTheme is null and this time row uses colorScheme.primary on a
                // colorScheme.onPrimary background.
                showResultRow(
                    text = Localizer.getString(R.string.time)
                        ?: stringResource(R.string.time),
                    value = durationMillis.formatMinutesSeconds(),
                    color = exerciseTheme?.primaryYouFinishedWizBattleColor
                        ?: colorScheme.primary,
                    background = exerciseTheme?.primaryYouFinshedWizBattleBoxBackgroundColor
                        ?: colorScheme.onPrimary,
                    icon = R.drawable.rounded_timer_24
                )
                SpacerMedium()
                // The player and opponent rows share the same award icon and differ only in label,
                // score and color pair.
                showResultRow(
                    text = Localizer.getString(R.string.you)
                        ?: stringResource(R.string.you),
                    value = playerScore.toString(),
                    color = exerciseTheme?.secondaryYouFinishedWizBattleColor
                        ?: colorScheme.onSecondary,
                    background = exerciseTheme?.secondaryYouFinishedWizBattleBoxBackgroundColor
                        ?: colorScheme.secondary,
                    icon = R.drawable.avatar_fur_awards_fill1_wght400_grad0_opsz24
                )

                SpacerMedium()
                showResultRow(
                    text = Localizer.getString(R.string.opponent)
                        ?: stringResource(R.string.opponent),
                    value = opponentScore.toString(),
                    color = exerciseTheme?.tertiaryYouFinishedWizBattleColor
                        ?: colorScheme.onBackground,
                    background = exerciseTheme?.tertiaryYouFinishedWizBattleBoxBackgroundColor
                        ?: colorScheme.background,
                    icon = R.drawable.avatar_fur_awards_fill1_wght400_grad0_opsz24
                )
            }
        }
    )
}
