/*
 * Lays out the personal-information onboarding form: titles, then birth date, phone and address
 * fields, separated by spacers. It only reads the three State holders and wires each field to a
 * small callback object bound to the view model, so edits are written to the model's state rather
 * than to local Compose state.
 */
package app.location

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.ui.text.SelectableText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

@Composable
fun PersonalInformationContent(
    context: Context,
    model: PersonalInformationViewModel,
    formState: State<PersonalInformationState>,
    phoneState: State<PhoneState>,
    locationState: State<LocationState>,
) {
            // Localizer can return null for an id; stringResource then supplies the bundled text
            // for the same id. Every text below uses the same fallback.
            SelectableText(text = Localizer.getString(R.string.on_boarding_personal_center_title)
                ?: stringResource(R.string.on_boarding_personal_center_title))

            SpacerSmall()

            BoundedText(text = Localizer.getString(R.string.on_boarding_personal_info_give_full_name)
                ?: stringResource(R.string.on_boarding_personal_info_give_full_name))

            SpacerLarge()

            // The birth date comes from formState, not phoneState.
            DateOfBirthField(
                context = context,
                value = formState.value.birthDate,
                onValueChange = BirthDateSelectedRef(
                    model = model,
                )
            )

            SpacerSmall()

            BoundedText(text = Localizer.getString(R.string.on_boarding_personal_info_able_to_contact)
                ?: stringResource(
                    R.string.on_boarding_personal_info_able_to_contact
                ))

            SpacerExtraLarge()

            // The phone field reads phoneState; both country-code picks and typed digits go to the
            // model's validationState, and PhoneChangedRef also recomputes isValid.
            PhoneNumberField(
                value = phoneState.value,
                onCountryCodeSelected = CountryCodeSelectedRef(
                    model = model,
                ),
                onValueChanged = PhoneChangedRef(
                    model = model,
                ),
            )

            SpacerSmall()

            BoundedText(text = Localizer.getString(R.string.address_details_title)
                ?: stringResource(R.string.address_details_title))

            SpacerExtraLarge()

            // The address fields read locationState, while the callbacks update personalInfoState;
            // city edits also trigger the model's onCityChanged, and dismissal clears the
            // predictions list.
            AddressFields(
                state = locationState.value,
                onCityChanged = CityChangedRef(
                    model = model,
                ),
                onStateChanged = StateChangedRef(
                    model = model,
                ),
                onCountryChanged = CountryChangedRef(
                    model = model,
                ),
                onDismissCityList = PredictionsDismissRef(
                    model = model,
                ),
                onCitySelected = CitySelectedRef(
                    model = model,
                ),
            )
}
