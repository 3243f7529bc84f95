/*
 * Describes a school with contact details, coordinates and a selection flag that defaults to
 * false.
 */
package br.com.quavofen.newwizme.domain

data class School(
        val id: String,
        val imageUrl: String,
        val name: String,
        val address: String,
        val telephone: String,
        val email: String,
        val latitude: Double,
        val longitude: Double,
        val selected: Boolean = false
) {

    companion object {
        /**
         * Builds a blank school: every string empty, both coordinates zero and selected false.
         */
        fun empty(): School{
            return School(
                    id = "",
                    imageUrl = "",
                    name = "",
                    address = "",
                    telephone = "",
                    email = "",
                    latitude = 0.0,
                    longitude = 0.0,
                    selected = false
            )
        }
    }
}
