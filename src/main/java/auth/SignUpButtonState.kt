/*
 * Holds whether the sign-up button is enabled and whether it shows loading. Both start false.
 */
package auth

data class SignUpButtonState(
    val enable: Boolean = false,
    val loading: Boolean = false,
)
