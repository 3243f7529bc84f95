/*
 * Converts cursor positions between the raw text and the masked text using fixed offset bands,
 * with only the masked-to-raw direction clamped to the raw text length.
 */
package app.location

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

// Maps cursor offsets between the raw digits and the masked text
class MaskOffsetMapping(private val text: AnnotatedString) : OffsetMapping {

    /**
     * Masked offset 6 falls in the up-to-9 band and maps to 4; beyond 9 the result is 14, then
     * clamped to the raw length.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val offset = when {
            offset <= 1 -> offset
            offset <= 4 -> offset - 1
            offset <= 9 -> offset - 2
            else -> 14
        }
        return if (offset >= text.length) text.length else offset
    }

    /**
     * Offset 5 maps to 8 and offset 10 falls in the else band, giving 14.
     */
    override fun originalToTransformed(offset: Int): Int {
        val offset = when {
            offset == 0 -> offset
            offset <= 2 -> offset + 1
            offset in 3..6 || offset !in 7..14 -> offset + 3
            else -> offset + 4
        }

        return offset
    }
}
