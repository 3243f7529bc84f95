/*
 * Shows a rounded map card with one marker per school, using a selected or unselected icon for
 * each. The camera state is remembered under initialLatLng, so pans and zooms made by the user
 * survive recomposition while that point stays the same. Each recomposition rebuilds the markers
 * from the schools list.
 */
package app.menu

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import br.com.quavofen.newwizme.app.theme.AppShapes
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.School
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

@Composable
fun SchoolMap(
    schools: List<School>,
    context: Context,
    initialLatLng: LatLng,
) {
    // Camera starts at zoom 12 with no tilt and no bearing, and again whenever initialLatLng changes.
    val cameraPositionState = remember(initialLatLng) {
        CameraPositionState(
            position = CameraPosition(initialLatLng, 12f, 0f, 0f)
        )
    }
    // The card takes the full width, gets a fixed height from a dimension resource, and is inset
    // only at the sides.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.map_height))
            .padding(horizontal = dimensionResource(id = R.dimen.spacing_map_horizontal)),
        shape = AppShapes.large,
    ) {
        // The map reads and updates the remembered camera state, so the user's camera moves are
        // kept until a new initialLatLng replaces that state.
        GoogleMap(
            cameraPositionState = cameraPositionState,
        ) {
            // Markers are rebuilt from the list on each recomposition. An empty list shows the map
            // with no markers.
            schools.forEach {
                // The selected flag picks the drawable, and bitmapDescriptorFromVector is then
                // called on that resource id with the context.
                val icon = if (it.selected) {
                    R.drawable.selected_school
                } else {
                    R.drawable.unselected_school
                }.bitmapDescriptorFromVector(context)
                // The marker is pinned at the school's latitude and longitude. The school's name
                // is its title.
                Marker(
                    state = MarkerState(position = LatLng(it.latitude, it.longitude)),
                    draggable = false,
                    title = it.name,
                    icon = icon,
                )
            }
        }
    }
}
