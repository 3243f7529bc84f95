package com.github.mikephil.charting.components

import android.graphics.DashPathEffect

/**
 * Stand-in for MPAndroidChart's LimitLine (the library is not served here): a line across the
 * chart at [limit] on its axis, in lineColor, solid or dashed.
 */
class LimitLine(val limit: Float) {
    var lineColor: Int = 0xFFED5B5B.toInt()
    var lineWidth: Float = 2f
    var dashPathEffect: DashPathEffect? = null
        private set

    fun enableDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        dashPathEffect = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }
}
