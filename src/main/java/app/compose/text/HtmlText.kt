package app.compose.text

import android.text.style.URLSpan
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat

/**
 * Text given as HTML: the markup is parsed and its links drawn in [URLSpanStyle].
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    URLSpanStyle: SpanStyle,
) {
    val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val annotated = buildAnnotatedString {
        append(spanned.toString())
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            addStyle(URLSpanStyle, start, end)
            addStringAnnotation("URL", span.url, start, end)
        }
    }
    Text(annotated, modifier, style = style, softWrap = softWrap, overflow = overflow, maxLines = maxLines)
}
