/*
 * Describes an animation driven by elapsed play time, giving its value, velocity vector, target
 * and completion state.
 */
package app.util

import androidx.compose.animation.core.AnimationVector as VectorList
import androidx.compose.animation.core.TwoWayConverter as ValueConverter

interface TimedAnimation<T, V : VectorList> {

    val duration: Long

    fun getValueAt(playTime: Long): T

    fun getVelocityVector(playTime: Long): V

    /**
     * Counts as finished once playTime reaches duration.
     */
    fun isFinishedAt(playTime: Long): Boolean = playTime >= duration

    val isFinished: Boolean

    val targetValue: T

    val converter: ValueConverter<T, V>
}
