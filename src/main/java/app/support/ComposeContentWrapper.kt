/*
 * Wraps content in an ItemStore that is saved and restored through the surrounding saveable
 * registry, then installs that store as the registry for everything composed inside content.
 */
package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

object ComposeContentWrapper {
    @Composable
    fun ContentWrapper(content: @Composable (SaveableStateHolder) -> Unit) {
        val registry = LocalSaveableStateRegistry.current
        // Keyed on the parent registry, so a different parent produces a new store. The Saver
        // writes performSave's map and rebuilds a store around the restored map.
        val state = rememberSaveable(
            registry,
            saver = Saver<ItemStore, Map<String, List<Any?>>>(
                save = { it.performSave() },
                restore = { restored -> ItemStore(parentItemStore = registry, items = restored) }
            )
        ) {
            ItemStore(parentItemStore = registry, items = emptyMap())
        }
        CompositionLocalProvider(LocalSaveableStateRegistry provides state) {
            // Created inside the provider so the holder saves into this store rather than into the
            // parent registry.
            state.wrappedHolderState.value = rememberSaveableStateHolder()
            content(state)
        }
    }
}
