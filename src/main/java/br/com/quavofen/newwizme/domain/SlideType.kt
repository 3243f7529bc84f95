/*
 * Slide kinds, each paired with the string id used for it.
 */
package br.com.quavofen.newwizme.domain

enum class SlideType(val id: String){
    STATIC("static"),
    EXERCISE("exercise")
}
