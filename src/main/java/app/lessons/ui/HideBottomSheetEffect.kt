/*
 * Reports the sheet as hidden to the listener first, then suspends while the sheet animates
 * closed.
 */
package app.lessons.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun HideBottomSheetEffect(onVisibilityChange: (Boolean) -> Unit,
                                 sheetState: ModalBottomSheetState,
) {
    onVisibilityChange.invoke(false)
    sheetState.hide()
}
