/*
 * Builds maze exercise data by splitting exercise choices by column into left and right lists
 * through toMazeChoice. It keeps the given attempts count and starts refreshCounter at zero.
 */
package br.com.quavofen.newwizme.domain

data class Maze(
    val leftList: List<MazeItemChoice> = emptyList(),
    val rightList: List<MazeItemChoice> = emptyList(),
    val attempts: Int = 0,
    val refreshCounter: Int = 0
) {
    companion object {
        fun createMazeComponentData(
            choices: List<ExerciseChoice>,
            attempts: Int,
            isRTL: Boolean = false
        ): Maze {
            // Only column-1 choices receive the isRTL flag as their second argument.
            val column1Choices = choices.filter { it.column == 1 }.map { it.toMazeChoice(isRTL) }
            // Column-2 choices get the default false flag, and choices in any other column are
            // dropped by both filters.
            val column2Choices = choices.filter { it.column == 2 }.map { it.toMazeChoice() }

            return Maze(
                leftList = column1Choices,
                rightList = column2Choices,
                attempts = attempts,
                refreshCounter = 0
            )
        }
    }
}

/**
 * Each converted choice starts in MazeItemState.DEFAULT, and the arguments are passed by position.
 */
fun ExerciseChoice.toMazeChoice(isOffline: Boolean = false): MazeItemChoice =
        MazeItemChoice(id,
                name,
                choiceId,
                column,
                MazeItemState.DEFAULT,
                isOffline,
                asset)
