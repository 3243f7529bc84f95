/*
 * Disposal handle that, once disposed, adds its value to owner.composedKeys.
 */
package app.support

import androidx.compose.runtime.DisposableEffectResult

class AddToListAction(val owner: ItemStore, val value: Any?) : DisposableEffectResult {
    override fun dispose() {
        owner.composedKeys.add(value)
    }
}
