package br.com.quavofen.newwizme.app.container

import br.com.quavofen.newwizme.app.data.database.SessionManager
import com.segment.analytics.kotlin.core.Analytics

/**
 * App-wide holders that WalkerApp fills in onCreate: the Segment analytics client and the session.
 */
object AppContainer {
    var analytics: Analytics? = null

    lateinit var sessionManager: SessionManager
}
