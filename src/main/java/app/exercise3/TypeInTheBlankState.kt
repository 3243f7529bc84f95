/*
 * Holds a type-in-the-blank exercise's content, keyed inputs, expected and entered answers,
 * confirm flag and optional completion result.
 */
package app.exercise3

import app.exercise4.InputData

data class TypeInTheBlankState(
    val content: String = "",
    val inputList: Map<String, InputData> = emptyMap(),
    val correctAnswers: Map<String, String> = emptyMap(),
    val answerValues: HashMap<String, String> = hashMapOf(),
    val enableConfirmButton: Boolean = false,
    val gameCompleted: GameCompleted? = null,
)
