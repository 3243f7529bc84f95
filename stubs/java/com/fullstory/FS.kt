// Stand-in for FullStory's session-recording SDK (not served here): FullStory is an outside recording
// service, so the session only has a user identity that anonymize() clears.
package com.fullstory

object FS {
    @Volatile var identity: String? = null

    @JvmStatic fun anonymize() {
        identity = null
    }
}
