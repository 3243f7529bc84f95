/*
 * Immutable phone input state whose defaults describe an empty, invalid entry.
 */
package app.location

data class PhoneState(
    val countryCode: String = "",
    val phone: String = "",
    val isValid: Boolean = false
)
