package sybelix

import br.com.quavofen.newwizme.domain.Message

/**
 * Every field has a default, so SybeLixState() alone builds the starting screen state.
 */
data class SybeLixState(
    val stateSelectorState: StateSelectorState = StateSelectorState(),
    val citySelectorState: CitySelectorState = CitySelectorState(),
    val schoolsState: SchoolsState = SchoolsState(),
    val mapSchoolsState: MapSchoolsState = MapSchoolsState(),
    val message: Message = Message(0L, null),
    val useMyLocation: Boolean = false,
    val searchButtonState: SearchButtonState = SearchButtonState(),
)
