/*
 * Holds whether the school map shows, its starting coordinates, and the schools it plots.
 */
package sybelix

import br.com.quavofen.newwizme.domain.School
import com.google.android.gms.maps.model.LatLng

data class MapSchoolsState(
    val visible: Boolean = false,
    val initialLatLang: LatLng = LatLng(-12.161497, -50.5191425),
    val schools: List<School> = listOf()
)
