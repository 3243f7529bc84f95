/*
 * Holds one choice answer where only status is non-null; toString labels it ChoiceAnswer.
 */
package app.content.model

data class ChoiceAnswer2(
    val choiceId: String?,
    val content: String?,
    val status: String,
    val assetUrl: String?
) {
    override fun toString(): String =
        "ChoiceAnswer(choiceId=$choiceId, content=$content, status=$status, assetUrl=$assetUrl)"
}
