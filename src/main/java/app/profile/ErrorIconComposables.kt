/*
 * Supplies two icon lambdas for error slots, using the same two drawables and primary tint as
 * EmptyIconComposables. Because contentDescription is null, accessibility services treat both
 * icons as decorative.
 */
package app.profile

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.LocalColors

object ErrorIconComposables {
    val FirstIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = app.design.R.drawable.default_empty_icon),
            contentDescription = null,
            tint = LocalColors.current.primary
        )
    }

    val SecondIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = app.design.R.drawable.empty_icon),
            contentDescription = null,
            tint = LocalColors.current.primary
        )
    }
}
