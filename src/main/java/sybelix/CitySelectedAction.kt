/*
 * Stores the chosen city as the map state's selection and clears its expanded flag in a single
 * copy.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.City

class CitySelectedAction(private val model: SybeLixViewModel) : (City) -> Unit {
    override fun invoke(city: City) {
        model.mapState.value = model.mapState.value.copy(selected = city , expanded = false)
    }
}
