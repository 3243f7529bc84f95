/*
 * Models the answer recorded for one slide: an overall status, its choice answers, and an optional
 * attempt count and results-hiding flag. The companion factories build each answer shape. Some
 * fill the top-level slide and resource ids; others leave them at their empty defaults and carry
 * ids inside the single ChoiceAnswer.
 */
package br.com.quavofen.newwizme.domain

data class SlideAnswer(
    val slideId: String = "",
    val learningResourceId: String = "",
    val slideStatus: AnswerStatus,
    val answers: List<ChoiceAnswer>,
    val attempt: Int? = null,
    val hideResults: Boolean? = null
){
    companion object {
        /**
         * A skipped slide keeps both ids at the top level and has an empty answer list, not a
         * placeholder choice.
         */
        fun createSlideAnswerSkipped(
            slideId:String,
            learningResourceId: String
        ): SlideAnswer {
            return SlideAnswer(
                slideId = slideId,
                learningResourceId = learningResourceId,
                slideStatus = AnswerStatus.SKIPPED,
                answers = listOf()
            )
        }

        /**
         * The slide status is copied from its one choice, so the slide is right or wrong exactly
         * when that choice is.
         */
        fun createSlideAnswerSingleChoice(
            choiceAnswer: ChoiceAnswer
        ):SlideAnswer{
            return SlideAnswer(
                slideStatus = choiceAnswer.status,
                answers = listOf(
                    choiceAnswer
                )
             )
        }

        /**
         * Same shape as the single-choice builder, plus an attempt count that stays null when
         * omitted.
         */
        fun createSlideAnswerSingleChoicePronunciation(
            choiceAnswer: ChoiceAnswer,
            attempt:Int? = null
        ):SlideAnswer{
            return SlideAnswer(
                slideStatus = choiceAnswer.status,
                answers = listOf(
                    choiceAnswer
                ),
                attempt = attempt
                )
        }

        /**
         * The status is always COMPLETED. The ids go into the lone ChoiceAnswer, not the
         * SlideAnswer's own fields, and hideResults defaults to false here rather than null.
         */
        fun createSlideAnswerComplete(
            learningResourceId: String? = null,
            slideId: String? = null,
            exerciseId: String? = null,
            hideResults: Boolean? = false
        ): SlideAnswer {

            return SlideAnswer(
                slideStatus = AnswerStatus.COMPLETED,
                answers = listOf(
                    ChoiceAnswer(
                        learningResourceId?.replace(".",""),
                        slideId,
                        AnswerStatus.COMPLETED,
                        exerciseId
                    )
                ),
                hideResults = hideResults
            )
        }

        /**
         * The slide takes the caller's status, but its lone choice is always COMPLETED and carries
         * only the dot-stripped choiceId.
         */
        fun createAnswerPririVikComplete(
            slideStatus: AnswerStatus,
            slideId: String,
            learningResourceId: String,
            choiceId: String? = null
        ): SlideAnswer {

            return SlideAnswer(
                slideId = slideId,
                learningResourceId = learningResourceId,
                slideStatus = slideStatus,
                answers = listOf(
                    ChoiceAnswer(
                        choiceId?.replace(".",""),
                        null,
                        AnswerStatus.COMPLETED,
                        null
                    )
                )
            )
        }

        /**
         * The slide is marked WRONG while its choice records DONT_KNOW.
         */
        fun createSlideAnswerIDoNotKnow(
            slideId: String,
            learningResourceId: String,
        ):SlideAnswer{
            return SlideAnswer(
                slideId = slideId,
                learningResourceId = learningResourceId,
                slideStatus = AnswerStatus.WRONG,
                answers = listOf(
                    ChoiceAnswer(
                        status = AnswerStatus.DONT_KNOW
                    )
                )
            )
        }

    }
}
