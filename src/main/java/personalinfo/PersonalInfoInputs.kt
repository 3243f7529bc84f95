package personalinfo

import android.content.Context
import androidx.compose.runtime.Composable
import app.location.AddressFields
import app.location.DateOfBirthField
import app.location.LocationState
import app.location.PhoneNumberField
import app.location.PhoneState
import br.com.quavofen.newwizme.domain.LocationPrediction

/**
 * The profile form's personal-information inputs, drawn by the onboarding fields of app.location.
 * Those fields are always editable, so enableForm does not lock them.
 */
@Composable
fun PhoneInput(
    phoneState: PhoneState,
    enableForm: Boolean,
    onCountryCodeChange: (String) -> Unit,
    onDDDChange: (String) -> Unit,
) {
    PhoneNumberField(
        value = phoneState,
        onCountryCodeSelected = onCountryCodeChange,
        onValueChanged = onDDDChange,
    )
}

@Composable
fun BirthDateInput(
    context: Context,
    birthDate: String,
    enableForm: Boolean,
    onDateChange: (String) -> Unit,
) {
    DateOfBirthField(
        context = context,
        value = birthDate,
        onValueChange = onDateChange,
    )
}

/**
 * City with predictions, then state and country; onCheckCurrentLocation receives the state and
 * onFetchCurrentLocation the country.
 */
@Composable
fun LocationInput(
    locationState: LocationState,
    enableForm: Boolean,
    onCityChange: (String) -> Unit,
    onClearPredictions: () -> Unit,
    onCheckCurrentLocation: (String) -> Unit,
    onSelectPrediction: (LocationPrediction) -> Unit,
    onFetchCurrentLocation: (String) -> Unit,
) {
    AddressFields(
        state = locationState,
        onCityChanged = onCityChange,
        onStateChanged = onCheckCurrentLocation,
        onCountryChanged = onFetchCurrentLocation,
        onDismissCityList = onClearPredictions,
        onCitySelected = onSelectPrediction,
    )
}
