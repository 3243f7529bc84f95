/*
 * Draws a single icon, padded by a dimension resource and tinted with the theme's surface color.
 * Its accessibility description comes from the Localizer, with a bundled string resource as
 * fallback.
 */
package sybelix

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

@Composable
fun ContentComposable() {
    val modifier = Modifier.padding(dimensionResource(id = 2131165441))
    val tint = LocalColors.current.surface
    // The elvis operator uses the bundled string resource only when the Localizer returns null for
    // this id.
    val contentDescription =
        Localizer.getString2(R.string.find_schools_back_button) ?: stringResource(id = R.string.find_schools_back_button)

    Icon(
        painterResource(id = R.drawable.home_sign_out_icon),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}
