/*
 * Fields of the personal information form: a birth date set through the platform date picker, a
 * phone number whose length limit follows the chosen country code, and city, state and country.
 * Callers own the values and get every edit through callbacks. The phone field alone keeps state
 * of its own, namely whether its dropdown is open and which code is selected. Each label asks
 * Localizer first and falls back to the bundled string.
 */
package app.location

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.LocationPrediction
import countries.CountryCodes
import java.util.Calendar
import ui.textfield.NameField

/**
 * Birth date as dd-MM-yyyy; a tap opens the date picker, whose choice goes to [onValueChange].
 */
@Composable
fun DateOfBirthField(
    context: Context,
    value: String,
    onValueChange: (String) -> Unit,
) {
    // Shown in place of the date while value is empty.
    val label = Localizer.getString(R.string.enter_birth_date) ?: stringResource(R.string.enter_birth_date)
    Text(
        text = value.ifEmpty { label },
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The picker always opens on today's date, not on the current value.
                val calendar = Calendar.getInstance()
                // The picker's month is zero-based, so choosing 5 March 2001 gives month 2, which
                // is formatted as "05-03-2001".
                DatePickerDialog(context, { _, year, month, day ->
                    onValueChange("%02d-%02d-%04d".format(day, month + 1, year))
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            .padding(dimensionResource(R.dimen.padding_large)),
    )
}

/**
 * Country code picked from CountryCodes, then up to its maxDigits phone digits (NameField's maxLength
 * is exclusive).
 */
@Composable
fun PhoneNumberField(
    value: PhoneState,
    onCountryCodeSelected: (String) -> Unit,
    onValueChanged: (String) -> Unit,
) {
    val codes = CountryCodes.all()
    val expanded = remember { mutableStateOf(false) }
    // Remembered without keys, so this runs only on the first composition. After that the
    // selection changes only through this state, which each dropdown item's confirm action
    // receives.
    val selected = remember { mutableStateOf(codes.firstOrNull { it.numberValue == value.countryCode }) }
    Row {
        Box {
            // When value.countryCode matches no code, the first code in the list is shown.
            Text(
                text = (selected.value ?: codes.first()).numberValue,
                modifier = Modifier
                    .clickable { expanded.value = true }
                    .padding(dimensionResource(R.dimen.padding_large)),
            )
            // Dismissing only closes the menu and leaves the selection unchanged.
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                codes.forEach { code ->
                    DropdownMenuItem(onClick = CountryCodeConfirmAction(code, onCountryCodeSelected, selected, expanded)) {
                        Text(text = "${code.description} ${code.numberValue}")
                    }
                }
            }
        }
        // Adding one makes maxDigits reachable, since the limit is exclusive; a code with 11
        // digits passes 12. The field has an empty title because the code picker sits beside it.
        NameField.drawNameField(
            title = "",
            text = value.phone,
            maxLength = (selected.value ?: codes.first()).maxDigits + 1,
            enabled = true,
            textError = Localizer.getString(R.string.form_validations_phone_message)
                ?: stringResource(R.string.form_validations_phone_message),
            onTextChange = { text, _ -> onValueChanged(text) },
        )
    }
}

/**
 * City with place predictions, then state and country.
 */
@Composable
fun AddressFields(
    state: LocationState,
    onCityChanged: (String) -> Unit,
    onStateChanged: (String) -> Unit,
    onCountryChanged: (String) -> Unit,
    onDismissCityList: () -> Unit,
    onCitySelected: (LocationPrediction) -> Unit,
) {
    // The prediction list is open exactly while predictions exist, so an empty result closes it.
    LocationSearch(
        isEnabled = true,
        label = Localizer.getString(R.string.lb_city) ?: stringResource(R.string.lb_city),
        text = state.city,
        textError = "",
        onTextChange = onCityChanged,
        onPredictionSelected = onCitySelected,
        onDismissRequest = onDismissCityList,
        expanded = state.predictions.locations.isNotEmpty(),
        list = state.predictions.locations,
    )
    // State is free text with no error message.
    NameField.drawNameField(
        title = Localizer.getString(R.string.find_schools_state_label) ?: stringResource(R.string.find_schools_state_label),
        text = state.state,
        enabled = true,
        textError = "",
        onTextChange = { text, _ -> onStateChanged(text) },
    )
    // Country is free text too, separate from the phone's country code.
    NameField.drawNameField(
        title = Localizer.getString(R.string.lb_country) ?: stringResource(R.string.lb_country),
        text = state.country,
        enabled = true,
        textError = "",
        onTextChange = { text, _ -> onCountryChanged(text) },
    )
}
