/*
 * Holds the email text and whether it passed validation. It starts empty and invalid.
 */
package auth

data class EmailState(
    val email: String = "",
    val isValid: Boolean = false,
)
