/*
 * Provides an object that is both a mutable attribute store and a coroutine scope. Every set, get,
 * keys, remove and contains call is forwarded to the store taken from a StoreHolder, which
 * defaults to a MapStore.
 */
package app.context

import app.meta.AppLog
import aws.smithy.kotlin.runtime.collections.MutableAttributes as LocationState
import attributes.MapStore
import aws.smithy.kotlin.runtime.collections.AttributeKey as StoreKey
import kotlinx.coroutines.CoroutineScope

class StoreScope(
    holder: StoreHolder
) : LocationState,
    CoroutineScope {

    constructor() : this(StoreHolder())

    /**
     * The holder's store is read once here, so reassigning holder.store afterwards does not change
     * which store this scope uses.
     */
    private val store = holder.store
    val attributes = holder.store
    override val coroutineContext = AppLog.newContext()

    class StoreHolder {

        var store: LocationState = MapStore()
    }

    override fun <T : Any> set(key: StoreKey<T>, value: T) =
        store.set(key, value)

    override fun keys(): Set<StoreKey<*>> =
        store.keys()

    override fun <T> get(key: StoreKey<T>): T =
        store.get(key)

    override fun <T> remove(key: StoreKey<T>) =
        store.remove(key)

    override fun contains(key: StoreKey<*>): Boolean =
        store.contains(key)
}
