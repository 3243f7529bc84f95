package br.com.quavofen.newwizme.app.ui.exercise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import app.cache.ApplangaContextWrapper
import app.di.ComponentManagerActivity
import app.exercise.viewmodel.getExercisesData
import app.exercise2.showSliderScreen
import app.layout.MaskedContainer
import app.theme.WizardTheme
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseSliderViewModel
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.SingleExerciseViewModel
import br.com.quavofen.newwizme.domain.LearningResourceType

/**
 * Runs the slides of one section. A badge category earned on the way is handed back to the
 * launcher as the "result" extra (read by SectionNavigation.parseResult); closing sends no data.
 * Its view models come from the activity component's view model factory (ComponentManagerActivity).
 */
class ExerciseActivity : ComponentManagerActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable(EXTRA_TYPE, LearningResourceType::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras?.getParcelable(EXTRA_TYPE)
        } ?: LearningResourceType.UNKNOWN
        val sectionId = extras?.getString(EXTRA_SECTION_ID) ?: ""
        val sectionName = extras?.getString(EXTRA_SECTION_NAME) ?: ""
        // A missing attempt stays null, so the whole section is fetched.
        val sectionAttempt = if (extras?.containsKey(EXTRA_SECTION_ATTEMPT) == true) {
            extras.getInt(EXTRA_SECTION_ATTEMPT)
        } else null
        val lang = extras?.getString(EXTRA_LANG) ?: ""

        setContent {
            val viewModel: ExerciseSliderViewModel = hiltViewModel()
            // Keyed on Unit, so the slides load once per view model and not on recomposition.
            LaunchedEffect(Unit) {
                viewModel.resourceType = type
                viewModel.lrIndex = sectionAttempt
                viewModel.getExercisesData(sectionId)
            }
            // Student-book and workbook audio slides show the section's audio player, loaded here
            // into the activity's SingleExerciseViewModel, which the slide's screen shares.
            if (type == LearningResourceType.STUDENTBOOK_AUDIO || type == LearningResourceType.WORKBOOK_AUDIO) {
                val audioModel: SingleExerciseViewModel = hiltViewModel()
                LaunchedEffect(Unit) { audioModel.loadExercise(sectionId, sectionName, type) }
            }
            WizardTheme {
                MaskedContainer {
                    showSliderScreen(
                        viewModel = viewModel,
                        learningResourceName = sectionName,
                        languageCourse = lang,
                        onCloseScreen = { finish() },
                        onCloseNavigationCategory = { category ->
                            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, category as android.os.Parcelable))
                            finish()
                        }
                    )
                }
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_SECTION_ID = "section_id"
        private const val EXTRA_SECTION_NAME = "section_name"
        private const val EXTRA_SECTION_ATTEMPT = "section_attempt"
        private const val EXTRA_LANG = "lang"
        private const val EXTRA_OFFLINE = "is_offline"
        private const val EXTRA_COURSE_ID = "course_id"
        private const val EXTRA_RESULT = "result"

        /**
         * StartExerciseAction passes the lessons screen's offline flag seventh; SectionClickAction
         * names courseId instead.
         */
        fun newIntent(
            context: Context,
            type: LearningResourceType,
            sectionId: String,
            sectionName: String,
            sectionAttempt: Int?,
            lang: String,
            offline: Boolean = false,
            courseId: String? = null
        ): Intent = Intent(context, ExerciseActivity::class.java).apply {
            putExtra(EXTRA_TYPE, type as android.os.Parcelable)
            putExtra(EXTRA_SECTION_ID, sectionId)
            putExtra(EXTRA_SECTION_NAME, sectionName)
            sectionAttempt?.let { putExtra(EXTRA_SECTION_ATTEMPT, it) }
            putExtra(EXTRA_LANG, lang)
            putExtra(EXTRA_OFFLINE, offline)
            putExtra(EXTRA_COURSE_ID, courseId)
        }
    }
}
