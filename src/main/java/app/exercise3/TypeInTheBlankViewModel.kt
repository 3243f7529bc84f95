package app.exercise3

import androidx.lifecycle.ViewModel
import b1.e_2
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TypeInTheBlankViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(TypeInTheBlankState())
    val state: StateFlow<TypeInTheBlankState> = e_2.c(mutableState)

    fun startsWithWhitespace(text: String): Boolean {
        // True only when the first character is whitespace; an empty string gives false.
        return Pattern.compile("^\\s").matcher(text).find()
    }
}
