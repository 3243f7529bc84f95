/*
 * Exposes exercise state as a read-only StateFlow over a public MutableStateFlow, and offers a
 * leading-whitespace check.
 */
package app.exercise3

import androidx.lifecycle.ViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TypeInTheBlankViewModel : ViewModel() {

    val mutableState = MutableStateFlow(TypeInTheBlankState())
    val state: StateFlow<TypeInTheBlankState> = mutableState.asStateFlow()

    /**
     * Returns true only when the first character is whitespace: " cat" gives true, while "cat" and
     * "" give false.
     */
    fun startsWithWhitespace(text: String): Boolean {
        return Pattern.compile("^\\s").matcher(text).find()
    }
}
