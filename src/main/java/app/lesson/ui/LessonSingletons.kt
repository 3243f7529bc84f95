package app.lesson.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.spacer.SpacerMedium

/**
 * Compose item lambda kept as a singleton.
 */
internal object LessonSingletons {
    /** Spacer between the lesson selector and the section list. */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        SpacerMedium()
    }
}
