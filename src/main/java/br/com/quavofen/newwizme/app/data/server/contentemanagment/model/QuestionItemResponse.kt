/*
 * A question with nullable text, id, category and choices; choices default to empty but may be
 * null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class QuestionItemResponse(
    val content: String? = null,
    val questionId: String? = null,
    val choices: List<QuestionChoicesResponse>? = listOf(),
    val questionCategory: String? = null
)
