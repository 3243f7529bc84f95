/*
 * Confirms a country-code choice: it stores the whole option as selected, reports only its
 * numberValue to onSelected, then sets expanded to false.
 */
package app.location

import androidx.compose.runtime.MutableState

class CountryCodeConfirmAction(
    private val code: CountryCode,
    private val onSelected: (String) -> Unit,
    private val selectedState: MutableState<CountryCode?>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedState.value = code
        onSelected(code.numberValue)
        expanded.value = false
    }
}
