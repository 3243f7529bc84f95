/*
 * Renders the list heading: the state's name as padded text between two small spacers.
 */
package sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText

@Composable
fun LazyItemScope.SectionTitleItem(state: SectionsState.ShowSections) {
    SpacerSmall()
    PaddedText(text = state.name)
    SpacerSmall()
}
