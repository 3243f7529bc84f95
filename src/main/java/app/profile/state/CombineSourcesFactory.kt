/*
 * Makes a null-filled array with one slot for each source flow.
 */
package app.profile.state

import kotlinx.coroutines.flow.Flow

class CombineSourcesFactory(private val sources: Array<Flow<Any?>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls<Any>(sources.size)
}
