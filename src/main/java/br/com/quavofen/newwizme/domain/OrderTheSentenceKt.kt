/*
 * String helpers that append extra words to a sentence and split it into word items.
 */
@file:JvmName("OrderTheSentenceKt")

package br.com.quavofen.newwizme.domain

fun String.appendExtraWords(extraWords: String?): String =
    if (extraWords.isNullOrEmpty()) this else "$this $extraWords"

/**
 * Each id is the word's position, and repeated spaces produce empty items.
 */
fun String.toSentenceItemList(): List<OrderTheSentenceItem> =
    split(" ").mapIndexed { index, text ->
        OrderTheSentenceItem(
            id = index,
            text = text
        )
    }
