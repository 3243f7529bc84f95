/*
 * Splits a string into keyboard rows of up to rowLength keys, each key keeping its position in the
 * whole string.
 */
package br.com.quavofen.newwizme.domain

data class AldaVexKeyboardRow(
    val index: Int,
    val keyItemList: List<AldaVexKeyboardItem>
) {

    companion object {
        fun createKeyboardRow(value: String, rowLength: Int): List<AldaVexKeyboardRow> {
            val size = value.length
            // rowLength must be above zero, or this division throws.
            val rows = size / rowLength

            val keyboardRows: MutableList<AldaVexKeyboardRow> = mutableListOf()

            var index = 0
            // The extra pass takes leftover keys: 7 characters with rowLength 3 give rows of 3, 3
            // and 1; an empty last pass is dropped.
            repeat(rows + 1) {

                val keyItemList: MutableList<AldaVexKeyboardItem> = mutableListOf()
                for (i in 0 until rowLength) {
                    if (index == value.length) {
                        break
                    }

                    val character = value[index]
                    keyItemList.add(AldaVexKeyboardItem(index, character))
                    index++
                }

                // The row index is the position right after the row's last key
                if (keyItemList.isNotEmpty()) keyboardRows.add(AldaVexKeyboardRow(index, keyItemList))
            }

            return keyboardRows
        }
    }
}
