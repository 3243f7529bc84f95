/*
 * Holds a full theme palette of thirty-three named Color values as Compose snapshot state, so
 * composables that read a color recompose when it changes. A scheme is seeded once through the
 * constructor; copy derives a new, independent scheme with selected colors replaced, while
 * updateColorsFrom overwrites this scheme's colors in place from another one. The in-place path
 * keeps the same object identity, so anything already holding this instance sees the new colors
 * without being handed a new object. Every color appears in parallel lists in the constructor, the
 * properties, copy and updateColorsFrom, and these must stay in step.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Constructor parameters only seed the state properties below and are not stored themselves; since
 * this is not a data class, equality is by identity, so two schemes with the same colors are still
 * distinct objects.
 */
class ColorScheme(
    primary: Color,
    onPrimary: Color,
    primaryContainer: Color,
    onPrimaryContainer: Color,
    secondary: Color,
    onSecondary: Color,
    secondaryContainer: Color,
    onSecondaryContainer: Color,
    tertiary: Color,
    onTertiary: Color,
    tertiaryContainer: Color,
    onTertiaryContainer: Color,
    error: Color,
    onError: Color,
    errorContainer: Color,
    onErrorContainer: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color,
    surfaceVariant: Color,
    onSurfaceVariant: Color,
    outline: Color,
    inverseSurface: Color,
    inverseOnSurface: Color,
    inversePrimary: Color,
    surfaceTint: Color,
    scrim: Color,
    surfaceBright: Color,
    surfaceDim: Color,
    surfaceContainer: Color,
    surfaceContainerHigh: Color,
    surfaceContainerLow: Color
) {
    /**
     * Each property delegates to its own MutableState from mutableStateOf, whose default
     * structural-equality policy means a read during composition subscribes the reader and
     * assigning a different Color notifies it.
     */
    var primary by mutableStateOf(primary)
    var onPrimary by mutableStateOf(onPrimary)
    var primaryContainer by mutableStateOf(primaryContainer)
    var onPrimaryContainer by mutableStateOf(onPrimaryContainer)
    var secondary by mutableStateOf(secondary)
    var onSecondary by mutableStateOf(onSecondary)
    var secondaryContainer by mutableStateOf(secondaryContainer)
    var onSecondaryContainer by mutableStateOf(onSecondaryContainer)
    var tertiary by mutableStateOf(tertiary)
    var onTertiary by mutableStateOf(onTertiary)
    var tertiaryContainer by mutableStateOf(tertiaryContainer)
    var onTertiaryContainer by mutableStateOf(onTertiaryContainer)
    var error by mutableStateOf(error)
    var onError by mutableStateOf(onError)
    var errorContainer by mutableStateOf(errorContainer)
    var onErrorContainer by mutableStateOf(onErrorContainer)
    var background by mutableStateOf(background)
    var onBackground by mutableStateOf(onBackground)
    var surface by mutableStateOf(surface)
    var onSurface by mutableStateOf(onSurface)
    var surfaceVariant by mutableStateOf(surfaceVariant)
    var onSurfaceVariant by mutableStateOf(onSurfaceVariant)
    var outline by mutableStateOf(outline)
    var inverseSurface by mutableStateOf(inverseSurface)
    var inverseOnSurface by mutableStateOf(inverseOnSurface)
    var inversePrimary by mutableStateOf(inversePrimary)
    var surfaceTint by mutableStateOf(surfaceTint)
    var scrim by mutableStateOf(scrim)
    var surfaceBright by mutableStateOf(surfaceBright)
    var surfaceDim by mutableStateOf(surfaceDim)
    var surfaceContainer by mutableStateOf(surfaceContainer)
    var surfaceContainerHigh by mutableStateOf(surfaceContainerHigh)
    /**
     * A new color must be added here, as a constructor parameter, in copy and in updateColorsFrom,
     * or it will be missing from derived or updated schemes.
     */
    var surfaceContainerLow by mutableStateOf(surfaceContainerLow)

    /**
     * Builds a fresh scheme whose colors default to this one's current values, read at call time;
     * a named argument replaces just that color, so copy(error = Color.Red) keeps the other
     * thirty-two. The result owns its own state objects, so later writes to either scheme never
     * reach the other. Arguments go to the constructor by position, and since every parameter is a
     * Color, a reordering here would still compile and silently swap colors.
     */
    fun copy(
        primary: Color = this.primary,
        onPrimary: Color = this.onPrimary,
        primaryContainer: Color = this.primaryContainer,
        onPrimaryContainer: Color = this.onPrimaryContainer,
        secondary: Color = this.secondary,
        onSecondary: Color = this.onSecondary,
        secondaryContainer: Color = this.secondaryContainer,
        onSecondaryContainer: Color = this.onSecondaryContainer,
        tertiary: Color = this.tertiary,
        onTertiary: Color = this.onTertiary,
        tertiaryContainer: Color = this.tertiaryContainer,
        onTertiaryContainer: Color = this.onTertiaryContainer,
        error: Color = this.error,
        onError: Color = this.onError,
        errorContainer: Color = this.errorContainer,
        onErrorContainer: Color = this.onErrorContainer,
        background: Color = this.background,
        onBackground: Color = this.onBackground,
        surface: Color = this.surface,
        onSurface: Color = this.onSurface,
        surfaceVariant: Color = this.surfaceVariant,
        onSurfaceVariant: Color = this.onSurfaceVariant,
        outline: Color = this.outline,
        inverseSurface: Color = this.inverseSurface,
        inverseOnSurface: Color = this.inverseOnSurface,
        inversePrimary: Color = this.inversePrimary,
        surfaceTint: Color = this.surfaceTint,
        scrim: Color = this.scrim,
        surfaceBright: Color = this.surfaceBright,
        surfaceDim: Color = this.surfaceDim,
        surfaceContainer: Color = this.surfaceContainer,
        surfaceContainerHigh: Color = this.surfaceContainerHigh,
        surfaceContainerLow: Color = this.surfaceContainerLow
    ): ColorScheme = ColorScheme(
        primary,
        onPrimary,
        primaryContainer,
        onPrimaryContainer,
        secondary,
        onSecondary,
        secondaryContainer,
        onSecondaryContainer,
        tertiary,
        onTertiary,
        tertiaryContainer,
        onTertiaryContainer,
        error,
        onError,
        errorContainer,
        onErrorContainer,
        background,
        onBackground,
        surface,
        onSurface,
        surfaceVariant,
        onSurfaceVariant,
        outline,
        inverseSurface,
        inverseOnSurface,
        inversePrimary,
        surfaceTint,
        scrim,
        surfaceBright,
        surfaceDim,
        surfaceContainer,
        surfaceContainerHigh,
        surfaceContainerLow
    )

    /**
     * Copies every color of other into this instance; only the changed colors recompose their
     * readers.
     */
    fun updateColorsFrom(other: ColorScheme) {
        // Each assignment is a separate state write, and an unchanged color compares equal and
        // causes no invalidation. Leaving a property out of this list would keep that color at its
        // old value after an update.
        primary = other.primary
        onPrimary = other.onPrimary
        primaryContainer = other.primaryContainer
        onPrimaryContainer = other.onPrimaryContainer
        secondary = other.secondary
        onSecondary = other.onSecondary
        secondaryContainer = other.secondaryContainer
        onSecondaryContainer = other.onSecondaryContainer
        tertiary = other.tertiary
        onTertiary = other.onTertiary
        tertiaryContainer = other.tertiaryContainer
        onTertiaryContainer = other.onTertiaryContainer
        error = other.error
        onError = other.onError
        errorContainer = other.errorContainer
        onErrorContainer = other.onErrorContainer
        background = other.background
        onBackground = other.onBackground
        surface = other.surface
        onSurface = other.onSurface
        surfaceVariant = other.surfaceVariant
        onSurfaceVariant = other.onSurfaceVariant
        outline = other.outline
        inverseSurface = other.inverseSurface
        inverseOnSurface = other.inverseOnSurface
        inversePrimary = other.inversePrimary
        surfaceTint = other.surfaceTint
        scrim = other.scrim
        surfaceBright = other.surfaceBright
        surfaceDim = other.surfaceDim
        surfaceContainer = other.surfaceContainer
        surfaceContainerHigh = other.surfaceContainerHigh
        surfaceContainerLow = other.surfaceContainerLow
    }
}
