/*
 * Stateless helpers grouped by topic: XOR, concatenation and constant-time comparison of bytes;
 * building and freezing sets; a colour contrast ratio; adjusting packed ranges; and logging to
 * every registered sink. Nothing here holds state, and only the logging helper reads outside its
 * arguments, through LogSink.registry.
 */
package app.util

import builders.BuilderSet
import colors.Color2
import colors.ColorMath
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import logging.LogEvent
import logging.LogLevel
import logging.LogRecord
import logging.LogSink
import numbers.FloatKind
import ranges.PackedRange
import registry.ServiceRegistry
import selection.SentencesSelectorState
import sets.EmptySetObject
import sets.SetFactory

object CommonUtils {
    fun createSpring(value: Float, threshold: Float = 0.01f): LocationState<*, *> {
        return LocationState(value, VectorConverters.forFloat(FloatKind.INSTANCE), threshold, null, 8)
    }

    fun swapInts(array: IntArray, i: Int, j: Int) {
        val tmp = array[i]
        array[i] = array[j]
        array[j] = tmp
    }

    /** Freezes a builder-backed set so that it can no longer be modified. */
    public fun <E> makeMutable(set: Set<E>): Set<E> {
        // A set that is not a BuilderSet fails here with ClassCastException; the same instance is
        // returned, not a copy.
        val mutable = set as BuilderSet<*>
        mutable.backing.checkMutable()
        mutable.backing.readOnly = true
        return set
    }

    /**
     * Applies foregroundAlpha, composites over backdropAlpha, then background over that, and
     * divides the larger luminance by the smaller after adding 0.05 to each, so the ratio is at
     * least 1; luminances 1.0 and 0.0 give 1.05 / 0.05 = 21.
     */
    public fun contrastRatio(foreground: Long, foregroundAlpha: Float, background: Long, backdropAlpha: Long): Float {
        val foreground2 = Color2.copy(foreground, foregroundAlpha, 0.0f, 0.0f, 0.0f, 14)
        val compositeColor = ColorMath.compositeOver(foreground2, backdropAlpha)
        val backgroundLuminance = ColorMath.luminance(ColorMath.compositeOver(background, compositeColor)) + 0.05f
        val foregroundLuminance = ColorMath.luminance(compositeColor) + 0.05f
        return max(backgroundLuminance, foregroundLuminance) / min(backgroundLuminance, foregroundLuminance)
    }

    @Throws(GeneralSecurityException::class)
    fun concatArrays(vararg arrays: ByteArray): ByteArray {
        var length = 0
        for (array in arrays) {
            // Checked as a subtraction so the running total cannot overflow Int; a second array
            // that would push it past Int.MAX_VALUE throws instead of wrapping negative.
            if (length > Int.MAX_VALUE - array.size) {
                throw GeneralSecurityException("exceeded size limit")
            }
            length += array.size
        }
        var i = 0
        val result = ByteArray(length)
        for (array in arrays) {
            for (j in array.indices) {
                result[i] = array[j]
                i++
            }
        }
        return result
    }

    fun constantTimeEquals(a: ByteArray?, b: ByteArray?): Boolean {
        var result = 0
        if (a == null || b == null) {
            return false
        }
        if (a.size != b.size) {
            return false
        }
        // Every byte pair is XORed and ORed into result with no early exit, so loop time depends
        // on length only, not on where the arrays differ.
        for (i in a.indices) {
            result = result or (a[i].toInt() xor b[i].toInt())
        }
        return result == 0
    }

    fun fillDataArray(first: Int, second: Int, third: Int, fourth: Int, flag: Boolean, data: IntArray) {
        data[0] = first
        data[1] = second
        data[2] = third
        data[3] = fourth
        data[4] = if (flag) 1 else 0
    }

    fun logMessage(
        receiver: ServiceRegistry.Context,
        message: String,
        logLevel: LogLevel? = LogLevel.ERROR,
        tag: String?,
        offset: Int?
    ) {
        // Index 0 is logMessage itself, so index 3 names a frame further out; a stack shallower
        // than four frames throws ArrayIndexOutOfBoundsException.
        val methodName = Exception().stackTrace[3].methodName
        val lineNumber = Exception().stackTrace[3].lineNumber
        val registry = LogSink.registry
        // With no registry or no sinks nothing is logged; a null logLevel falls back to each
        // sink's defaultLevel.
        val sinks = registry?.getAll(LogSink::class)
        if (sinks != null) {
            for (sink in sinks) {
                val level = LogRecord.Kind.LOG
                sink.send(LogEvent.Companion.create(level, "", message, logLevel ?: sink.defaultLevel, methodName, lineNumber, null, null, null, null, 960), level)
            }
        }
    }

    fun singletonSet(element: Any?): Set<Any?> {
        val set : Set<Any?> = Collections.singleton(element)
        return set
    }

    public fun <T : Any> setOf(vararg elements: T): Set<T> {
        // An empty vararg returns the shared EmptySetObject instance rather than building a set.
        return if (elements.size > 0) {
            SetFactory.fromArray(elements)
        } else {
            EmptySetObject.INSTANCE
        }
    }

    /**
     * If the two do not overlap, range moves down by other's length only when it ends after other
     * starts (range 10..20, other 0..5 shifts both ends) and stays as it is when it lies before
     * other.
     */
    fun mergeRanges(range: Long, other: Long): Long {
        var start = PackedRange.start(range)
        var end = PackedRange.end(range)
        return if (PackedRange.start(other) >= PackedRange.end(range) ||
            PackedRange.start(range) >= PackedRange.end(other)
        ) {
            if (end > PackedRange.start(other)) {
                start -= PackedRange.length(other)
                end -= PackedRange.length(other)
            }
            SentencesSelectorState.rangeOf(start, end)
        } else if (PackedRange.contains(other, range)) {
            SentencesSelectorState.rangeOf(PackedRange.start(other), PackedRange.start(other))
        } else if (PackedRange.contains(range, other)) {
            end -= PackedRange.length(other)
            SentencesSelectorState.rangeOf(start, end)
        } else if (start < PackedRange.end(other) && PackedRange.start(other) <= start) {
            start = PackedRange.start(other)
            end -= PackedRange.length(other)
            SentencesSelectorState.rangeOf(start, end)
        } else {
            end = PackedRange.start(other)
            SentencesSelectorState.rangeOf(start, end)
        }
    }

    fun xorBuffers(output: ByteBuffer, first: ByteBuffer, second: ByteBuffer, count: Int) {
        // All limits are checked before any get or put, so a rejected call leaves every buffer
        // position unchanged; on success each of the three positions advances by count.
        if (count < 0 || first.remaining() < count || second.remaining() < count || output.remaining() < count) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }
        for (i in 0 until count) {
            val firstByte: Byte = first.get()
            val secondByte: Byte = second.get()
            output.put((firstByte.toInt() xor secondByte.toInt()).toByte())
        }
    }

    fun xorBytesAt(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, count: Int): ByteArray {
        // Written as size minus count so offset plus count cannot overflow; a 16-byte array with
        // count 10 allows aOffset up to 6.
        if (count < 0 || a.size - count < aOffset || b.size - count < bOffset) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }
        val output = ByteArray(count)
        for (i in 0 until count) {
            output[i] = (a[i + aOffset].toInt() xor b[i + bOffset].toInt()).toByte()
        }
        return output
    }

    fun xorBytes(a: ByteArray, b: ByteArray): ByteArray {
        if (a.size != b.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        }
        return xorBytesAt(a, 0, b, 0, a.size)
    }
}
