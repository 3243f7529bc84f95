package patterns

import androidx.core.util.PatternsCompat
import java.util.regex.Pattern

/**
 * Patterns the validated text fields check their input against.
 */
object InputPatterns {
    /**
     * The validated field takes e-mail input, so a valid input is an e-mail address.
     */
    val VALID_INPUT: Pattern = PatternsCompat.EMAIL_ADDRESS
}
