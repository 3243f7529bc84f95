package app.support2

/**
 * The read-only side of ValueHolder; ValueHolder adds the value property.
 */
interface ReadOnlyHolder<T>
