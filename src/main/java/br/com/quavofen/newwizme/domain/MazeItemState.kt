/*
 * The four states a maze item can take; MazeItemChoice starts at DEFAULT.
 */
package br.com.quavofen.newwizme.domain

enum class MazeItemState {
    DEFAULT,
    SELECTED,
    WRONG,
    SUCCESS
}
