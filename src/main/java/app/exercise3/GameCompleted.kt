/*
 * Holds a finished game's outcome; the defaults give an incorrect result with an empty answer map.
 */
package app.exercise3

data class GameCompleted(
    val isCorrect:Boolean=false,
    val correctAnswers: HashMap<String, String> = HashMap()
)
