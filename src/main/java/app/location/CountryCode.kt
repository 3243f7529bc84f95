/*
 * Display text, the code value reported on selection, and a digit limit.
 */
package app.location

data class CountryCode(val description: String, val numberValue: String, val maxDigits: Int)
