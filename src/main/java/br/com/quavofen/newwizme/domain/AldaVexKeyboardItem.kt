/*
 * Pairs a single character with an integer id for a key.
 */
package br.com.quavofen.newwizme.domain

data class AldaVexKeyboardItem(
    val id: Int,
    val char: Char
) {
}
