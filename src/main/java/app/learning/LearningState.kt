package app.learning

import br.com.quavofen.newwizme.domain.CourseProgress
import br.com.quavofen.newwizme.domain.LearningResource

/**
 * The defaults give an empty course with no resources, no loader and no download result.
 */
data class LearningState(
    val showLoading: Boolean = false,
    val requireAuthentication: Boolean = false,
    val isFreemium: Boolean = false,
    val courseProgress: CourseProgress = CourseProgress.empty(),
    val isFreemiumUser: Boolean = false,
    val isTrailCourse: Boolean = false,
    val showErrorMessage: Boolean = false,
    val showNoInternetState: Boolean = false,
    val downloadResult: DownloadResult? = null,
    val downloadedUnitInfo: DownloadedUnitInfo? = null,
    val syncAnswerInfo: SyncAnswerInfo? = null,
    val onlineResources: List<LearningResource> = emptyList(),
    val offlineResources: List<LearningResource> = emptyList(),
    val selectingDownloadUnits: Boolean = false,
)
