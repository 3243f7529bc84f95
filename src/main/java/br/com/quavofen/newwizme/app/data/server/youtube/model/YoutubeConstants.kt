/*
 * Query constants; PART and MAX_RESULT supply YoutubeService's defaults of snippet and four
 * results.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

object YoutubeConstants{

    const val PART = "snippet"

    const val MAX_RESULT = 4

    const val CHANNEL_ID = "YOUR_CHANNEL_ID"
}
