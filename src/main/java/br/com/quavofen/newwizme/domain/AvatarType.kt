/*
 * Enum constants for avatar categories, each paired with a string id.
 */
package br.com.quavofen.newwizme.domain

enum class AvatarType(val id: String) {
    WIZARD_CHARACTERS("wizard_characters"),
    SUPERHERO_CHARACTERS("superhero_characters"),
    CLASSIC_FACES("classic_faces"),
    UNKNOWN("")
}
