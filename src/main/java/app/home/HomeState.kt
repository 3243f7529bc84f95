/*
 * Holds the home screen's state, which the HomeViewModel extensions update by copying
 * uiState.value with new fields. Every field has a default, so HomeState() is a valid starting
 * state, and isPremium and badgesInfoState stay null until they are assigned.
 */
package app.home

import app.data.repository.VideoCard
import br.com.quavofen.newwizme.domain.BadgesInfoState
import br.com.quavofen.newwizme.domain.CourseInteractions
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.School

/**
 * message defaults to Message(0L, null), and courseInteractions defaults to an empty
 * CourseInteractions, the same value getInteractions falls back to when it fails.
 */
data class HomeState(
    val isPremium: Boolean? = null,
    val userName: String = "",
    val currentCourse: String? = null,
    val school: School = School.empty(),
    val isContinueLearning: Boolean = false,
    val showFootbar: Boolean = false,
    val resources: List<LearningResource> = emptyList(),
    val youtubeList: List<VideoCard> = emptyList(),
    val spotifyPlaylist: List<VideoCard> = emptyList(),
    val schoolFreemiumList: List<School> = emptyList(),
    val badgesInfoState: BadgesInfoState? = null,
    val message: Message = Message(0L, null),
    val courseInteractions: CourseInteractions = CourseInteractions(),
    val feedbackState: FeedbackState = FeedbackState(),
    val showNoInternetState: Boolean = false,
)
