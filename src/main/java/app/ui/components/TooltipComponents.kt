package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.recording.ResultState
import app.ui.spacer.SpacerExtraLarge
import app.ui.text.AttemptsTooltip
import app.cache.Localizer
import app.theme.LocalColors

/**
 * The default text comes from Localizer first. If that returns null, the bundled string resource
 * is used instead.
 */
@Composable
fun tooltipPopup(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String = Localizer.getString(R.string.tooltip_exercise_done)
        ?: stringResource(R.string.tooltip_exercise_done),
    positiveClick: () -> Unit,
    showTooltip: Boolean = false,
    isShowComponent: ResultState,
    onClickToolTip: () -> Unit,
    onDismissToolTip: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tooltip always gets the fixed text "0". Whether it shows depends on showTooltip and
        // resultState.
        AttemptsTooltip(attempts = "0", isLastAttempt = showTooltip, isShowComponent = isShowComponent,
            onClickToolTip = onClickToolTip, onDismissToolTip = onDismissToolTip)

        SpacerExtraLarge()

        PrimaryButton(
            text = text,
            onClick = positiveClick,
            containerColor = LocalColors.current.primary
        )
        // The trailing spacer keeps the button clear of whatever sits below the column.
        SpacerExtraLarge()
    }
}
