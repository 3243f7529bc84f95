// Stand-in for FullStory's bytecode-instrumentation hooks (not served here): logging goes to
// android.util.Log, connections are handed back unwrapped, and init has no recorder to start.
package com.fullstory.instrumentation

import android.content.Context
import android.util.Log
import java.net.URLConnection

object InstrumentInjector {
    @JvmStatic fun init(application: Context, base: Context) {}

    @JvmStatic fun log_d(tag: String?, msg: String): Int = Log.d(tag, msg)

    @JvmStatic fun log_e(tag: String?, msg: String): Int = Log.e(tag, msg)

    @JvmStatic fun log_v(tag: String?, msg: String): Int = Log.v(tag, msg)

    @JvmStatic fun urlconnection_wrapInstance(connection: URLConnection): URLConnection = connection
}
