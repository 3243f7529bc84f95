/*
 * Snapshot of the maze board and its completion result, both null by default.
 */
package maze

import br.com.quavofen.newwizme.domain.Maze

data class MazeComponentState(
    val maze: Maze? = null,
    val gameCompleted: GameCompleted? = null
)
