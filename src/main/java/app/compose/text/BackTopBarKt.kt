/*
 * Draws a top app bar in the theme's bright surface colour. The bar holds a back button that calls
 * the caller's onBackClick, followed by an image picked from the current asset theme.
 */
package app.compose.text

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.appBarImageRes

@Composable
fun BackTopBar(onBackClick: () -> Unit) {
    val backgroundColor = LocalColors.current.surfaceBright;
    TopAppBar(backgroundColor = backgroundColor) {
        // The back icon comes from ContentLambdas.contentLambda; taps go straight to onBackClick.
        IconButton(onClick = onBackClick, content = ContentLambdas.contentLambda);
        val painter = painterResource(LocalAssets.current.appBarImageRes);
        // The Localizer text wins, and the string resource is read only when Localizer.getString2
        // returns null.
        val contentDescription = Localizer.getString2(2132017251) ?: stringResource(2132017251);
        Image(painter, contentDescription);
    };
}
