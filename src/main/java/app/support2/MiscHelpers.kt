/*
 * These are static helpers, with one piece of shared state: a weak per-database map that caches
 * Room coroutine dispatchers, so queryDispatcher and transactionDispatcher return the same
 * instance for a database on repeated calls. The JSON helpers work as a pair. mergeJson walks a
 * newer object against an older one and writes only the changed keys into an accumulator, handing
 * matching arrays to putArrayDiff, which records additions and removals under suffixed keys.
 * formatRelativeTime reads the clock through currentUtcMillis. The serialization helpers pick
 * built-in or generated kotlinx serializers for a class and its type arguments, and
 * listSerializers either returns null or throws when one is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support2

import android.content.Context
import android.net.Uri
import android.util.Base64
import coil.decode.ImageSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import kotlin.reflect.KClass
import kotlin.reflect.KType

object MiscHelpers {

    @JvmStatic
    fun copyChars(source: String, destination: CharArray, offset: Int, startIndex: Int, endIndex: Int) {
        source.toCharArray(destination, offset, startIndex, endIndex)
    }

    @JvmStatic
    fun cloneVectorShell(vector: androidx.compose.animation.core.AnimationVector): androidx.compose.animation.core.AnimationVector {
        val copy = vector.newVector()
        return copy
    }

    @JvmStatic
    fun copyVector(vector: androidx.compose.animation.core.AnimationVector): androidx.compose.animation.core.AnimationVector {
        val target = cloneVectorShell(vector)
        val size = target.size
        for (index in 0 until size) {
            target.set(index, vector.get(index))
        }
        return target
    }

    @JvmStatic
    fun serializerForType(
        cls: KClass<*>,
        typeArgs: List<KType>,
        serializers: List<KSerializer<Any?>>
    ): KSerializer<*>? {
        val builtin: KSerializer<*>? = if (cls == Collection::class || cls == List::class || cls == ArrayList::class) {
            ListSerializer(serializers[0])
        } else if (cls == HashSet::class) {
            kotlinx.serialization.internal.HashSetSerializer(serializers[0])
        } else if (cls == Set::class || cls == LinkedHashSet::class) {
            SetSerializer(serializers[0])
        } else if (cls == HashMap::class) {
            kotlinx.serialization.internal.HashMapSerializer(serializers[0], serializers[1])
        } else if (cls == Map::class || cls == LinkedHashMap::class) {
            MapSerializer(serializers[0], serializers[1])
        } else if (cls == Map.Entry::class) {
            MapEntrySerializer(serializers[0], serializers[1])
        } else if (cls == Pair::class) {
            PairSerializer(serializers[0], serializers[1])
        } else if (cls == Triple::class) {
            TripleSerializer(serializers[0], serializers[1], serializers[2])
        } else if (cls.java.isArray) {
            // For arrays, the element class comes from the first type argument's classifier, and
            // the first serializer encodes the elements.
            val elementClass = typeArgs[0].classifier as KClass<Any>
            ArraySerializer(elementClass, serializers[0])
        } else {
            null
        }

        if (builtin != null) return builtin

        val args = serializers.toTypedArray()
        val template = (cls as KClass<Any>).constructSerializerForGivenTypeArgs(*args)
        return template
    }

    @JvmStatic
    fun encodeBase64(bytes: ByteArray?): String? {
        var result: String? = null
        if (bytes != null) {
            result = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        return result
    }

    @JvmStatic
    fun createDiskCache(source: okio.BufferedSource, context: Context): ImageSource {
        return ImageSource(source, context)
    }

    @JvmStatic
    fun createDiskCacheWithListener(source: okio.BufferedSource, context: Context, listener: ImageSource.Metadata?): ImageSource {
        return ImageSource(source, context, listener)
    }

    @JvmStatic
    fun serializerOrFail(module: kotlinx.serialization.modules.SerializersModule, type: KType): KSerializer<*> {
        return module.serializer(type)
    }

    @JvmStatic
    fun normalizeNumber(value: Any?): Any? {
        val type = value!!.javaClass
        return if (type == Int::class.javaObjectType) {
            val intVal = value as Int
            intVal.toLong()
        } else if (type == Float::class.javaObjectType) {
            val floatVal = value as Float
            floatVal.toDouble()
        } else {
            value
        }
    }

    @JvmStatic
    fun minSpan(bounds: IntArray): Int {
        val widthDiff = bounds[2] - bounds[0]
        val heightDiff = bounds[3] - bounds[1]
        return minOf(widthDiff, heightDiff)
    }

    @JvmStatic
    fun mergeJson(primary: JSONObject?, secondary: JSONObject?, accumulator: JSONObject?, keysToOverride: Set<String?>?): JSONObject? {
        if (primary == null) {
            return null
        }
        if (secondary == null) {
            return accumulator
        }
        val keys = secondary.keys()
        val result = accumulator ?: JSONObject()
        while (keys.hasNext()) {
            // A JSONException on one key is printed and that key is skipped, so the other keys are
            // still merged.
            try {
                val key = keys.next() as String
                val value1 = secondary.get(key)
                if (primary.has(key)) {
                    if (value1 is JSONObject && primary.get(key) is JSONObject) {
                        val value0 = primary.getJSONObject(key)
                        val accValue = if (accumulator != null && accumulator.has(key)) accumulator.getJSONObject(key) else null
                        val merged = mergeJson(value0, value1, accValue, keysToOverride).toString()
                        if (merged != "{}") {
                            result.put(key, JSONObject(merged))
                        }
                    } else {
                        if (value1 is JSONArray && primary.get(key) is JSONArray) {
                            val oldArray = primary.getJSONArray(key)
                            putArrayDiff(key, value1, oldArray, result)
                        } else {
                            if (keysToOverride != null && keysToOverride.contains(key)) {
                                result.put(key, value1)
                            } else if (value1 != primary.get(key)) {
                                val oldValue = primary.get(key)
                                if (oldValue is Number && value1 is Number) {
                                    if (oldValue.toDouble() != value1.toDouble()) {
                                        result.put(key, value1)
                                    }
                                } else {
                                    result.put(key, value1)
                                }
                            }
                        }
                    }
                } else {
                    if (value1 is JSONObject) {
                        // A key missing from primary is copied whole; objects are re-parsed from
                        // their text, so the stored copy does not share state with secondary.
                        result.put(key, JSONObject(value1.toString()))
                    } else {
                        if (value1 is JSONArray) {
                            putArrayDiff(key, value1, null as JSONArray?, result)
                        } else {
                            result.put(key, value1)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return result
    }

    @JvmStatic
    fun jsonArrayToString(array: JSONArray): String {
        var result = "["
        try {
            val count = array.length()
            for (index in 0 until count) {
                val item = array.getString(index)
                result = "$result\"$item\""
            }
        } catch (ex: JSONException) {
            // ignored
        }
        result = "$result]"
        return result
    }

    private fun jsonArrayContains(array: JSONArray, value: String): Boolean {
        // Compares items by their getString form, so the number 1 and the string "1" match.
        for (i in 0 until array.length()) {
            if (array.getString(i) == value) return true
        }
        return false
    }

    @JvmStatic
    fun formatRelativeTime(timestamp: Long, context: Context): String {
        val curTime = currentUtcMillis()
        val diff = (curTime - timestamp) / 1000

        if (diff < 60) {
            return context.getString(R.string.commons_dates_just_now)
        } else if (diff < 120) {
            return context.getString(R.string.commons_dates_minute_ago_singular)
        } else if (diff < 60 * 60) {
            val v = diff / 60
            return context.getString(R.string.commons_dates_minute_ago_plural, v)
        } else if (diff < 2 * 60 * 60) {
            return context.getString(R.string.commons_dates_hour_ago_singular)
        } else if (diff < 24 * 60 * 60) {
            val v = diff / (60 * 60)
            return context.getString(R.string.commons_dates_hour_ago_plural, v)
        } else if (diff < 2 * 24 * 60 * 60) {
            return context.getString(R.string.commons_dates_yesterday)
        } else if (diff < 30 * 24 * 60 * 60) {
            val v = diff / (24 * 60 * 60)
            return context.getString(R.string.commons_dates_days_ago, v)
        } else if (diff < 60 * 24 * 60 * 60) {
            return context.getString(R.string.commons_dates_month_ago_singular)
        } else if (diff < 12 * 30 * 24 * 60 * 60) {
            val v = diff / (30 * 24 * 60 * 60)
            return context.getString(R.string.commons_dates_month_ago_plural, v)
        } else if (diff < 2 * 12 * 30 * 24 * 60 * 60) {
            return context.getString(R.string.commons_dates_year_ago_singular)
        } else {
            val v = diff / (12 * 30 * 24 * 60 * 60)
            return context.getString(R.string.commons_dates_year_ago_plural, v)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putArrayDiff(key: String, newArray: JSONArray, oldArray: JSONArray?, accumulator: JSONObject) {
        if (key.endsWith("_a") || key.endsWith("_d")) {
            accumulator.put(key, newArray)
            return
        }

        val addArray = JSONArray()
        val delArray = JSONArray()

        val newSize = newArray.length()
        // Each new string counts as added when no element of the old array equals it; with no
        // old array, every value is added.
        for (index in 1..newSize) {
            val value = newArray.getString(index - 1)
            if (oldArray == null || !jsonArrayContains(oldArray, value)) {
                addArray.put(value)
            }
        }

        if (oldArray != null) {
            val oldSize = oldArray.length()
            // Old strings not equal to any element of the new array go to the delete list; the two
            // lists are stored under key_a and key_d, and only when non-empty.
            for (index in 1..oldSize) {
                val value = oldArray.getString(index - 1)
                if (!jsonArrayContains(newArray, value)) {
                    delArray.put(value)
                }
            }
        }

        if (addArray.toString() != "[]") {
            accumulator.put("${key}_a", addArray)
        }
        if (delArray.toString() != "[]") {
            accumulator.put("${key}_d", delArray)
        }
    }

    @JvmStatic
    fun currentUtcMillis(): Long {
        val formatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val formatter = java.text.SimpleDateFormat(formatPattern)
        formatter.timeZone = java.util.TimeZone.getTimeZone("UTC")
        val currentInstant = Date().toInstant()
        val zonedDateTime = currentInstant.atZone(java.time.ZoneOffset.UTC)
        val serialized = java.time.format.DateTimeFormatter.ofPattern(formatPattern).format(zonedDateTime)
        val parsedDate = formatter.parse(serialized)
        return if (parsedDate != null) {
            val time = parsedDate.time
            time
        } else {
            0L
        }
    }

    // Room 2.8 has no backing-field map on RoomDatabase, so the dispatchers are kept here per database.
    private val dispatcherCache = java.util.WeakHashMap<androidx.room.RoomDatabase, MutableMap<String, Any>>()

    @JvmStatic
    fun queryDispatcher(db: androidx.room.RoomDatabase): kotlinx.coroutines.CoroutineDispatcher {
        // Each dispatcher is cached in the database's entry of dispatcherCache under a fixed key, so
        // repeated calls return the same instance.
        val cache = dispatcherCache.getOrPut(db) { mutableMapOf() }
        val key = "QueryDispatcher"

        val value = cache.get(key)
        if (value != null) {
            val dispatcher = value as kotlinx.coroutines.CoroutineDispatcher
            return dispatcher
        } else {
            val executor = db.queryExecutor
            val newDispatcher = executor.asCoroutineDispatcher()
            cache.put(key, newDispatcher)
            return newDispatcher
        }
    }

    @JvmStatic
    fun transactionDispatcher(db: androidx.room.RoomDatabase): kotlinx.coroutines.CoroutineDispatcher {
        val cache = dispatcherCache.getOrPut(db) { mutableMapOf() }
        val key = "TransactionDispatcher"

        val value = cache.get(key)
        if (value != null) {
            val dispatcher = value as kotlinx.coroutines.CoroutineDispatcher
            return dispatcher
        } else {
            // Throws when the transaction executor is not initialized, before anything is cached.
            val exec = db.transactionExecutor
            val newDispatcher = exec.asCoroutineDispatcher()
            cache.put(key, newDispatcher)
            return newDispatcher
        }
    }

    @JvmStatic
    fun createRtpSource(port: Int): DataSpec {
        val host = "rtp://0.0.0.0"
        val formatted = Util.formatInvariant("%s:%d", host, port)
        val uri = Uri.parse(formatted)
        return DataSpec(uri)
    }

    @JvmStatic
    fun equalsNullSafe(a: Any?, b: Any?): Boolean {
        if (a !== b) {
            if (a == null) {
                return false
            }

            if (a != b) {
                return false
            }
        }

        return true
    }

    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun builtinSerializer(cls: KClass<*>): KSerializer<*>? {
        // Prefers the compiled serializer and falls back to the built-in table; returns null if
        // neither has one.
        val builtin = cls.serializerOrNull()
        return builtin
    }

    @JvmStatic
    fun listSerializers(
        module: kotlinx.serialization.modules.SerializersModule,
        typeArgs: List<KType>,
        fallback: Boolean
    ): List<KSerializer<*>>? {
        if (!fallback) {
            val result = ArrayList<KSerializer<*>>(typeArgs.size)
            for (arg in typeArgs) {
                val serializer = module.serializerOrNull(arg) ?: return null
                result.add(serializer)
            }
            return result
        } else {
            val result = ArrayList<KSerializer<*>>(typeArgs.size)
            val iterator = typeArgs.iterator()
            while (iterator.hasNext()) {
                val arg = iterator.next()
                val serializer = serializerOrFail(module, arg)
                result.add(serializer)
            }
            return result
        }
    }

    @JvmStatic
    suspend fun emitSuspended(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(value)
        throw kotlinx.coroutines.flow.internal.AbortFlowException(collector)
    }

}
