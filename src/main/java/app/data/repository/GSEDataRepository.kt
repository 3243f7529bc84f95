/*
 * Builds the course-progress card. It reads the selected course id from the local database,
 * fetches that course's learning resource, and parses the resource name to choose a fixed list of
 * course levels and which level is marked selected. A first word of "new", of "w" plus one digit,
 * or of "teens" picks the new, old or teens list; any other name falls back to the new list. If no
 * item ends up selected, the first one is marked. The card's title is the raw resource name, and
 * its language comes from the session.
 */
package app.data.repository

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.database.WizardDataBase
import br.com.quavofen.newwizme.domain.GSECard
import br.com.quavofen.newwizme.domain.GSEItem
import app.offline.GseCardRepository
import java.util.regex.Pattern

class GSEDataRepository(
    private val learningResourceSource: ContentManagementDataRepository,
    private val wizardDataBase: WizardDataBase,
    private val sessionManager: SessionManager,
) : GseCardRepository {
    /**
     * Any failure, such as a lookup error or a name too short for the parsing below, yields a card
     * with no options and an empty title. language is still filled from the session.
     */
    override suspend fun getGseCard(): GSECard {
        return try {
            // A missing exercise record gives an empty course id, which is still passed to the
            // learning resource lookup.
            val selectedCourseId = wizardDataBase.exerciseDao().load()?.selectedCourseID.orEmpty()
            var items: List<GSEItem>
            val currentLevel = learningResourceSource.getLearningResource2(selectedCourseId).name

            // Every test looks only at the lowercased first word of the name, so "NEW W4" and "new
            // w4" take the same branch.
            if (currentLevel
                    .split(" ")
                    .first()
                    .lowercase()
                    .lowercase()
                    .split(" ")
                    .first() == "new"
            ) {
                // The level key is the second word cut at the first "-" and then at the first "/":
                // "New W4-A/B" becomes "new w4-a/b", then "w4-a/b", then "w4", which selects
                // new-w4.
                items = getNewCourseItems(
                    currentLevel
                        .lowercase()
                        .split(" ")[1]
                        .split("-")
                        .first()
                        .split("/")
                        .first(),
                )
            } else if (Pattern.matches(
                    "^w[0-9]",
                    currentLevel
                        .split(" ")
                        .first()
                        .lowercase()
                        .lowercase()
                        .split(" ")
                        .first(),
                )
            ) {
                // Pattern.matches needs the whole first word to match, so it must be exactly "w"
                // followed by one digit; "W6 Course" passes "w6" and selects the old w6 item.
                items = getOldCourseItems(
                    currentLevel
                        .lowercase()
                        .split(" ")
                        .first(),
                )
            } else if (currentLevel
                    .split(" ")
                    .first()
                    .lowercase()
                    .lowercase()
                    .split(" ")
                    .first() == "teens"
            ) {
                // The name is split once here and reused for both the prefix and the level number.
                val careparts = currentLevel
                    .lowercase()
                    .split(" ")
                // "Teens 4 Course" splits into ["teens", "4", "course"], and "t" + "4" gives "t4",
                // which selects t4.
                items = getTeensCourseItems(
                    careparts.first().replace("teens", "t") + careparts[1],
                )
            } else {
                // The empty key matches no item, so the fallback below ends up selecting new-w2.
                items = getNewCourseItems("")
            }

            // When no item matches the current level, the first one is selected
            if (items.none { it.isSelected } && items.isNotEmpty()) {
                // For example, "New W3" yields "w3", which matches no key, so new-w2 becomes the
                // selected item and the rest stay unselected.
                items = items.mapIndexed { index, item ->
                    item.copy(isSelected = index == 0)
                }
            }

            // Only this success path sets the title to the full resource name; the catch below
            // leaves it empty.
            GSECard(
                language = sessionManager.fetchSelectedLanguage().orEmpty(),
                options = items,
                title = currentLevel
            )
        } catch (e: Exception) {
            GSECard(
                language = sessionManager.fetchSelectedLanguage().orEmpty(),
                options = emptyList(),
                title = "",
            )
        }
    }

    /**
     * Returns a fresh list of six levels on each call. An item is selected only when its key
     * equals the argument exactly, so callers must pass a lowercased key such as "w8". new-w10 and
     * new-w12 share the same GSE level.
     */
    fun getNewCourseItems(currentLevel: String): List<GSEItem> {
        return listOf(
            GSEItem(
                id = "new-w2",
                name = R.string.progress_your_course_card_w_course_w2,
                isSelected = currentLevel == "w2",
                gseLevel = "GSE 29",
                pdfName = "w2-course.pdf"
            ),
            GSEItem(
                id = "new-w4",
                name = R.string.progress_your_course_card_w_course_w4,
                isSelected = currentLevel == "w4",
                gseLevel = "GSE 42",
                pdfName = "w4-course.pdf"
            ),
            GSEItem(
                id = "new-w6",
                name = R.string.progress_your_course_card_w_course_w6,
                isSelected = currentLevel == "w6",
                gseLevel = "GSE 55",
                pdfName = "w6-course.pdf"
            ),
            GSEItem(
                id = "new-w8",
                name = R.string.progress_your_course_card_w_course_w8,
                isSelected = currentLevel == "w8",
                gseLevel = "GSE 65",
                pdfName = "w8-course.pdf"
            ),
            GSEItem(
                id = "new-w10",
                name = R.string.progress_your_course_card_w_course_w10,
                isSelected = currentLevel == "w10",
                gseLevel = "GSE 71",
                pdfName = "w10-course.pdf"
            ),
            GSEItem(
                id = "new-w12",
                name = R.string.progress_your_course_card_w_course_w12,
                isSelected = currentLevel == "w12",
                gseLevel = "GSE 71",
                pdfName = "w12-course.pdf"
            ),
        )
    }

    /**
     * Reuses the w-course string resources of the new list but has its own ids without the "new-"
     * prefix, its own GSE levels and its own PDF names. Only w2 to w8 exist here, so a key such as
     * "w9" selects nothing.
     */
    fun getOldCourseItems(currentLevel: String): List<GSEItem> {
        return listOf(
            GSEItem(
                id = "w2",
                name = R.string.progress_your_course_card_w_course_w2,
                isSelected = currentLevel == "w2",
                gseLevel = "GSE 42",
                pdfName = "old-w2-course.pdf"
            ),
            GSEItem(
                id = "w4",
                name = R.string.progress_your_course_card_w_course_w4,
                isSelected = currentLevel == "w4",
                gseLevel = "GSE 59",
                pdfName = "old-w4-course.pdf"
            ),
            GSEItem(
                id = "w6",
                name = R.string.progress_your_course_card_w_course_w6,
                isSelected = currentLevel == "w6",
                gseLevel = "GSE 59",
                pdfName = "old-w6-course.pdf"
            ),
            GSEItem(
                id = "w8",
                name = R.string.progress_your_course_card_w_course_w8,
                isSelected = currentLevel == "w8",
                gseLevel = "GSE 71",
                pdfName = "old-w8-course.pdf"
            ),
        )
    }

    /**
     * Expects keys built as "t" plus the level number. Any other key, such as "t3", leaves every
     * item unselected, and the caller then marks t2.
     */
    fun getTeensCourseItems(currentLevel: String): List<GSEItem> {
        return listOf(
            GSEItem(
                id = "t2",
                name = R.string.progress_your_course_card_w_course_t2,
                isSelected = currentLevel == "t2",
                gseLevel = "GSE 29",
                pdfName = "teens2-course.pdf"
            ),
            GSEItem(
                id = "t4",
                name = R.string.progress_your_course_card_w_course_t4,
                isSelected = currentLevel == "t4",
                gseLevel = "GSE 42",
                pdfName = "teens4-course.pdf"
            ),
            GSEItem(
                id = "t6",
                name = R.string.progress_your_course_card_w_course_t6,
                isSelected = currentLevel == "t6",
                gseLevel = "GSE 56",
                pdfName = "teens6-course.pdf"
            ),
            GSEItem(
                id = "t8",
                name = R.string.progress_your_course_card_w_course_t8,
                isSelected = currentLevel == "t8",
                gseLevel = "GSE 69",
                pdfName = "teens8-course.pdf"
            ),
        )
    }
}
