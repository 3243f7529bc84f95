package br.com.quavofen.newwizme.domain

/**
 * One word of an order-the-sentence exercise; id is the word's position in the sentence.
 */
data class OrderTheSentenceItem(
    val id: Int,
    val text: String,
)
