/*
 * Models an order-the-sentence exercise; one factory builds it from a local sentence, the other
 * from server values with no word items.
 */
package br.com.quavofen.newwizme.domain

data class OrderTheSentence(
    val value: String,
    val answer: String,
    val sentenceList: List<OrderTheSentenceItem>,
) {
    companion object {
        fun createOrderTheSentence(value: String, extraWords: String? = null) =
            OrderTheSentence(
                value = value.appendExtraWords(extraWords),
                answer = value,
                sentenceList = value.appendExtraWords(extraWords).toSentenceItemList()
            )

        fun createOrderTheSentenceForBackend(value: String, backendShuffledValue: String) =
            OrderTheSentence(
                value = value,
                answer = backendShuffledValue,
                sentenceList = emptyList()
            )
    }
}
