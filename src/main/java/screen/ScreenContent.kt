/*
 * Gives a screen one column that fills the space left by the given padding and scrolls vertically
 * when its content is taller.
 */
package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Scrollable column of a screen's content, inside the Scaffold's inner padding.
 */
@Composable
fun ScreenContent(
    paddingValues: PaddingValues,
    content: @Composable ColumnScope.() -> Unit
) {
    // Padding comes before verticalScroll, so the inset stays fixed while the content scrolls
    // inside it. rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState()),
        content = content
    )
}
