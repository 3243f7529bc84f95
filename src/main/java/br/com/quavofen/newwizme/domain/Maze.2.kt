package br.com.quavofen.newwizme.domain

/**
 * Arguments are positional; state always starts at DEFAULT here.
 */
fun ExerciseChoice.toMazeChoice(isOffline: Boolean = false): MazeItemChoice =
        MazeItemChoice(id,
                name,
                choiceId,
                column,
                MazeItemState.DEFAULT,
                isOffline,
                asset)
