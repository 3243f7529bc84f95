/*
 * Extends ReadOnlyHolder with a read-only value of type T.
 */
package app.support2

interface ValueHolder<T> : ReadOnlyHolder<T> {
    val value: T
}
