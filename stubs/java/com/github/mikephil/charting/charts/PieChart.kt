/*
 * Draws only the slices as arcs and the hole, unlike MPAndroidChart's PieChart, which also draws
 * value labels, legend, description and a transparent circle.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData

/**
 * Stand-in for MPAndroidChart's PieChart (the library is not served here). It keeps the settings
 * the app makes and draws the data set's slices as a donut: each slice's sweep is its share of the
 * sum, in entry order from rotationAngle, and the hole takes holeColor at holeRadius percent.
 */
class PieChart(context: Context) : View(context) {
    val description = Description()
    val legend = Legend()
    var data: PieData? = null
        set(value) { field = value; invalidate() }

    private var usePercentValues = false
    private var holeEnabled = true
    private var holeColor = 0xFFFFFFFF.toInt()
    private var holeRadius = 50f
    private var rotationAngle = 270f
    private val extraOffsets = FloatArray(4)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setUsePercentValues(enabled: Boolean) { usePercentValues = enabled }
    fun setExtraLeftOffset(offset: Float) { extraOffsets[0] = offset }
    fun setExtraTopOffset(offset: Float) { extraOffsets[1] = offset }
    fun setExtraRightOffset(offset: Float) { extraOffsets[2] = offset }
    fun setExtraBottomOffset(offset: Float) { extraOffsets[3] = offset }
    /**
     * Empty setters here ignore their argument; in the library they set drag friction, the
     * transparent circle, center text, touch rotation and tap highlighting.
     */
    fun setDragDecelerationFrictionCoef(coef: Float) {}
    fun setDrawHoleEnabled(enabled: Boolean) { holeEnabled = enabled }
    fun setHoleColor(color: Int) { holeColor = color }
    fun setTransparentCircleColor(color: Int) {}
    fun setTransparentCircleAlpha(alpha: Int) {}
    fun setHoleRadius(percent: Float) { holeRadius = percent }
    fun setTransparentCircleRadius(percent: Float) {}
    fun setDrawCenterText(enabled: Boolean) {}
    fun setRotationAngle(angle: Float) { rotationAngle = angle }
    fun setRotationEnabled(enabled: Boolean) {}
    fun setHighlightPerTapEnabled(enabled: Boolean) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val density = resources.displayMetrics.density
        val left = extraOffsets[0] * density
        val top = extraOffsets[1] * density
        val w = width - left - extraOffsets[2] * density
        val h = height - top - extraOffsets[3] * density
        val size = minOf(w, h)
        val oval = RectF(left + (w - size) / 2, top + (h - size) / 2, left + (w + size) / 2, top + (h + size) / 2)
        var start = rotationAngle
        set.entries.forEachIndexed { i, entry ->
            val sweep = entry.value / total * 360f
            paint.color = set.colors.getOrElse(i) { 0xFF888888.toInt() }
            canvas.drawArc(oval, start, sweep, true, paint)
            start += sweep
        }
        if (holeEnabled) {
            paint.color = holeColor
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * holeRadius / 100f, paint)
        }
    }
}
