/*
 * Stateless helpers for geometry, drawable lookup, interpolation, navigation options and typed
 * Bundle values.
 */
package app.support

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources

object MiscUtils {
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = (x2 - x1).toDouble()
        val dy = (y2 - y1).toDouble()
        // hypot avoids overflow while squaring. From (0,0) to (3,4) the result is 5.
        return Math.hypot(dx, dy).toFloat()
    }

    fun getDrawableOrThrow(context: Context, id: Int): Drawable {
        val drawable = AppCompatResources.getDrawable(context, id)
        // A null lookup throws IllegalStateException naming the id.
        checkNotNull(drawable) { "Invalid resource ID: $id" }
        return drawable
    }

    fun <T> createLazyHolder(defaultFactory: () -> T) = lazy(defaultFactory)

    /**
     * fraction is not clamped. Start 0, stop 8 and fraction 0.25 give 2, while fraction 1.5 gives
     * 12.
     */
    fun lerp(start: Float, stop: Float, fraction: Float): Float = ((1 - fraction) * start + fraction * stop)

    fun buildRoomOptions(optionsBuilder: androidx.navigation.NavOptionsBuilder.() -> Unit): androidx.navigation.NavOptions =
        androidx.navigation.navOptions(optionsBuilder)

    fun getPropertyValue(
        params: Bundle,
        field: String,
        requiredType: Class<*>,
        alternativeValue: Any?
    ): Any? {
        // A missing key or null value returns alternativeValue. Subclasses of requiredType pass
        // the check.
        val value = params.get(field) ?: return alternativeValue
        if (requiredType.isAssignableFrom(value.javaClass)) {
            return value
        }
        throw IllegalStateException(
            String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                field,
                requiredType.canonicalName,
                value.javaClass.canonicalName
            )
        )
    }

    fun putUserPropertyValue(bundle: Bundle, value: Any) =
        when (value) {
            is Double -> bundle.putDouble("value", value)
            is Long -> bundle.putLong("value", value)
            else -> bundle.putString("value", value.toString())
        }
}
