/*
 * Reports the sheet as visible to the listener first, then suspends while the sheet animates open.
 */
package app.lessons.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun ShowBottomSheetEffect(onVisibilityChange: (Boolean) -> Unit,
                                  sheetState: ModalBottomSheetState,
) {
    onVisibilityChange.invoke(true)
    sheetState.show()
}
