package app.util

interface TimedAnimation<T, V : VectorList> {

    val duration: Long

    fun getValueAt(playTime: Long): T

    fun getVelocityVector(playTime: Long): V

    /**
     * A play time equal to duration already counts as finished.
     */
    fun isFinishedAt(playTime: Long): Boolean = playTime >= duration

    val isFinished: Boolean

    val targetValue: T

    val converter: ValueConverter<T, V>
}
