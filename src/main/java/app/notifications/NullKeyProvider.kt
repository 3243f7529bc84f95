/*
 * A key selector that ignores its item and always returns null.
 */
package app.notifications

internal object NullKeyProvider : Function1<Any?, Any?> {
    override operator fun invoke(item: Any?): Any? = null
}
