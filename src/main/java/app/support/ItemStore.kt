package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * The registry and state holder ComposeContentWrapper provides to its content. Values are saved in
 * a registry restored from items that saves what parentItemStore can save; item states go to the
 * wrapped holder, which keeps the states of keys no longer composed until the next save drops them.
 */
class ItemStore(
    parentItemStore: SaveableStateRegistry?,
    items: Map<String, List<Any?>>,
    private val registry: SaveableStateRegistry =
        SaveableStateRegistry(items) { parentItemStore?.canBeSaved(it) ?: true }
) : SaveableStateRegistry by registry, SaveableStateHolder {

    val wrappedHolderState: MutableState<SaveableStateHolder?> = mutableStateOf(null)

    /** Keys composed before and disposed since; AddToListAction adds them. */
    val composedKeys: MutableSet<Any?> = mutableSetOf()

    override fun performSave(): Map<String, List<Any?>> {
        val holder = wrappedHolderState.value
        if (holder != null) {
            composedKeys.forEach { key -> if (key != null) holder.removeState(key) }
        }
        return registry.performSave()
    }

    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) {
        val holder = requireNotNull(wrappedHolderState.value) { "null wrappedHolder" }
        holder.SaveableStateProvider(key, content)
        DisposableEffect(key) {
            composedKeys.remove(key)
            AddToListAction(this@ItemStore, key)
        }
    }

    override fun removeState(key: Any) {
        val holder = requireNotNull(wrappedHolderState.value) { "null wrappedHolder" }
        holder.removeState(key)
    }
}
