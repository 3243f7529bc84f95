/*
 * Holds two reusable composable lambdas. One wraps the given ModalTransitionHelper in an
 * ActionCallback and hands it to showCoverScreen. The other draws an outline-tinted icon with a
 * localized description.
 */
package app.compose.text

import achievements.ui.ModalTransitionHelper
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.exercise2.showCoverScreen
import app.theme.LocalColors

object ResourceLambdas {
    val helperLambda: @Composable (ModalTransitionHelper) -> Unit = { helper ->
        showCoverScreen(ActionCallback(helper))
    }
    val errorContentLambda: @Composable () -> Unit = {
        val painter = painterResource(2131231492)
        val contentDescription = Localizer.getString2(2132017327) ?: stringResource(2132017327)
        Icon(painter, contentDescription, tint = LocalColors.current.outline)
    }
}
