/*
 * Empties the location predictions by putting in an empty list, while copy keeps the city, state
 * and country already set.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.LocationPredictions

class ClearLocationPredictions(private val model: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        model.locationState.value = model.locationState.value.copy(predictions = LocationPredictions(emptyList()))
    }

}
