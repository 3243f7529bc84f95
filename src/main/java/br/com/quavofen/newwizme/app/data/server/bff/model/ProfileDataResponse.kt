package br.com.quavofen.newwizme.app.data.server.bff.model

import br.com.quavofen.newwizme.domain.School

/**
 * One profile of ProfileResponse. Only id is required; the mapper fills the other fields with
 * defaults when they are missing.
 */
data class ProfileDataResponse(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val language: String? = null,
    val theme: String? = null,
    val currentCourse: String? = null,
    val dyslexia: Boolean? = null,
    val onboardingStatus: String? = null,
    val onboardingCompletedDate: String? = null,
    val birthday: String? = null,
    val school: School? = null,
)
