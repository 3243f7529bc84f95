/*
 * Picks which of TabShape's two outlines a tab gets.
 */
package app.ui.maze

enum class TabSide {
    LEFT,
    RIGHT
}
