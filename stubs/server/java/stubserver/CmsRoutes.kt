// Stand-in backend for the app's services, for tests and the start command: Content Management routes (ContentManagementService) under /cms/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import java.util.zip.Deflater

/** The fields a RemoteLearningResource reads besides its children, its slides and the minified lists. */
private val RESOURCE_FIELDS = listOf(
    "id", "order", "category", "learningResourceType", "name", "description", "language", "code", "assets",
    "bookType", "parentId",
)

fun registerCmsRoutes(router: Router, state: StubState) {

    // OnBoardingQuestionsResponse: {"data": [{"groupId", "questions": [{"content", "questionId", "choices": [{"id", "name"}], "questionCategory"}]}]}
    router.get("/cms/onboarding/questions") { req ->
        req.currentUser()
        ok(data(state.onboardingQuestions.deepCopy()))
    }

    // AvatarResponse: {"data": [{"id", "name", "type", "assets": [{"id", "url"}], "cost"}]}. Registered
    // before learning-resources/{id}, which would take "avatars" for an id.
    router.get("/cms/learning-resources/avatars") { req ->
        req.currentUser()
        ok(data(state.avatars.deepCopy()))
    }

    // LearningResourcesIDResponse: {"data": RemoteLearningResource} with its direct children as
    // "descendants" and its ancestors (course first) as "ancestors"; unknown ids give 404.
    router.get("/cms/learning-resources/{id}") { req ->
        req.currentUser()
        val (resource, ancestors) = state.resourceOr404(req.params.getValue("id"))
        ok(data(resourceJson(state, resource, ancestors)))
    }

    // LearningResourceSlideResponse: {"data": [RemoteSlide]}, the slides of a section in position
    // order. "attempt" (optional, >= 0) lowers each exercise's "attemptsLeft" (3 per exercise).
    // Resources that are not sections have no slides: {"data": []}.
    router.get("/cms/learning-resources/{id}/slides") { req ->
        req.currentUser()
        val (resource, _) = state.resourceOr404(req.params.getValue("id"))
        val attempt = req.query["attempt"]?.let {
            it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: throw HttpError(400, "attempt must be a number >= 0", "attempt")
        }
        val slides = JsonArray()
        state.slides(resource).sortedBy { it.int("position") ?: 0 }.forEach { slide ->
            val copy = slide.deepCopy()
            if (attempt != null) copy.getAsJsonObject("exercise")?.addProperty("attemptsLeft", (MAX_ATTEMPTS - attempt).coerceAtLeast(0))
            slides.add(copy)
        }
        ok(data(slides))
    }

    // LearningResourcesResponse: {"data": [RemoteLearningResource]}, the direct children in order,
    // each with its own children as "descendants" (sections have none; their slides come from /slides).
    router.get("/cms/learning-resources/{id}/learning-resources") { req ->
        req.currentUser()
        val (resource, ancestors) = state.resourceOr404(req.params.getValue("id"))
        val list = JsonArray()
        state.children(resource).sortedBy { it.int("order") ?: 0 }.forEach { list.add(resourceJson(state, it, ancestors + resource)) }
        ok(data(list))
    }

    // The files the seed's asset urls point at (images, avatars, audios): generated PNGs and silent
    // WAVs, so the app has something to show and play. Public: image loaders send no token.
    router.get("/cms/files/{folder}/{name}", public = true) { req ->
        val name = req.params.getValue("name")
        when {
            name.endsWith(".png") -> okBytes(pngImage(name), "image/png")
            name.endsWith(".wav") -> okBytes(silentWav(), "audio/wav")
            name.endsWith(".mp4") -> okBytes(oneFrameMp4(), "video/mp4")
            name.endsWith(".vtt") -> okBytes(webVtt(name.removeSuffix(".vtt")).toByteArray(), "text/vtt")
            else -> throw HttpError(404, "File $name not found", "name")
        }
    }
}

const val MAX_ATTEMPTS = 3

/** A RemoteLearningResource without its nested children and slides, with "descendants" and "ancestors" minified. */
fun resourceJson(state: StubState, resource: JsonObject, ancestors: List<JsonObject>): JsonObject = JsonObject().apply {
    for (field in RESOURCE_FIELDS) resource.get(field)?.let { add(field, it.deepCopy()) }
    add("descendants", JsonArray().apply { state.children(resource).forEach { add(minified(it)) } })
    add("ancestors", JsonArray().apply { ancestors.forEach { add(minified(it)) } })
}

/** RemoteMinifiedLearningResource {"id", "learningResourceType", "name"}. */
fun minified(resource: JsonObject): JsonObject = JsonObject().apply {
    addProperty("id", resource.str("id"))
    addProperty("learningResourceType", resource.str("learningResourceType"))
    addProperty("name", resource.str("name"))
}

/** A 64x64 PNG of one colour picked from [seed], written by hand (no desktop classes needed). */
fun pngImage(seed: String, size: Int = 64): ByteArray {
    val rgb = seed.hashCode().let { intArrayOf((it shr 16) and 0xFF or 0x40, (it shr 8) and 0xFF or 0x40, it and 0xFF or 0x40) }
    val raw = ByteArrayOutputStream()
    repeat(size) {
        raw.write(0) // filter: none
        repeat(size) { rgb.forEach { c -> raw.write(c) } }
    }
    val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
    val compressed = ByteArrayOutputStream()
    val buffer = ByteArray(4096)
    while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer))
    val out = ByteArrayOutputStream()
    out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A))
    fun chunk(type: String, data: ByteArray) {
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        val typed = type.toByteArray(Charsets.US_ASCII) + data
        out.write(typed)
        out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
    }
    chunk("IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
    chunk("IDAT", compressed.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}

/** Half a second of 8 kHz, 16-bit mono silence as a WAV file. */
fun silentWav(samples: Int = 4000): ByteArray {
    val dataSize = samples * 2
    return ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(dataSize)
    }.array()
}

/** One ISO BMFF box: size, type, then its content. */
private fun box(type: String, vararg parts: ByteArray): ByteArray {
    val content = parts.fold(ByteArray(0)) { a, b -> a + b }
    return ByteBuffer.allocate(8).putInt(8 + content.size).put(type.toByteArray(Charsets.US_ASCII)).array() + content
}

private fun ints(vararg values: Int): ByteArray = ByteBuffer.allocate(4 * values.size).apply { values.forEach { putInt(it) } }.array()

/** The unity transformation matrix of mvhd and tkhd. */
private val MATRIX = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)

/**
 * A ten-second MP4 holding a single 64x64 MPEG-4 Visual frame, written by hand: ftyp, moov (one
 * video trak with its sample tables) and mdat.
 */
fun oneFrameMp4(): ByteArray {
    val frame = byteArrayOf(0, 0, 1, 0xB6.toByte(), 0x10, 0x60, 0x51, 0x82.toByte(), 0x3F)
    // VisualObjectSequence (simple profile), VisualObject and VideoObjectLayer start codes.
    val config = byteArrayOf(0, 0, 1, 0xB0.toByte(), 1, 0, 0, 1, 0xB5.toByte(), 9, 0, 0, 1, 0, 0, 0, 1, 0x20)
    val decoderConfig = byteArrayOf(0x04, (13 + 2 + config.size).toByte(), 0x20, 0x11, 0, 0, 0) + ints(0, 0) +
        byteArrayOf(0x05, config.size.toByte()) + config
    val esDescriptor = byteArrayOf(0x03, (3 + decoderConfig.size + 3).toByte(), 0, 1, 0) + decoderConfig + byteArrayOf(0x06, 1, 2)
    val mp4v = box("mp4v", ByteArray(6), byteArrayOf(0, 1), ByteArray(16), byteArrayOf(0, 64, 0, 64),
        ints(0x480000, 0x480000, 0), byteArrayOf(0, 1), ByteArray(32), byteArrayOf(0, 0x18, -1, -1),
        box("esds", ints(0), esDescriptor))
    fun moov(mdatOffset: Int) = box("moov",
        box("mvhd", ints(0, 0, 0, 1000, 10000, 0x10000), byteArrayOf(1, 0), ByteArray(10), MATRIX, ByteArray(24), ints(2)),
        box("trak",
            box("tkhd", ints(3, 0, 0, 1, 0, 10000, 0, 0, 0, 0), MATRIX, ints(64 shl 16, 64 shl 16)),
            box("mdia",
                box("mdhd", ints(0, 0, 0, 1000, 10000), byteArrayOf(0x55, 0xC4.toByte(), 0, 0)),
                box("hdlr", ints(0, 0), "vide".toByteArray(), ByteArray(12), "Video\u0000".toByteArray()),
                box("minf",
                    box("vmhd", ints(1, 0, 0)),
                    box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                    box("stbl",
                        box("stsd", ints(0, 1), mp4v),
                        box("stts", ints(0, 1, 1, 10000)),
                        box("stsc", ints(0, 1, 1, 1, 1)),
                        box("stsz", ints(0, 0, 1, frame.size)),
                        box("stco", ints(0, 1, mdatOffset)),
                    ),
                ),
            ),
        ),
    )
    val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isomiso2mp41".toByteArray())
    val moovSize = moov(0).size
    return ftyp + moov(ftyp.size + moovSize + 8) + box("mdat", frame)
}

/** A WebVTT text for [name] ("hello-song-en"): two cues naming the video and the language. */
fun webVtt(name: String): String {
    val language = name.substringAfterLast('-')
    val title = name.substringBeforeLast('-').replace('-', ' ')
    return "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\n$title ($language)\n\n00:00:05.000 --> 00:00:10.000\n$language\n"
}
