package br.com.quavofen.newwizme.domain

data class Exercise(
    val id: String? = "",
    val skipable: Boolean? = true,
    val title: String? = null,
    val listOfSelfAssessmentTitles: List<SelfAssessmentTableInfo> = listOf(),
    val instructions: String? = null,
    val content: String? = null,
    val asset: ExerciseAsset? = null,
    val exerciseType: ExerciseType,
    val attemptsLeft: Int?,
    val choices: List<ExerciseChoice>,
    val type: LearningResourceType? = null,
    val exerciseTheme: ExerciseTheme? = null,
    /** False for a slide that was skipped before: it gets a single attempt. */
    val allowMultipleAttempts: Boolean = true,
    /** False for a skipped slide shown again offline: its exercise cannot be answered. */
    val isEnabled: Boolean = true
) {
    /**
     * Correction is shown for every resource type except DIAGNOSIS_PRE, including when type is
     * null.
     */
    fun showCorrection(): Boolean {
        return type != LearningResourceType.DIAGNOSIS_PRE
    }
}
