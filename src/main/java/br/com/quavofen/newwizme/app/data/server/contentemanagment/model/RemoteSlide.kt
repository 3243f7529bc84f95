/*
 * One ordered slide of a learning resource, with an optional exercise that defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteSlide(
    val id: String,
    val position : Int,
    val type : String,
    val exercise : RemoteExercise? = null
)
