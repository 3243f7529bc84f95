/*
 * One entry of StatesResponse.states: a state's id and acronym, both nullable.
 */
package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

data class StateResponse(
    val id: String? = "",
    val acronym: String? = ""
)
