/*
 * Unlike MPAndroidChart, this view has no touch handling or animation, and it paints only in
 * onDraw, from settings the app stores on its fields.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

/**
 * Stand-in for MPAndroidChart's BarChart (the library is not served here). It keeps the settings
 * the app makes and draws the data set's bars: the left axis' range (its fixed minimum and
 * maximum, else 0 to the tallest bar) with a grid line and label every granularity step (doubled
 * until there are at most six), the limit lines (dashed if set) behind or in front of the bars, the
 * bars in the data set's colour and the x axis' labels from its formatter under each bar.
 */
class BarChart(context: Context) : View(context) {
    /**
     * The description and legend are kept but never drawn, while MPAndroidChart draws both when
     * they are enabled.
     */
    val description = Description()
    val legend = Legend()
    val axisLeft = YAxis()
    /**
     * Never drawn here, whereas MPAndroidChart draws the right axis unless it is disabled.
     */
    val axisRight = YAxis()
    val xAxis = XAxis()
    var data: BarData? = null
        set(value) { field = value; invalidate() }

    private var fitBars = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These four bodies are empty, so pinch zoom, bar shadows, grid background and scaling are
     * ignored, unlike MPAndroidChart, where each one changes the chart.
     */
    fun setPinchZoom(enabled: Boolean) {}
    fun setDrawBarShadow(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setFitBars(enabled: Boolean) { fitBars = enabled }

    private fun textPaintFor(axis: AxisBase): Paint {
        textPaint.color = axis.textColor
        textPaint.textSize = axis.textSize * resources.displayMetrics.density
        textPaint.typeface = axis.typeface
        return textPaint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barData = data ?: return
        val entries = barData.dataSet.entries
        if (entries.isEmpty()) return
        val density = resources.displayMetrics.density

        // Value range of the left axis
        val yMin = if (axisLeft.isAxisMinCustom) axisLeft.axisMinimum else minOf(0f, entries.minOf { it.y })
        var yMax = if (axisLeft.isAxisMaxCustom) axisLeft.axisMaximum else entries.maxOf { it.y }
        if (yMax <= yMin) yMax = yMin + 1f
        axisLeft.mAxisRange = yMax - yMin
        var step = if (axisLeft.granularity > 0f) axisLeft.granularity else 1f
        while ((yMax - yMin) / step > 6f) step *= 2f
        val steps = generateSequence(yMin) { it + step }.takeWhile { it <= yMax + step / 1000f }.toList()

        // Content area, leaving room for the labels
        val yPaint = textPaintFor(axisLeft)
        val yLabelWidth = if (axisLeft.isEnabled) steps.maxOf { yPaint.measureText(axisLeft.formattedLabel(it)) } + 6 * density else 0f
        val lineHeight = yPaint.fontSpacing
        val xLabelHeight = if (xAxis.isEnabled) textPaintFor(xAxis).fontSpacing + 4 * density else 0f
        val labelsAtBottom = xAxis.position != XAxis.XAxisPosition.TOP && xAxis.position != XAxis.XAxisPosition.TOP_INSIDE
        val content = RectF(
            yLabelWidth,
            lineHeight / 2 + if (labelsAtBottom) 0f else xLabelHeight,
            width - 4 * density,
            height - lineHeight / 2 - if (labelsAtBottom) xLabelHeight else 0f,
        )
        if (content.width() <= 0f || content.height() <= 0f) return

        val xMin = entries.minOf { it.x }
        val xMax = entries.maxOf { it.x }
        val half = if (fitBars) barData.barWidth / 2 else 0.5f
        val xFrom = xMin - half
        val xTo = xMax + half
        fun px(x: Float) = content.left + (x - xFrom) / (xTo - xFrom) * content.width()
        fun py(y: Float) = content.bottom - (y - yMin) / (yMax - yMin) * content.height()

        paint.strokeWidth = density
        paint.pathEffect = null
        if (axisLeft.isEnabled && axisLeft.isDrawGridLinesEnabled) {
            paint.color = axisLeft.gridColor
            steps.forEach { canvas.drawLine(content.left, py(it), content.right, py(it), paint) }
        }
        if (xAxis.isEnabled && xAxis.isDrawGridLinesEnabled) {
            paint.color = xAxis.gridColor
            entries.forEach { canvas.drawLine(px(it.x), content.top, px(it.x), content.bottom, paint) }
        }
        if (axisLeft.isDrawLimitLinesBehindDataEnabled) drawLimitLines(canvas, content, ::py)

        paint.style = Paint.Style.FILL
        paint.color = barData.dataSet.color
        entries.forEach {
            val top = py(maxOf(it.y, yMin))
            val bottom = py(maxOf(minOf(0f, it.y), yMin))
            canvas.drawRect(px(it.x - barData.barWidth / 2), top, px(it.x + barData.barWidth / 2), bottom, paint)
        }
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled) drawLimitLines(canvas, content, ::py)

        if (axisLeft.isEnabled) {
            paint.color = axisLeft.axisLineColor
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint)
            val p = textPaintFor(axisLeft)
            p.textAlign = Paint.Align.RIGHT
            steps.forEach { canvas.drawText(axisLeft.formattedLabel(it), content.left - 3 * density, py(it) + p.textSize / 3, p) }
        }
        if (xAxis.isEnabled) {
            val axisY = if (labelsAtBottom) content.bottom else content.top
            paint.color = xAxis.axisLineColor
            canvas.drawLine(content.left, axisY, content.right, axisY, paint)
            val p = textPaintFor(xAxis)
            p.textAlign = Paint.Align.CENTER
            val baseline = if (labelsAtBottom) axisY + 2 * density + p.textSize else axisY - 2 * density - p.descent()
            entries.forEach { canvas.drawText(xAxis.formattedLabel(it.x), px(it.x), baseline, p) }
        }
    }

    private fun drawLimitLines(canvas: Canvas, content: RectF, py: (Float) -> Float) {
        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.style = Paint.Style.STROKE
        axisLeft.limitLines.forEach {
            linePaint.color = it.lineColor
            linePaint.strokeWidth = it.lineWidth * resources.displayMetrics.density
            linePaint.pathEffect = it.dashPathEffect
            val y = py(it.limit)
            canvas.drawLine(content.left, y, content.right, y, linePaint)
        }
    }
}
