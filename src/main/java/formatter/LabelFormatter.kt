package formatter

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Chart value formatter whose subclasses only say how one value reads, through formatLabel.
 */
abstract class LabelFormatter : ValueFormatter() {
    abstract fun formatLabel(value: Float): String

    override fun getFormattedValue(value: Float): String = formatLabel(value)
}
