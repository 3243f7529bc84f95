package countries

import app.location.CountryCode

/**
 * Calling codes offered for phone numbers. Brazil comes first: an empty code falls back to the
 * first entry.
 */
object CountryCodes {
    fun all(): List<CountryCode> = listOf(
        CountryCode("Brasil", "+55", 11),
        CountryCode("Portugal", "+351", 9),
        CountryCode("Estados Unidos", "+1", 10),
    )
}
