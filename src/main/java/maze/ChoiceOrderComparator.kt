package maze

import br.com.quavofen.newwizme.domain.MazeItemChoice

// Orders choices by the position of the item in [choices] whose id matches their choice id.
class ChoiceOrderComparator(val choices: List<MazeItemChoice>) : Comparator<MazeItemChoice> {
    /**
     * A choiceId with no matching id gives position -1, so that choice sorts before all matched
     * ones.
     */
    override fun compare(o1: MazeItemChoice, o2: MazeItemChoice): Int {
        val firstPosition = choices.indexOfFirst { it.id == o1.choiceId }
        val secondPosition = choices.indexOfFirst { it.id == o2.choiceId }
        return compareValues(firstPosition, secondPosition)
    }
}
