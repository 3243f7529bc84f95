// Stand-in for FullStory's Compose privacy modifiers (not served here): they only tag a node for the
// recorder, which does not run here, so the layout is unchanged.
package com.fullstory.compose

import androidx.compose.ui.Modifier

fun Modifier.fsUnmask(): Modifier = this

fun Modifier.fsMask(): Modifier = this
