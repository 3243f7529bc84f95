/*
 * Renders an order-the-sentence exercise from the view model's uiState. It draws a visor with the
 * sentence built so far, a divider, and a selector of words to pick from. Clicking a selector word
 * appends its text to the visor string and its id to selectedItems. Clicking a visor word removes
 * that word, and the id at the same index. Both handlers reread the current uiState and write one
 * combined copy back to stateFlow, while onSelectedItem receives the visor text and completion
 * flag whenever a sentences visor is composed.
 */
package app.ui.orderthesentences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.ui.orderthesentence.OrderTheSentenceViewModel
import app.ui.orderthesentence.SelectorState as SentencesSelectorState
import app.ui.orderthesentence.VisorState as SentencesVisorState
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.toSentenceItemList

/**
 * onSelectedItem is called directly in the composable body rather than inside an effect, so it
 * runs again on every recomposition that reaches those branches.
 */
@Composable
fun OrderTheSentencesContent(
    viewModel: OrderTheSentenceViewModel,
    onSelectedItem: (String, Boolean) -> Unit,
) {
    // Spacing above and below the divider between visor and selector.
    val topPadding = dimensionResource(R.dimen.seven_dp)
    val bottomPadding = dimensionResource(R.dimen.xml_dp)
    // collectAsState subscribes to uiState, so each newly emitted state recomposes this content
    // with fresh visor and selector states.
    val globalState = viewModel.uiState.collectAsState().value

    val visorState = globalState.visorState
    val selectorState = globalState.selectorState

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (visorState) {
            is SentencesVisorState.EmptySentencesVisor -> {
                orderTheSentenceList(
                    onItemSelected = { }
                )
                // Reports an empty text and an incomplete selection each time this branch
                // composes.
                onSelectedItem("", false)
            }

            is SentencesVisorState.UpdateSentencesVisor -> {
                // Reported before the list is drawn, passing the current visor text and its
                // completion flag.
                onSelectedItem(visorState.value, visorState.selectionComplete)

                // Each visor word becomes an item, and the index given to onItemSelected is the
                // word's position in the space-split value. It must match the same position in
                // selectedItems, because the selector handler appends to both in step.
                orderTheSentenceList(
                    list = visorState.value.toSentenceItemList(),
                    onItemSelected = { index ->
                        // Removes the word at the clicked position from the visor and from the selection
                        val currentVisor: SentencesVisorState = when (val visor = viewModel.uiState.value.visorState) {
                            is SentencesVisorState.Empty -> visor
                            is SentencesVisorState.EmptySentencesVisor -> visor
                            is SentencesVisorState.UpdateSentencesVisor -> {

                                // The handler rereads uiState.value instead of the captured
                                // visorState so it acts on the state at click time. A single word
                                // such as "cat" leaves nothing after removal, so the visor falls
                                // back to EmptySentencesVisor, keeping correctValue.
                                if (visor.value.split(" ").size == 1) {
                                    SentencesVisorState.EmptySentencesVisor(
                                        correctValue = visor.correctValue
                                    )
                                } else {
                                    // Example: "the cat sat" with index 1 splits to [the, cat,
                                    // sat], drops cat and rejoins as "the sat".
                                    val changeString: String =
                                        visor.value.split(" ").toMutableList()
                                            .apply { removeAt(index) }
                                            .joinToString(" ")

                                    // Completion is recomputed with isLongerThan from the
                                    // shortened string and correctValue, since removing a word can
                                    // change it.
                                    SentencesVisorState.UpdateSentencesVisor(
                                        value = changeString,
                                        correctValue = visor.correctValue,
                                        selectionComplete = viewModel.isLongerThan(
                                            value = changeString,
                                            text = visor.correctValue
                                        )
                                    )
                                }
                            }
                        }

                        val currentSelector = when (val selector = viewModel.uiState.value.selectorState) {
                            is SentencesSelectorState.UpdateSentencesSelector -> {
                                // The id list is copied, so the previous state's list is not
                                // mutated. The id at the removed word's index is dropped, e.g. [a,
                                // b, c] at index 1 becomes [a, c].
                                selector.selectedItems.toMutableList()
                                    .asSequence()
                                    .let { items ->
                                        if (items.toMutableList().isNotEmpty()) {
                                            items.toMutableList()
                                                .apply { removeAt(index) }
                                                .run {
                                                    SentencesSelectorState.UpdateSentencesSelector(
                                                        value = selector.value,
                                                        selectedItems = this@run
                                                    )
                                                }
                                        } else {
                                            // With no selected ids there is nothing to remove, so
                                            // the selector keeps its words with an empty
                                            // selection.
                                            SentencesSelectorState.UpdateSentencesSelector(
                                                value = selector.value,
                                                selectedItems = emptyList()
                                            )
                                        }
                                    }
                            }

                            else -> SentencesSelectorState.Empty
                        }

                        viewModel.apply {
                            // Visor and selector are assigned together in one copy, so a single
                            // new state carries both changes.
                            stateFlow.value = stateFlow.value.copy(
                                visorState = currentVisor,
                                selectorState = currentSelector
                            )
                        }
                    }
                )
            }

            // Placeholder shown until a visor state has been created.
            SentencesVisorState.Empty -> {
                Text(text = "Not created visor")
            }
        }

        // Separates the visor from the selector, using the paddings read from dimension resources
        // and the theme's inversePrimary colour.
        Divider(
            modifier = Modifier.padding(
                top = topPadding,
                bottom = bottomPadding
            ),
            color = LocalColors.current.inversePrimary
        )

        // Only an UpdateSentencesSelector draws words; its value string is turned into items with
        // the same toSentenceItemList used for the visor.
        when(selectorState) {
            is SentencesSelectorState.UpdateSentencesSelector -> {
                orderTheSentenceSelector(
                    orderTheSentenceSelectorSelected = selectorState.selectedItems,
                    selectorValues = selectorState.value.toSentenceItemList(),
                    onItemClick = { item ->
                        // Appends the clicked word to the visor and its id to the selection
                        val itemValue = item.text
                        val currentVisor: SentencesVisorState = when (val visor = viewModel.uiState.value.visorState) {
                            is SentencesVisorState.Empty -> visor
                            is SentencesVisorState.EmptySentencesVisor -> {
                                // The first pick turns an EmptySentencesVisor into an
                                // UpdateSentencesVisor holding just that word, so no leading
                                // separator is joined in. An Empty visor is passed through
                                // unchanged.
                                SentencesVisorState.UpdateSentencesVisor(
                                    value = itemValue,
                                    correctValue = visor.correctValue,
                                    selectionComplete = viewModel.isLongerThan(
                                        value = itemValue,
                                        text = visor.correctValue
                                    )
                                )
                            }
                            is SentencesVisorState.UpdateSentencesVisor -> {

                                // Example: visor "the cat" plus the clicked "sat" becomes "the cat
                                // sat".
                                val changeString: String =
                                    visor.value.split(" ").toMutableList()
                                        .apply { add(itemValue) }
                                        .joinToString(" ")

                                // Completion is re-evaluated after every append by comparing the
                                // new string with correctValue through isLongerThan.
                                SentencesVisorState.UpdateSentencesVisor(
                                    value = changeString,
                                    correctValue = visor.correctValue,
                                    selectionComplete = viewModel.isLongerThan(
                                        value = changeString,
                                        text = visor.correctValue
                                    )
                                )
                            }
                        }

                        val itemKey = item.id
                        val currentSelector = when(val selector = viewModel.uiState.value.selectorState) {
                            is SentencesSelectorState.UpdateSentencesSelector -> {
                                // The ids are copied and the clicked item's id is appended,
                                // keeping its position equal to the word's position in the visor.
                                selector.selectedItems.toMutableList()
                                    .apply { add(itemKey) }
                                    .run {
                                        SentencesSelectorState.UpdateSentencesSelector(
                                            value = selector.value,
                                            selectedItems = this@run
                                        )
                                    }
                            }
                            else -> SentencesSelectorState.Empty
                        }

                        viewModel.apply {
                            // Writes both states in one assignment, as the removal handler does.
                            stateFlow.value = stateFlow.value.copy(
                                visorState = currentVisor,
                                selectorState = currentSelector
                            )
                        }
                    }
                )
            }

            // Placeholder shown when no selector state has been created.
            SentencesSelectorState.Empty -> {
                Text(text = "Not created selector")
            }
        }
    }
}
