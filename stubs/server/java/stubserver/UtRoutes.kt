// Stand-in backend for the app's services, for tests and the start command: Utility routes (UtilityService) under /ut/.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** One part of a multipart/form-data body: its form name, its file name (file parts only) and its bytes. */
class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
    val text: String get() = bytes.toString(Charsets.UTF_8)
}

fun registerUtRoutes(router: Router, state: StubState) {

    // SurveyRequest {"userId", "profileId", "email", "name", "rate", "feedback", "device"}: kept in the state;
    // everything but "feedback" is required and "rate" is the app's ExperienceType description, "GOOD" or "NOT GOOD". No body.
    router.post("/ut/survey") { req ->
        req.currentUser()
        val body = req.json()
        for (field in listOf("userId", "profileId", "email", "name", "rate", "device")) {
            if (body.str(field).isNullOrBlank()) throw HttpError(400, "$field is required", field)
        }
        if (body.str("rate") !in listOf("GOOD", "NOT GOOD")) throw HttpError(400, "rate must be GOOD or NOT GOOD", "rate")
        state.surveys += body.deepCopy()
        ok(null)
    }

    // Multipart "location" (a folder, e.g. /uploads/audios) + "file" -> FileUploadResponse {"data": {"url"}}.
    // The upload's size is kept for scoring/text, which takes the url back.
    router.post("/ut/files/upload") { req ->
        req.currentUser()
        val parts = multipart(req)
        val location = parts.firstOrNull { it.name == "location" }?.text?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "location is required", "location")
        val file = parts.firstOrNull { it.name == "file" && it.fileName != null }
            ?: throw HttpError(400, "file is required", "file")
        if (file.bytes.isEmpty()) throw HttpError(400, "file is empty", "file")
        val fileName = state.newId("upload") + "-" + file.fileName!!.substringAfterLast('/')
        val url = "http://${host(req)}/ut/files${"/" + location.trim('/')}/$fileName"
        state.uploads += JsonObject().apply {
            addProperty("url", url)
            addProperty("location", location)
            addProperty("fileName", file.fileName)
            addProperty("size", file.bytes.size)
        }
        ok(data(JsonObject().apply { addProperty("url", url) }))
    }

    // ScoringTextBody {"text", "fileUrl", "languageCourse"} -> ScoringTextResponse {"data": {"average", "words":
    // {"values": [{"first": word, "second": score}]}, "correct"}}. fileUrl must be a files/upload url (404
    // otherwise); scores follow the words and the recording's size, so the same upload scores the same.
    router.post("/ut/scoring/text") { req ->
        req.currentUser()
        val body = req.json()
        val text = body.str("text")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "text is required", "text")
        val fileUrl = body.str("fileUrl")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "fileUrl is required", "fileUrl")
        body.str("languageCourse")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "languageCourse is required", "languageCourse")
        val upload = state.uploads.firstOrNull { it.str("url") == fileUrl } ?: throw HttpError(404, "File $fileUrl not found", "fileUrl")
        val scores = wordScores(text, upload.get("size").asInt)
        val average = if (scores.isEmpty()) 0 else scores.sumOf { it.second } / scores.size
        ok(data(JsonObject().apply {
            addProperty("average", average)
            add("words", JsonObject().apply {
                add("values", JsonArray().apply {
                    scores.forEach { (word, score) ->
                        add(JsonObject().apply {
                            addProperty("first", word)
                            addProperty("second", score)
                        })
                    }
                })
            })
            addProperty("correct", average >= PASSING_SCORE)
        }))
    }

    // OfflineContentResponse: {"data": {"asset": {"url", "size", "version"}, "unit": the whole unit tree with slides}};
    // the url is the zip below. 404 when the course or unit is unknown or the unit is not in the course.
    router.get("/ut/assets/{courseId}/{unitId}") { req ->
        req.currentUser()
        val courseId = req.params.getValue("courseId")
        val unitId = req.params.getValue("unitId")
        val unit = unitOf(state, courseId, unitId)
        val zip = unitZip(state, unit)
        ok(data(JsonObject().apply {
            add("asset", JsonObject().apply {
                addProperty("url", "http://${host(req)}/ut/assets/$courseId/$unitId/content.zip")
                addProperty("size", zip.size.toDouble())
                addProperty("version", Integer.toHexString(Gson().toJson(unit).hashCode()))
            })
            add("unit", withLanguageAndCode(unit.deepCopy(), state.resourceOr404(courseId).first.str("language").orEmpty()))
        }))
    }

    // The zip of a unit, built now from the seed's unit: unit.json plus each image and audio of the unit's
    // resources, exercises and choices, named "<asset id>.<extension>". Public: the app downloads it with a
    // plain URL connection, without the token.
    router.get("/ut/assets/{courseId}/{unitId}/content.zip", public = true) { req ->
        val unit = unitOf(state, req.params.getValue("courseId"), req.params.getValue("unitId"))
        okBytes(unitZip(state, unit), "application/zip")
    }

    // A badge image (PNG) for getBadge(badgeId, size): {categoryId} is a badge id or an achievement category of
    // the catalog (404 otherwise), {level} the size or level asked for.
    router.get("/ut/badge/{categoryId}/{level}") { req ->
        req.currentUser()
        val id = req.params.getValue("categoryId")
        if (state.badges.none { (it as JsonObject).str("id") == id || it.str("category") == id }) {
            throw HttpError(404, "Badge $id not found", "categoryId")
        }
        okBytes(pngImage("$id/${req.params.getValue("level")}"), "image/png")
    }
}

/** Score from which a pronunciation counts as correct (UT scoring/text, ORA performance). */
const val PASSING_SCORE = 70

/** Each word of [text] with a score from 50 to 100 that depends on the word and the recording's size. */
fun wordScores(text: String, size: Int): List<Pair<String, Int>> =
    text.split(Regex("\\s+")).map { it.trim { c -> !c.isLetterOrDigit() && c != '\'' } }.filter { it.isNotEmpty() }
        .map { word -> word to 50 + Math.floorMod((word.lowercase() + size).hashCode(), 51) }

private fun host(req: Request): String = req.header("Host")?.takeIf { it.isNotBlank() } ?: "127.0.0.1:8089"

/** Gives each resource of the tree its "language" (the course's) and "code", which RemoteLearningResource needs. */
private fun withLanguageAndCode(node: JsonObject, language: String): JsonObject = node.apply {
    if (!has("language")) addProperty("language", language)
    if (!has("code")) addProperty("code", "")
    list("learningResources").forEach { withLanguageAndCode(it, language) }
}

private fun unitOf(state: StubState, courseId: String, unitId: String): JsonObject {
    state.resourceOr404(courseId)
    val (unit, ancestors) = state.resourceOr404(unitId)
    if (ancestors.firstOrNull()?.str("id") != courseId || unit.str("learningResourceType") != "unit") {
        throw HttpError(404, "Unit $unitId not found in course $courseId", "unitId")
    }
    return unit
}

/** The zip archive of a unit's offline content (see the content.zip route). */
private fun unitZip(state: StubState, unit: JsonObject): ByteArray {
    val assets = linkedMapOf<String, String>() // file name -> url
    fun collect(asset: JsonObject?) {
        val id = asset?.str("id") ?: return
        val url = asset.str("url") ?: return
        val extension = url.substringAfterLast('/').substringBefore('?').substringAfterLast('.', "")
        if (extension == "png" || extension == "wav") assets.putIfAbsent("$id.$extension", url)
    }
    for (resource in listOf(unit) + state.descendants(unit)) {
        resource.list("assets").forEach { collect(it) }
        for (slide in state.slides(resource)) {
            val exercise = slide.getAsJsonObject("exercise") ?: continue
            collect(exercise.getAsJsonObject("asset"))
            exercise.list("choices").forEach { collect(it.getAsJsonObject("asset")) }
        }
    }
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { zip ->
        zip.putNextEntry(ZipEntry("unit.json"))
        zip.write(Gson().toJson(unit).toByteArray(Charsets.UTF_8))
        zip.closeEntry()
        for ((name, url) in assets) {
            zip.putNextEntry(ZipEntry(name))
            zip.write(if (name.endsWith(".png")) pngImage(url.substringAfterLast('/')) else silentWav())
            zip.closeEntry()
        }
    }
    return out.toByteArray()
}

/** The parts of a multipart/form-data body (UT files/upload, ORA performance); 400 when the body is not one. */
fun multipart(req: Request): List<Part> {
    val contentType = req.header("Content-Type").orEmpty()
    val boundary = contentType.split(";").map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
        ?.removePrefix("boundary=")?.trim('"')
        ?: throw HttpError(400, "Expected a multipart/form-data body", "body")
    // ISO-8859-1 maps every byte to one char, so indexes in the text are indexes in the bytes.
    val text = req.bytes.toString(Charsets.ISO_8859_1)
    val delimiter = "--$boundary"
    val parts = mutableListOf<Part>()
    var start = text.indexOf(delimiter)
    while (start >= 0) {
        val afterDelimiter = start + delimiter.length
        if (text.startsWith("--", afterDelimiter)) break
        val next = text.indexOf("\r\n$delimiter", afterDelimiter)
        if (next < 0) break
        val part = text.substring(afterDelimiter, next).removePrefix("\r\n")
        val headerEnd = part.indexOf("\r\n\r\n")
        if (headerEnd >= 0) {
            val headers = part.substring(0, headerEnd).lines()
            val disposition = headers.firstOrNull { it.lowercase().startsWith("content-disposition") }.orEmpty()
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            if (name != null) {
                val bytes = part.substring(headerEnd + 4).toByteArray(Charsets.ISO_8859_1)
                parts += Part(name, fileName, bytes)
            }
        }
        start = next + 2
    }
    if (parts.isEmpty()) throw HttpError(400, "Expected a multipart/form-data body", "body")
    return parts
}
