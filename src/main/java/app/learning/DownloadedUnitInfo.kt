/*
 * Pairs a learning resource with its download's error and offline flags.
 */
package app.learning

import br.com.quavofen.newwizme.domain.LearningResource

data class DownloadedUnitInfo(val isError: Boolean, val learningResource: LearningResource, val isOffline: Boolean)
