/*
 * Holds a user's personal, location, preference and school details. It is a plain class, not a
 * data class, so two profiles are equal only if they are the same instance.
 */
package br.com.quavofen.newwizme.domain

class Profile(
        val id: String,
        val firstName: String,
        val lastName: String,
        val address: String,
        val phone: String,
        val avatar: String,
        val city: String,
        val state: String,
        val country: String,
        val latitude: Double,
        val longitude: Double,
        val language: String,
        val theme: String,
        val currentCourse: String,
        val dyslexia: Boolean,
        val onboardingStatus: String,
        val onboardingCompletedDate: String,
        val birthday: String,
        val school: School
) {

    companion object {
        /**
         * Builds a placeholder profile: every string is empty except language, which is "en". Both
         * coordinates are 0.0, dyslexia is false, and school comes from School.empty().
         */
        fun empty() = Profile(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                0.0,
                0.0,
                "en",
                "",
                "",
                false,
                "",
                "",
                "",
                School.empty()
        )
    }
}
