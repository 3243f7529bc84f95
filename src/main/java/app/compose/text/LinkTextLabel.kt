/*
 * Shows a body2 label with horizontal padding and ellipsis. On each composition it either parses
 * the text as HTML or shows it verbatim, depending on whether the text contains a letters-only
 * opening tag such as "<b>".
 */
package app.compose.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalColors

@Composable
fun LinkTextLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    compact: Boolean = true,
) {
    // When compact is true, which is the default, the half padding resource is used, and the same
    // value pads both horizontal sides in either branch.
    val padding = dimensionResource(if (compact) R.dimen.default_padding_half else R.dimen.default_padding)

    // Text containing tags is rendered as markup, with links in the label color.
    if (Regex("<[a-zA-Z]+>").containsMatchIn(text)) {
        // In this branch, color is passed only as the link style and is not given to Text, and
        // softWrap is set explicitly.
        Text(
            AnnotatedString.fromHtml(text, TextLinkStyles(SpanStyle(color = color))),
            modifier.padding(horizontal = padding),
            style = MaterialTheme.typography.body2,
            textAlign = textAlign,
            softWrap = true,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
        )
    } else {
        // The string is shown as-is, so text like "a < b" with no matching tag keeps its angle
        // brackets literally.
        Text(
            text,
            modifier = modifier.padding(horizontal = padding),
            color = color,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = MaterialTheme.typography.body2
        )
    }
}
