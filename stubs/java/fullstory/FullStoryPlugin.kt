// Stand-in for FullStory's Segment plugin (not served here): FullStory is an outside recording service,
// so this enrichment plugin passes each event on unchanged.
package fullstory

import android.content.Context
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin

class FullStoryPlugin(@Suppress("unused") private val context: Context) : Plugin {
    override val type: Plugin.Type = Plugin.Type.Enrichment
    override lateinit var analytics: Analytics
}
