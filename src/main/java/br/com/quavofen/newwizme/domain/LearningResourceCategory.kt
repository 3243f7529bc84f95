/*
 * Maps each category constant to a lowercase string id.
 */
package br.com.quavofen.newwizme.domain

enum class LearningResourceCategory(val id: String) {
    SLIDE("slide"), SECTION("section"), WALKER_BATTLE("walker_battle"), RESULT("result")
}
