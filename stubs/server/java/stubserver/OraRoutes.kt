// Stand-in backend for the app's services, for tests and the start command: ORA pronunciation scoring routes (OraService) under /ora/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun registerOraRoutes(router: Router, state: StubState) {

    // Header "tenant" + multipart "recording" (the audio file; the app names the file "audio/wav"),
    // "referenceText" and "vendor" -> FileUploadResponseOra {"overall_score", "service": the vendor,
    // "wordsAccuracy": [{"word", "accuracyScore"}]}. Each word's score follows the word and the recording's
    // size; the upload (size, text, vendor, tenant) is kept in the state. 400 when a part or the tenant is missing.
    router.post("/ora/performance") { req ->
        val user = req.currentUser()
        val tenant = req.header("tenant")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "tenant header is required", "tenant")
        val parts = multipart(req)
        val recording = parts.firstOrNull { it.name == "recording" && it.fileName != null } ?: parts.firstOrNull { it.fileName != null }
            ?: throw HttpError(400, "recording is required", "recording")
        if (recording.bytes.isEmpty()) throw HttpError(400, "recording is empty", "recording")
        val text = parts.firstOrNull { it.name == "referenceText" }?.text?.takeIf { it.isNotBlank() }
            ?: throw HttpError(400, "referenceText is required", "referenceText")
        val vendor = parts.firstOrNull { it.name == "vendor" }?.text?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "vendor is required", "vendor")
        val scores = wordScores(text, recording.bytes.size)
        val overall = if (scores.isEmpty()) 0 else scores.sumOf { it.second } / scores.size
        state.performances += JsonObject().apply {
            addProperty("userId", user.id)
            addProperty("tenant", tenant)
            addProperty("vendor", vendor)
            addProperty("referenceText", text)
            addProperty("size", recording.bytes.size)
            addProperty("overallScore", overall)
        }
        ok(JsonObject().apply {
            addProperty("overall_score", overall)
            addProperty("service", vendor)
            add("wordsAccuracy", JsonArray().apply {
                scores.forEach { (word, score) ->
                    add(JsonObject().apply {
                        addProperty("word", word)
                        addProperty("accuracyScore", score)
                    })
                }
            })
        })
    }
}
