/*
 * Decides whether an installed app version is behind a remote one by comparing three dot-separated
 * numeric parts in order.
 */
package br.com.quavofen.newwizme.app.data.server.iam

object ForceUpdateSemanticMethodHandler {
    // True when the remote "major.minor.patch" version is newer than the current one
    fun processResponse(currentVersion: String, remoteVersion: String): Boolean {
        // Stays false unless both versions split into exactly three parts, so a two-part or
        // four-part version never counts as outdated.
        var mensagemRetornoDeErro = false

        val currentVersionSplitted = currentVersion.split(".")
        val remoteVersionSplitted = remoteVersion.split(".")

        if (currentVersionSplitted.size == 3 && remoteVersionSplitted.size == 3) {
            // Each part goes through toInt, so a non-numeric part such as "1.2.beta" throws
            // NumberFormatException out of this method.
            val currentMajor = currentVersionSplitted[0].toInt()
            val remoteMajor = remoteVersionSplitted[0].toInt()
            val currentMinor = currentVersionSplitted[1].toInt()
            val remoteMinor = remoteVersionSplitted[1].toInt()
            val currentPatch = currentVersionSplitted[2].toInt()
            val remotePatch = remoteVersionSplitted[2].toInt()

            // Major decides first, then minor, then patch. Parts compare as numbers, so current
            // 1.9.0 against remote 1.10.0 gives true, and equal versions give false.
            mensagemRetornoDeErro =
                if (currentVersionSplitted.size != 3 || remoteVersionSplitted.size != 3) {
                    true
                } else (currentMajor < remoteMajor) ||
                    (currentMajor == remoteMajor && currentMinor < remoteMinor) ||
                    (currentMajor == remoteMajor && currentMinor == remoteMinor && currentPatch < remotePatch)
        }

        return mensagemRetornoDeErro
    }
}
