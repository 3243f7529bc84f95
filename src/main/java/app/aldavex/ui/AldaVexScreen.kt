/*
 * Builds the game screen from the view model's state flow, with a visor section above a divider
 * and the keyboard below it. The visor state decides what is reported through onSelectedKeyboard
 * and isCorrectAnswerValue, and whether the delete action is wired to onBackspace. The keyboard
 * state decides whether keys can be clicked. Key clicks are handled here rather than in the view
 * model: the handler reads the current state, computes the next visor and keyboard states
 * together, and writes both to mutableState, which the collected flow turns into a recomposition.
 */
package app.aldavex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.aldavex.KeyboardEvent
import app.aldavex.AldaVexKeyboardViewModel
import app.aldavex.VisorState as VisorState2
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AldaVexKeyboard

object AldaVexScreen {
    @Composable
    fun ShowAldaVexScreen(
        gameSentenceId: Int,
        visorAndKeyboardViewModel: AldaVexKeyboardViewModel,
        isCorrectAnswerValue: (Boolean) -> Unit,
        onSelectedKeyboard: (String, Boolean) -> Unit,
    ) {
        // collectAsState makes every new state emitted by the view model recompose this function,
        // with both halves read from the same snapshot.
        val uiState by visorAndKeyboardViewModel.state.collectAsState()
        val visorState = uiState.visorState
        val keyboardState = uiState.keyboardState
        val divisorPadding = dimensionResource(R.dimen.divisor_padding)
        val keyboardTopPadding = dimensionResource(R.dimen.aldavex_keyboard_top_padding)

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {

            // The callbacks in these branches run during composition, so they fire again on every
            // recomposition, not only when the visor changes.
            when (visorState) {
                is VisorState2.EmptyVisor -> {
                    // An empty visor gets an empty text and a no-op delete action, because there
                    // is nothing to remove.
                    showDeleteButton("") { }
                    isCorrectAnswerValue(false)
                }

                is VisorState2.UpdateVisor -> {
                    // The false flag marks the entry as still partial; the CompleteVisor branch
                    // passes true.
                    onSelectedKeyboard(visorState.value, false)
                    showDeleteButton(visorState.value) {
                        visorAndKeyboardViewModel.onBackspace()
                    }
                    isCorrectAnswerValue(false)
                }

                is VisorState2.CompleteVisor -> {
                    onSelectedKeyboard(visorState.value, true)

                    showDeleteButton(visorState.value) {
                        visorAndKeyboardViewModel.onBackspace()
                    }

                    // Only a complete visor can report a correct answer; every other branch
                    // reports false.
                    isCorrectAnswerValue(visorState.isCorrectValue)
                }

                is VisorState2.Unset -> {
                    Text(modifier = Modifier, text = "")
                    isCorrectAnswerValue(false)
                }
            }

            Divider(
                modifier = Modifier.padding(
                    start = divisorPadding,
                    end = divisorPadding
                )
            )

            when (keyboardState) {
                is KeyboardEvent.UpdateKeyboard -> {

                    // The keyboard is rebuilt from the value and gameSentenceId on every
                    // recomposition. selectedItems are matched against the ids of this rebuilt
                    // keyboard, so those ids must come out the same on each build for used keys to
                    // stay marked.
                    val updateAldaVexKeyboard =
                        AldaVexKeyboard.createAldaVexKeyboard(
                            keyboardState.value,
                            gameSentenceId
                        )
                    AldaVexKeyboardView.KeyboardRows(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = keyboardTopPadding),
                        aldaVexKeyboard = updateAldaVexKeyboard,
                        aldaVexKeyboardSelected = keyboardState.selectedItems,
                        onCharClick = { selectedKey ->
                            // Appends the clicked key to the visor and marks it as used on the keyboard
                            val currentState = visorAndKeyboardViewModel.state.value

                            val newVisorState = when (val visor = currentState.visorState) {
                                is VisorState2.EmptyVisor -> {
                                    // The first click starts the entry with a single character and
                                    // carries correctValue forward, so later clicks can compare
                                    // lengths against it.
                                    VisorState2.UpdateVisor(
                                        value = selectedKey.char.toString(),
                                        correctValue = visor.correctValue
                                    )
                                }

                                is VisorState2.UpdateVisor -> {
                                    val newValue = visor.value + selectedKey.char
                                    // The entry is complete once it reaches the answer's length,
                                    // and correctness is then an exact string match. For example,
                                    // with correctValue "CAT" and visor "CA", clicking T gives
                                    // "CAT", which is complete and correct, while clicking X gives
                                    // "CAX", which is complete and wrong.
                                    if (newValue.length == visor.correctValue.length) {
                                        VisorState2.CompleteVisor(
                                            value = newValue,
                                            correctValue = visor.correctValue,
                                            isCorrectValue = newValue == visor.correctValue
                                        )
                                    } else {
                                        // A visor that is already complete or unset becomes Unset
                                        // on any further click.
                                        VisorState2.UpdateVisor(
                                            value = newValue,
                                            correctValue = visor.correctValue
                                        )
                                    }
                                }

                                else -> VisorState2.Unset
                            }

                            val newKeyboardState = when (val keyboard = currentState.keyboardState) {
                                is KeyboardEvent.UpdateKeyboard -> {
                                    // The id list is copied before the new id is added, so the
                                    // list held by the current state is never mutated in place.
                                    val newUsedKeys = ArrayList(keyboard.selectedItems).apply {
                                        add(selectedKey.id)
                                    }
                                    // The keyboard counts as complete when every character of its
                                    // value has been used. For example, with a three-character
                                    // value, the third click brings newUsedKeys to size 3 and
                                    // yields CompleteKeyboard. Any keyboard state other than
                                    // UpdateKeyboard turns into ClearKeyboard.
                                    if (keyboard.value.length == newUsedKeys.size) {
                                        KeyboardEvent.CompleteKeyboard(
                                            value = keyboard.value,
                                            selectedItems = newUsedKeys
                                        )
                                    } else {
                                        KeyboardEvent.UpdateKeyboard(
                                            value = keyboard.value,
                                            selectedItems = newUsedKeys
                                        )
                                    }
                                }

                                else -> KeyboardEvent.ClearKeyboard
                            }

                            visorAndKeyboardViewModel.apply {
                                // Both halves are written in a single copy, so observers never see
                                // a new visor paired with the old keyboard or the other way round.
                                mutableState.value = mutableState.value.copy(
                                    visorState = newVisorState,
                                    keyboardState = newKeyboardState
                                )
                            }

                        }
                    )
                }

                is KeyboardEvent.CompleteKeyboard -> {
                    // A complete keyboard is still drawn, with all of its keys shown as used.
                    val completeAldaVexKeyboard =
                        AldaVexKeyboard.createAldaVexKeyboard(
                            keyboardState.value,
                            gameSentenceId
                        )

                    // A no-op click handler here means no further input is taken until the state
                    // changes, for example through onBackspace.
                    AldaVexKeyboardView.KeyboardRows(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = keyboardTopPadding),
                        aldaVexKeyboard = completeAldaVexKeyboard,
                        aldaVexKeyboardSelected = keyboardState.selectedItems,
                        onCharClick = {}
                    )

                }

                is KeyboardEvent.ClearKeyboard -> Text(modifier = Modifier, text = "")
            }
        }
    }
}
