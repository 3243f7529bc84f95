/*
 * Models the sections screen as loading, error, empty, or showing a named Sections payload.
 */
package sections

import br.com.quavofen.newwizme.domain.Sections

sealed class SectionsState {
    object Loading : SectionsState()
    object Error : SectionsState()
    data class ShowSections(val name: String, val sections: Sections) : SectionsState()
    object Empty : SectionsState()
}
