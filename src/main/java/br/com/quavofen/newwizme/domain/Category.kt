/*
 * Enumerates 25 categories, each paired with a string id, and every id is distinct, so any id maps
 * back to at most one constant.
 */
package br.com.quavofen.newwizme.domain

/**
 * id holds the snake_case string form, and converting from it needs a search such as entries.first
 * { it.id == value }, because valueOf matches the constant name rather than id.
 */
enum class Category(val id: String) {
    MAZE("maze"),
    PRONUNCIATION_PRACTICE("pronunciation_practice"),
    ORAL_PRACTICE("oral_practice"),
    RECORDING("recording"),
    DUBBING("dubbing"),
    FILL_IN_THE_BLANK("fill_in_the_blank"),
    FILL_IN_THE_PARAGRAPH("fill_in_the_paragraph"),
    ORDER_SENTENCE("order_sentence"),
    VIDEO("video"),
    THERE_AND_AROUND("there_and_around"),
    ZERO_CLASS("zero_class"),
    MULTIPLE_CHOICE("multiple_choice"),
    TYPE_IN_THE_BLANK("type_in_the_blank"),
    PUT_IN_ORDER("put_in_order"),
    SELF_ASSESSMENT("self_assessment"),
    PICTIONARY("pictionary"),
    WORKBOOK_AUDIO("workbook_audio"),
    STUDENTBOOK_AUDIO("studentbook_audio"),
    READING_COMPREHENSION("reading_comprehension"),
    LISTENING_COMPREHENSION("listening_comprehension"),
    SPELLING_BEE("spelling_bee"),
    FIGURE_IT_OUT("figure_it_out"),
    WHO_AM_I("who_am_i"),
    TONGUE_TWISTTER("tongue_twister"),
    SCRAMBLED_LETTERS("scrambled_letters");
}
