/*
 * Holds the search button's enabled and loading flags, plus a clean-enabled flag.
 */
package sybelix

data class SearchButtonState(
    val enabled: Boolean = false,
    val loading: Boolean = false,
    val cleanEnabled: Boolean = true
)
