/*
 * Formats an operating-system token as os/family, adding /version only when a version is present.
 */
package app.useragent

import aws.smithy.kotlin.runtime.util.OsFamily

public data class OperatingSystem public constructor(
    public val family: OsFamily,
    public val version: String?,
) {
    override fun toString(): String {
        var result = buildString {
            append("os/")
            append(
                when (family) {
                    OsFamily.Unknown -> "other"
                    else -> family
                }
            )
        }

        if (version != null) {
            // Version is URL-encoded, so a value of 10 Pro is appended as /10+Pro.
            result += "/${java.net.URLEncoder.encode(version, "UTF-8")}"
        }

        return result
    }
}
