/*
 * Makes a popUpTo call inclusive, so the progress target is popped too.
 */
package app.progress.navigation

import androidx.navigation.PopUpToBuilder

val ProgressPopUpToInclusiveConfig: (PopUpToBuilder) -> Unit = { popUpTo -> 
    popUpTo.inclusive = true
}
