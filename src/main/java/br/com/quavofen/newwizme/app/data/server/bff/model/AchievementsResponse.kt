/*
 * Groups six achievement categories, each an AchievementDataResponse, with Gson mapping the
 * snake_case JSON keys onto the Kotlin names.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; keys missing from the
 * JSON keep an empty entry, and register matches by its own name.
 */
data class AchievementsResponse(
    @SerializedName("stand_out_student")
    val standOutStudent: AchievementDataResponse = AchievementDataResponse(),
    @SerializedName("achiever_of_the_class")
    val achieverOfTheClass: AchievementDataResponse = AchievementDataResponse(),
    @SerializedName("ace_of_initiative")
    val aceOfInitiative: AchievementDataResponse = AchievementDataResponse(),
    @SerializedName("super_speaker")
    val superSpeaker: AchievementDataResponse = AchievementDataResponse(),
    @SerializedName("stellar_listener")
    val stellarListener: AchievementDataResponse = AchievementDataResponse(),
    val register: AchievementDataResponse = AchievementDataResponse()
)
