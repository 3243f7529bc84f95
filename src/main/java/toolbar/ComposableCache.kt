/*
 * Keeps two composable icon lambdas in a singleton, so the same lambda instances are reused
 * wherever they are passed as content. Each draws a drawable tinted with the current surface
 * colour. Its description comes from Localizer, or from the string resource when Localizer returns
 * null.
 */
package toolbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors

object ComposableCache {
    val closeIconLambda: @Composable () -> Unit = {
        val painter = painterResource(2131231565);
        val tint = LocalColors.current.surface;
        val contentDescription = Localizer.getString2(2132017342) ?: stringResource(2132017342);
        Icon(painter, contentDescription, tint = tint);
    };
    val backIconLambda: @Composable () -> Unit = {
        val painter = painterResource(2131231419);
        val tint = LocalColors.current.surface;
        val contentDescription = Localizer.getString2(2132017326) ?: stringResource(2132017326);
        Icon(painter, contentDescription, tint = tint);
    };
}
