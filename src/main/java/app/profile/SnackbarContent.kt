/*
 * Four mutable composable slots, each starting as the matching snackbar icon lambda; reassigning a
 * slot changes what every later reader gets.
 */
package app.profile

import androidx.compose.runtime.Composable

object SnackbarContent {

    var contentOne: @Composable () -> Unit =
        SnackbarIconOne.instance

    var contentTwo: @Composable () -> Unit =
        SnackbarIconTwo.instance

    var contentThree: @Composable () -> Unit =
        SnackbarIconThree.instance

    var contentFour: @Composable () -> Unit =
        SnackbarIconFour.instance

}
