package patterns

import androidx.core.util.PatternsCompat
import java.util.regex.Pattern

/**
 * Patterns the text fields validate their input against.
 */
object InputPatterns {
    val VALID_INPUT: Pattern = PatternsCompat.EMAIL_ADDRESS
}
