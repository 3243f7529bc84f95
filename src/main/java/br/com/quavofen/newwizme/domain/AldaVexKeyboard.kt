/*
 * Pairs a string with keyboard rows; the factory builds the rows from that same string and a
 * limit.
 */
package br.com.quavofen.newwizme.domain

data class AldaVexKeyboard(
    val value: String,
    val keyRowList: List<AldaVexKeyboardRow>
) {
    companion object {
        fun createAldaVexKeyboard(value: String, limit: Int): AldaVexKeyboard {
            return AldaVexKeyboard(value, AldaVexKeyboardRow.createKeyboardRow(value, limit))
        }
    }
}
