/*
 * Pairs an offline asset with its learning unit; either one may be null.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteLearningResource

data class OfflineContentData(
    val asset: OfflineContentAssets? = null,
    val unit: RemoteLearningResource? = null,
)
