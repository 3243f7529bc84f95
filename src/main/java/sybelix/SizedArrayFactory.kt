/*
 * Supplies a fresh array filled with nulls, with one slot for each flow.
 */
package sybelix

import kotlinx.coroutines.flow.Flow
import kotlin.jvm.functions.Function0

class SizedArrayFactory<T>(val flows: Array<Flow<T>>) : Function0<Array<T?>> {
    override fun invoke(): Array<T?> = arrayOfNulls<Any?>(flows.size) as Array<T?>
}
