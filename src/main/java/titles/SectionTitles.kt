package titles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.BoundedText
import text.TitleText

/**
 * Title of a form section.
 */
@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    value: String,
) {
    TitleText(text = value, modifier = modifier)
}

/**
 * Bold line under a section title.
 */
@Composable
fun SectionSubtitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    BoundedText(modifier = modifier, text = text)
}
