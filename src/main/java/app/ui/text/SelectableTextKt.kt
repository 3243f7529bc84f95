/*
 * Shows text in the bodyMedium style that is always bold, with horizontal padding from one of two
 * dimension resources and the theme's surface color by default. Unlike the other text helpers, it
 * offers no weight flag.
 */
package app.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.theme.LocalColors

@Composable
fun SelectableText(
    modifier: Modifier = Modifier,
    text: String,
    large: Boolean = true,
    color: Color = LocalColors.current.surface,
    textAlign: TextAlign? = null,
) {
    // When large is true, padding_large is used; otherwise padding_medium is used. The padding
    // applies to the left and right only.
    val padding =
        if (large) dimensionResource(id = R.dimen.padding_large) else dimensionResource(id = R.dimen.padding_medium)
    Text(
        text = text,
        modifier = modifier.padding(horizontal = padding),
        color = color,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyMedium
    )
}
