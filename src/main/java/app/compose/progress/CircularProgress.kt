/*
 * Shows a Material spinner in the theme's primary colour, centred in a full-width box with 16 dp
 * padding; the caller's modifier comes first, and fill and padding are chained after it.
 */
package app.compose.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalColors

/**
 * An indeterminate spinner centred in the available width.
 */
@Composable
fun CircularProgress(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = LocalColors.current.primary)
    }
}
