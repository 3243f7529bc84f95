/*
 * Shows a phrase of any length with no line cap in a vertically scrolling column, so long text
 * scrolls instead of being cut off.
 */
package app.audioplayer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.BoundedText

@Composable
fun PhraseText(phrase: String) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        BoundedText(
            text = phrase,
            maxLines = Int.MAX_VALUE,
        )
    }
}
