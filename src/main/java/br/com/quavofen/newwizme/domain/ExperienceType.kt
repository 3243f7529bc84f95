package br.com.quavofen.newwizme.domain

/**
 * Rating values; NOT_GOOD's description uses a space, unlike its name.
 */
enum class ExperienceType(val description: String){
    GOOD("GOOD"), NOT_GOOD("NOT GOOD"), IDLE("")
}
