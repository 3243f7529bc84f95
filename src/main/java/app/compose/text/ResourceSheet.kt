/*
 * Renders a padded column holding a learning-resource progress bar, and puts a confirmation dialog
 * in front of closing it. One remembered boolean drives the dialog: the progress bar's trailing
 * callback and the back press set it true, and both dialog buttons set it false. Only the
 * end-session button then calls closeClick.
 */
package app.compose.text

import achievements.ui.ConfirmationDialog
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.domain.LearningResourceType

@Composable
fun showResourceSheet(
    completed: Int = 0,
    total: Int = 0,
    resType: LearningResourceType,
    subtitle: String? = null,
    highlighted: Boolean = false,
    onClick: () -> Unit = {},
    closeClick: () -> Unit
) {
    // Remembered so the open state survives recomposition; it starts closed.
    val showExitDialogState = remember { mutableStateOf(false) }
    val dimenResource = dimensionResource(2131166049)
    val paddedModifier = Modifier.padding(vertical = dimenResource)
    // Padding comes before background, so the color fills only the area inside the vertical
    // padding.
    val sheetModifier = paddedModifier.background(LocalColors.current.surfaceBright)
    Column(modifier = sheetModifier) {
        var lambdaSubtitle = subtitle ?: ""
        
        // The trailing callback only opens the dialog; closing waits for confirmation.
        progressBarComponent(completed, total, resType, lambdaSubtitle, highlighted, onClick) {
            setFlag(showExitDialogState, true)
        }
        
        // Ask for confirmation before closing the resource
        if (showExitDialogState.value) {
            val exitConfirmationTitle = Localizer.getString2(2132017902) ?: stringResource(2132017902)
            val exitConfirmationText = Localizer.getString2(2132017899) ?: stringResource(2132017899)
            val exitConfirmationEndSessionText = Localizer.getString2(2132017901) ?: stringResource(2132017901)
            val exitConfirmationContinueText = Localizer.getString2(2132017900) ?: stringResource(2132017900)
            
            ConfirmationDialog(
                exitConfirmationTitle,
                exitConfirmationText,
                exitConfirmationEndSessionText,
                exitConfirmationContinueText,
                { setFlag(showExitDialogState, false) },
                {
                    // The flag is cleared first, so the dialog is gone even if the caller keeps
                    // this sheet composed.
                    setFlag(showExitDialogState, false)
                    closeClick()
                }
            )
        }
    }
    
    // Back press opens the exit confirmation
    BackHandler {
        setFlag(showExitDialogState, true)
    }
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    // Writing the state value triggers recomposition of whatever reads it, here the dialog's
    // if-check.
    state.value = value
}
