/*
 * Holds the visor text and keyboard selection in one StateFlow and undoes the last keystroke on
 * both. onBackspace derives the new visor and keyboard states independently from the current
 * value, then writes both back in a single copy, so collectors see one combined update.
 */
package app.aldavex

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AldaVexKeyboardViewModel : ViewModel() {

    val mutableState =
        MutableStateFlow(VisorAndKeyboardState())
    val state = mutableState.asStateFlow()

    // Removes the last typed character from the visor and the last selected keyboard item.
    fun onBackspace() {
        // Each branch keeps correctValue. For example, UpdateVisor("7") becomes EmptyVisor, and
        // CompleteVisor("42") becomes UpdateVisor("4").
        val newVisorState = when (val visorState = state.value.visorState) {
            is VisorState.UpdateVisor -> {
                if (visorState.value.length == 1) {
                    VisorState.EmptyVisor(visorState.correctValue)
                } else {
                    VisorState.UpdateVisor(
                        value = visorState.value.dropLast(1),
                        correctValue = visorState.correctValue
                    )
                }
            }
            is VisorState.CompleteVisor -> {
                // A one-character CompleteVisor becomes UpdateVisor with an empty value here, not
                // EmptyVisor.
                VisorState.UpdateVisor(
                    value = visorState.value.dropLast(1),
                    correctValue = visorState.correctValue
                )
            }
            is VisorState.EmptyVisor -> visorState
            else -> VisorState.Unset
        }

        val newKeyboardState = when (val keyboardState = state.value.keyboardState) {
            is KeyboardEvent.UpdateKeyboard -> {
                val selectedItems = keyboardState.selectedItems.toMutableList()
                if (selectedItems.isNotEmpty()) {
                    keyboardState.copy(selectedItems = selectedItems.dropLast(1))
                } else {
                    keyboardState.copy(selectedItems = emptyList())
                }
            }
            is KeyboardEvent.CompleteKeyboard -> {
                val selectedItems = keyboardState.selectedItems.toMutableList()
                // Leaving a complete keyboard returns to UpdateKeyboard with one fewer selected
                // item, matching the visor's step back from CompleteVisor.
                KeyboardEvent.UpdateKeyboard(keyboardState.value, selectedItems.dropLast(1))
            }
            else -> {
                // ClearKeyboard, or any other keyboard state, stays or resets to ClearKeyboard.
                KeyboardEvent.ClearKeyboard
            }
        }

        mutableState.value = mutableState.value.copy(
            visorState = newVisorState,
            keyboardState = newKeyboardState
        )
    }
}
