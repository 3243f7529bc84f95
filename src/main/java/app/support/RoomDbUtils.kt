/*
 * Independent helpers with no shared mutable state: building a validated Json instance, nesting
 * middleware around a handler and dropping Room full-text sync triggers. Others copy a partly
 * windowed cursor into memory, read a 4-byte integer from a database file header, expand a 3x3
 * Matrix into 4x4 form, and make detached read-only copies of collections.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.graphics.Matrix
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import aws.smithy.kotlin.runtime.io.Handler
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonImpl
import kotlinx.serialization.json.JsonConfiguration
import middleware.chain.DecoratedHandler
import middleware.chain.Middleware

object RoomDbUtils {

    fun buildJson(
        from: Json = Json.Default,
        builderAction: JsonBuilder.() -> Unit,
    ): Json {
        // Starts from the settings of from, then applies builderAction on top of them.
        val builder = JsonBuilder(from).apply(builderAction)
        // The literal "type" is the default discriminator here, so turning on array polymorphism
        // together with a discriminator such as "kind" throws.
        if (builder.useArrayPolymorphism && builder.classDiscriminator != "type") {
            throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
        }
        // A non-default indent is accepted only when prettyPrint is on. With it on, an indent of
        // "\t" passes while "ab" fails the require.
        if (!builder.prettyPrint) {
            if (builder.prettyPrintIndent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
        } else if (builder.prettyPrintIndent != "    ") {
            require(builder.prettyPrintIndent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }) {
                "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.prettyPrintIndent}"
            }
        }
        // Arguments are positional and must follow the constructor's parameter order; swapping two
        // Boolean flags would still compile.
        val conf = JsonConfiguration(
            builder.encodeDefaults,
            builder.ignoreUnknownKeys,
            builder.isLenient,
            builder.allowStructuredMapKeys,
            builder.prettyPrint,
            builder.explicitNulls,
            builder.prettyPrintIndent,
            builder.coerceInputValues,
            builder.useArrayPolymorphism,
            builder.classDiscriminator,
            builder.allowSpecialFloatingPointValues,
            builder.useAlternativeNames
        )
        return JsonImpl(conf, builder.serializersModule)
    }

    fun checkToIndex(index: Int, size: Int) {
        // toIndex may equal size: index 5 with size 5 passes, while 6 throws.
        if (index > size)
            throw IndexOutOfBoundsException("toIndex ($index) is greater than size ($size).")
    }

    fun <Request, Response> chainMiddleware(handler: Handler<Request, Response>, vararg middleware: Middleware<Request, Response>): Handler<Request, Response> {
        if (middleware.isEmpty()) {
            return handler
        }

        // For middleware [a, b, c], c wraps the handler first, then foldRight wraps b and finally
        // a. The result is DecoratedHandler(DecoratedHandler(DecoratedHandler(handler, c), b), a),
        // so a is outermost.
        val interceptorSlice = middleware.copyOfRange(0, middleware.size - 1)
        val decoratedHandler = DecoratedHandler(handler, middleware.last())

        return interceptorSlice.foldRight<Middleware<Request, Response>, Handler<Request, Response>>(decoratedHandler) { interceptor, acc ->
            DecoratedHandler(acc, interceptor)
        }
    }

    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
        // Names are collected and the cursor is closed before any DROP runs, so the schema is not
        // changed while sqlite_master is still being read.
        val existingTriggers = mutableListOf<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                existingTriggers.add(cursor.getString(0))
            }
        }
        for (triggerName in existingTriggers) {
            // Only triggers with this prefix are dropped, and IF EXISTS keeps a name that has
            // already been dropped from failing.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    fun queryCopyingWindows(
        db: RoomDatabase,
        sqLiteQuery: SupportSQLiteQuery,
        maybeCopy: Boolean,
        signal: android.os.CancellationSignal?
    ): android.database.Cursor {
        val cursor = db.query(sqLiteQuery, signal)
        if (!maybeCopy || cursor !is AbstractWindowedCursor) {
            return cursor
        }
        val count = cursor.count
        // Without a window, every row counts as present. A count of 5000 with a 2000-row window is
        // copied, while a window holding all 5000 rows returns the cursor as is.
        val numRows = if (cursor.hasWindow()) cursor.window.numRows else count
        if (numRows >= count) {
            return cursor
        }
        // use closes the original cursor once its rows are copied, and also when copying throws.
        cursor.use { wrapped ->
            val newCursor = android.database.MatrixCursor(wrapped.columnNames, wrapped.count)
            while (wrapped.moveToNext()) {
                val values = arrayOfNulls<Any>(wrapped.columnCount)
                for (i in 0 until wrapped.columnCount) {
                    // Each value keeps its storage type: integers become Long and floats become
                    // Double. Any other type code throws.
                    when (wrapped.getType(i)) {
                        Cursor.FIELD_TYPE_NULL -> values[i] = null
                        Cursor.FIELD_TYPE_INTEGER -> values[i] = wrapped.getLong(i)
                        Cursor.FIELD_TYPE_FLOAT -> values[i] = wrapped.getDouble(i)
                        Cursor.FIELD_TYPE_STRING -> values[i] = wrapped.getString(i)
                        Cursor.FIELD_TYPE_BLOB -> values[i] = wrapped.getBlob(i)
                        else -> throw IllegalStateException()
                    }
                }
                newCursor.addRow(values)
            }
            return newCursor
        }
    }

    val RESERVED_USER_PROPERTY_NAMES = arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id"
    )

    val RESERVED_PARAM_ALIASES = arrayOf(
        "_ln",
        "_fot",
        "_fvt",
        "_ldl",
        "_id",
        "_lair",
        "_fi",
        "_lte",
        "_se",
        "_npa",
        "_sno",
        "_sid",
        "_lgclid",
        "_sno",
        "_sid"
    )

    @Throws(IOException::class)
    fun readUserVersion(databaseFile: File): Int {
        SentryFileInputStream.Factory.create(FileInputStream(databaseFile), databaseFile).getChannel().use { channel ->
            val buffer = ByteBuffer.allocate(4)
            // A shared lock covers just the four bytes being read.
            channel.tryLock(60, 4, true)
            channel.position(60L)
            // A short read, such as from a file under 64 bytes, throws IOException.
            val read = channel.read(buffer)
            if (read != 4) {
                throw IOException("Bad database header, unable to read 4 bytes at offset 60")
            }
            buffer.rewind()
            // ByteBuffer is big-endian by default, so the bytes 00 00 00 07 yield 7.
            return buffer.int
        }
    }

    // Expands the 3x3 matrix values into a 4x4 column-major array.
    fun setFromMatrix4x4(values: FloatArray, matrix: Matrix) {
        // values needs at least 16 slots. All nine source entries are read before any writes
        // because the targets overlap them; for example, values[1] becomes v10 while v01 is still
        // needed for values[4].
        matrix.getValues(values)
        val v00 = values[0]
        val v01 = values[1]
        val v02 = values[2]
        val v10 = values[3]
        val v11 = values[4]
        val v12 = values[5]
        val v20 = values[6]
        val v21 = values[7]
        val v22 = values[8]

        // Column 0 is (v00, v10, 0, v20) and column 1 is (v01, v11, 0, v21). Column 2 is (0, 0, 1,
        // 0), and column 3 is (v02, v12, 0, v22).
        values[0] = v00
        values[1] = v10
        values[2] = 0f
        values[3] = v20
        values[4] = v01
        values[5] = v11
        values[6] = 0f
        values[7] = v21
        values[8] = 0f
        values[9] = 0f
        values[10] = 1f
        values[11] = 0f
        values[12] = v02
        values[13] = v12
        values[14] = 0f
        values[15] = v22
    }

    /**
     * Larger maps are copied into a LinkedHashMap, so later changes to map do not show and
     * insertion order is kept. Empty and single-entry maps use compact immutable forms.
     */
    fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> =
        when (map.size) {
            0 -> emptyMap()
            1 -> with(map.entries.first()) { Collections.singletonMap(key, value) }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }

    /**
     * Follows the same scheme as toReadOnlyMap: larger lists are copied into an ArrayList before
     * wrapping, so the result is detached from list.
     */
    fun <T> toReadOnlyList(list: List<T>): List<T> =
        when (list.size) {
            0 -> emptyList()
            1 -> Collections.singletonList(list[0])
            else -> Collections.unmodifiableList(ArrayList(list))
        }
}
