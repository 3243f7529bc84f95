/*
 * One choice, with required non-null id and name strings.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class QuestionChoicesResponse(
    val id: String,
    val name: String
)
