/*
 * Extends FloatAnimationSpec with an encode and decode pair: roundTrip packs three floats into a
 * Long with toBits, then reads one float back with fromBits from those bits and the same three
 * inputs.
 */
package app.util

import androidx.compose.animation.core.AnimationVector as VectorList
import androidx.compose.animation.core.FloatAnimationSpec as ConvertibleSpec
import androidx.compose.animation.core.TwoWayConverter as ValueConverter
import androidx.compose.animation.core.VectorizedFloatAnimationSpec as VectorSpec

interface FloatBitConverter : ConvertibleSpec {
    fun decodeBits(bits: Long, v1: Float, v2: Float, v3: Float): Float

    fun roundTrip(v1: Float, v2: Float, v3: Float): Float {
        val bits = toBits(v1, v2, v3)
        return fromBits(bits, v1, v2, v3)
    }

    /**
     * The converter is not used; this spec itself is wrapped.
     */
    override fun <V : VectorList> vectorize(converter: ValueConverter<Float, V>): VectorSpec<V> {
        return VectorSpec(this)
    }

    fun toBits(v1: Float, v2: Float, v3: Float): Long

    fun fromBits(bits: Long, v1: Float, v2: Float, v3: Float): Float
}
