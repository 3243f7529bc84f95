/*
 * Composes an answer keyboard: a padded column of answer options and a PIN visor, then a divider,
 * a spacer and a wrapping row of keys. All state comes from parameters, and deletes and key
 * presses go out through the two callbacks.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.aldavex.KeyboardItem
import app.aldavex.ui.WeightedItem
import app.theme.LocalColors
import app.ui.spacer.SpacerMedium

import br.com.quavofen.newwizme.domain.ChoiceAnswer

import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun AnswerKeyboard(
    modifier: Modifier = Modifier,
    pin: String = "",
    isCorrect: Boolean? = null,
    isEnabled: Boolean = true,
    isHighlighted: Boolean = false,
    answers: List<ChoiceAnswer> = emptyList(),
    keys: List<KeyboardItem> = emptyList(),
    onDeleteKey: () -> Unit,
    onKeyboardClick: (KeyboardItem) -> Unit
) {
    // Only this Column gets modifier and its 16 dp padding; what follows is emitted as siblings
    // placed by the caller's layout.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Mostra as opções como WeightedItem quando há respostas
        if (answers.isNotEmpty()) {
            // Every option gets the same isHighlighted flag, so all are highlighted or none; null
            // content shows as empty text.
            answers.forEach { answer ->
                WeightedItem(
                    answer.content ?: "",
                    selected = isHighlighted
                )
                Divider()
            }
        }

        // Mostra o visor
            PinVisor(
                visor = pin,
                showDelete = isEnabled,
                isCorrect = isCorrect,
                onDeleteKey = onDeleteKey
            )
    }

    // Divider abaixo do visor
    if (isEnabled) {
        // Shown only when enabled, the same condition under which PinVisor shows its delete
        // control.
        Divider(
            color = LocalColors.current.outline
        )
    }

    SpacerMedium()

    // Keys wrap onto new lines when they don't fit, and the last line is centered too.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        mainAxisAlignment = FlowMainAxisAlignment.Center,
        lastLineMainAxisAlignment = FlowMainAxisAlignment.Center
    ){
        // Each key's click hands that KeyboardItem to onKeyboardClick.
        keys.forEach { key ->
            KeyboardItem(
                keyboardItem = key,
                onClick = onKeyboardClick
            )
        }
    }
}
