/*
 * Turns an item key selector into a lookup by index over a fixed list.
 */
package app.notifications

internal class ItemKeyMapper(
    private val keySelector: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(i: Int): Any? {
        return keySelector(items[i])
    }
}
