package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.BoundedText

/**
 * The title above an exercise's content, in the bounded title text style.
 */
@Composable
fun TitleBoxContent(
    modifier: Modifier = Modifier,
    title: String,
) {
    BoundedText(modifier = modifier, text = title)
}
