package com.github.mikephil.charting.components

/** Stand-in for MPAndroidChart's Legend (the library is not served here). */
class Legend {
    enum class LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    var form: LegendForm = LegendForm.SQUARE
    var isEnabled: Boolean = true
}
