package com.github.mikephil.charting.components

/** Stand-in for MPAndroidChart's Description (the library is not served here). */
class Description {
    var isEnabled: Boolean = true
    var text: String = ""
}
