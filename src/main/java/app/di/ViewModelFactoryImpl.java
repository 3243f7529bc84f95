/*
 * Builds the app's view models on demand for Dagger Hilt. The constructor gives each of 48 view
 * model types a SwitchingProvider that holds a fixed integer id. viewModelMap publishes those
 * providers under each view model's fully qualified class name, and SwitchingProvider.get switches
 * on the id to construct a fresh view model from the application component's providers and newly
 * made use-case wrappers. One more provider, id 2, yields the main coroutine dispatcher; it is
 * wrapped in DoubleCheck so all view models built through one factory share the same dispatcher
 * object. The constructor must finish before any get call, because most cases read factory fields
 * such as dispatchersProvider and savedStateHandle back through the provider's factory reference.
 */
package app.di;

import app.aldavex.AldaVexAnswerViewModel;
import app.aldavex.AldaVexKeyboardViewModel;
import app.offline.AchievementsUseCase2;
import app.offline.ContentSourceHolderB;
import app.offline.GetAccountUseCase;
import app.offline.GetFeatureUseCase2;
import app.offline.GetFeatureUseCase3;
import app.offline.GetFeatureUseCase4;
import app.offline.GetHomeProgressUseCase;
import app.offline.GetProfileUseCase2;
import app.offline.GetRepositoryUseCase;
import app.offline.GetRepositoryUseCase10;
import app.offline.GetRepositoryUseCase11;
import app.offline.GetRepositoryUseCase12;
import app.offline.GetRepositoryUseCase13;
import app.offline.GetRepositoryUseCase14;
import app.offline.GetRepositoryUseCase2;
import app.offline.GetRepositoryUseCase3;
import app.offline.GetRepositoryUseCase4;
import app.offline.GetRepositoryUseCase5;
import app.offline.GetRepositoryUseCase6;
import app.offline.GetRepositoryUseCase7;
import app.offline.GetRepositoryUseCase8;
import app.offline.GetRepositoryUseCase9;
import app.offline.GetSectionsUseCase2;
import app.offline.GetUseCase3;
import app.offline.GetUseCase4;
import app.offline.GetUseCase5;
import app.offline.GetUseCase6;
import app.offline.GetUseCase7;
import app.offline.GoalsHolder;
import app.offline.GooglePlacesHolder;
import app.offline.GooglePlacesUseCase;
import app.offline.HomePlaylistHolder;
import app.offline.HomePlaylistUseCase;
import app.offline.HomeProgressHolder;
import app.offline.LanguagesUseCase;
import app.offline.LearningResourceLookup;
import app.offline.LearningResourceUseCase;
import app.offline.MatchRepositoryHolderB;
import app.offline.MatchRepositoryHolderC;
import app.offline.NotificationsRepoUseCase;
import app.offline.NotificationsRepositoryUseCase;
import app.offline.PreferencesHolder;
import app.offline.PririVikHolder;
import app.offline.ProfileHolderX;
import app.offline.ProfileHolderY;
import app.offline.ProfileUpdater;
import app.offline.ProgressHolder;
import app.offline.RepositoryHolderW;
import app.offline.RepositoryHolderX;
import app.offline.RepositoryHolderY;
import app.offline.RepositoryHolderZ;
import app.offline.ScheduleDownloadOfflineContentHolder;
import app.offline.ScheduleDownloadUseCase2;
import app.offline.ScopedContentSource;
import app.offline.ShouldShowFeedback;
import app.offline.SlidesUseCase;
import app.offline.SyncAnswersHolder;
import app.offline.SyncRepositoryUseCase;
import app.offline.VersionRepositoryHolder;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import br.com.quavofen.newwizme.app.coroutines.DispatcherModule;
import br.com.quavofen.newwizme.app.data.database.SessionManager;
import app.data.repository.DiagnosisDataRepository;
import app.data.repository.ExerciseCoverRepositoryImpl;
import app.data.repository.OraDataRepository;
import br.com.quavofen.newwizme.app.data.server.bff.BFFService;
import br.com.quavofen.newwizme.app.data.server.ora.OraService;
import br.com.quavofen.newwizme.app.module.AppModule;
import br.com.quavofen.newwizme.app.ui.common.components.toolbar.ToolbarViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.diagnosis.DiagnosisViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.dubbing.DubbingViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.pictionary.PictionaryViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.aldavex.MultipleAldaVexViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.video.VideoViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseCoverViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseSliderViewModel;
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.SingleExerciseViewModel;
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.account.AccountViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.account.avatar.AvatarsViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.account.goals.DalsaVelViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.account.password.ChangePasswordViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.account.themes.ThemesViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.freemium.ContactUserViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.OnlineLessonsViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WelcomeProgressViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel;
import br.com.quavofen.newwizme.app.ui.home.ui.lorsarix.LorsaRixViewModel;
import br.com.quavofen.newwizme.app.ui.login.LoginViewModel;
import br.com.quavofen.newwizme.app.ui.login.forgotPassword.ForgotPasswordViewModel;
import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel;
import br.com.quavofen.newwizme.app.ui.onboarding.PermissionsViewModel;
import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel;
import br.com.quavofen.newwizme.app.ui.onboardingprofile.navigation.OnBoardingProfileNavigationViewModel;
import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel;
import br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingMultipleChoiceViewModel;
import br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingQuestionInitViewModel;
import br.com.quavofen.newwizme.app.ui.onboardingprofile.setyourgoals.OnBoardingSetDalsaVelViewModel;
import br.com.quavofen.newwizme.app.ui.splash.SplashViewModel;
import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel;
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel;

import com.google.android.exoplayer2.ExoPlayer;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import app.offline.AccountHolder;
import app.offline.AchievementsHolder;
import app.offline.AchievementsUseCase;
import app.offline.BattleRepositoryHolder;
import app.offline.ConfigHolder;
import app.offline.ContentLookup;
import app.offline.ContentLookupAdapter;
import app.offline.ContentSourceHolder;
import app.offline.CourseHolder;
import app.offline.ExerciseCoverUseCase;
import app.offline.GetAvatarUseCase;
import app.offline.GetFeatureUseCase;
import app.offline.GetProfileUseCase;
import app.offline.GetSectionsUseCase;
import app.offline.GetUserUseCase;
import app.offline.GoalsUseCase;
import app.offline.LearningResourcesUseCase;
import app.offline.LessonsUseCase;
import app.offline.MatchRepositoryHolder;
import app.offline.NotificationsUseCase;
import app.offline.RepositoryUseCase;
import app.offline.ResourceRepositoryUseCase;
import app.offline.ScheduleDownloadUseCase;
import app.offline.ScheduleSyncAnswersHolder;
import app.offline.SectionsUseCase;
import app.offline.MaintenanceUseCase;
import app.offline.SyncUseCase;
import app.offline.TextReader;
import app.offline.ThemesUseCase;
import app.offline.UpdateAvatarUseCase;
import app.offline.UpdateProfileUseCase;
import app.offline.ProfileHolder;
import app.offline.UserContactUseCase;
import app.offline.GetProfileUseCase3;
import app.offline.GetVersionUseCase;
import app.offline.RepositoryHolderZ1;

/**
 * One instance holds one SavedStateHandle and one cached dispatcher, and every SwitchingProvider
 * it creates points back at it. View models built through the same instance therefore share those
 * two objects, while everything else in their dependency graphs is built per get call.
 */
public final class ViewModelFactoryImpl extends ViewModelFactory {
    public final ViewModelFactoryImpl viewModelFactoryImpl = this;
    /**
     * Source of the application-wide repository providers and helper methods, such as
     * createSessionManager and createUtilityRepository. Each SwitchingProvider stores this same
     * object and reads it directly rather than going through the factory.
     */
    public final DaggerAppComponent singletonComponent;
    /**
     * Handed to each SwitchingProvider constructor, which accepts it without keeping it.
     */
    public final ActivityRetainedComponent activityRetainedComponent;
    /**
     * Only case 2 touches this field. A null here makes the first dispatcher request fail with a
     * NullPointerException, and with it the first view model that needs a dispatcher.
     */
    public final DispatcherModule dispatcherModule;
    /**
     * This one handle goes to LessonsViewModel, OnBoardingMultipleChoiceViewModel,
     * SectionsViewModel and LorsaRixViewModel (cases 19, 24, 34 and 43). No other case reads it,
     * so those four share whatever state it carries within this factory.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Each view model provider field is a SwitchingProvider whose id selects the constructor case.
     * The field's declared type is only as correct as that id. These fields are assigned once, in
     * the constructor.
     */
    public Provider<AccountViewModel> accountViewModelProvider;
    /**
     * This provider is absent from viewModelMap. It is the DoubleCheck-wrapped id 2 provider, and
     * 41 of the 48 view model cases call it for their last constructor argument; cases 0, 25, 29,
     * 31, 41, 47 and 48 do not.
     */
    public Provider<CoroutineDispatcher> dispatchersProvider;
    /**
     * Id 1 in the constructor. Field order does not follow id order, because id 2 belongs to the
     * dispatcher.
     */
    public Provider<AchievementsViewModel> achievementsViewModelProvider;
    /**
     * Id 3. Each get on this provider also builds and configures a new ExoPlayer before the view
     * model.
     */
    public Provider<PririVikViewModel> pririVikViewModelProvider;
    public Provider<AudioRecorderViewModel> audioRecorderViewModelProvider;
    public Provider<AvatarsViewModel> avatarsViewModelProvider;
    public Provider<GalviTecViewModel> galviTecViewModelProvider;
    public Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
    public Provider<ContactUserViewModel> contactUserViewModelProvider;
    public Provider<DiagnosisViewModel> diagnosisViewModelProvider;
    public Provider<DubbingViewModel> dubbingViewModelProvider;
    public Provider<ExerciseCoverViewModel> exerciseCoverViewModelProvider;
    public Provider<ExerciseSliderViewModel> exerciseSliderViewModelProvider;
    /**
     * Id 13. It is the only case that reads locationClientProvider.
     */
    public Provider<SybeLixViewModel> sybeLixViewModelProvider;
    public Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;
    public Provider<GSEViewModel> gseViewModelProvider;
    public Provider<GamificationOnBoardingViewModel> gamificationOnBoardingViewModelProvider;
    /**
     * Id 17. It builds the longest argument list of any case, thirteen arguments.
     */
    public Provider<HomeViewModel> homeViewModelProvider;
    public Provider<LearningViewModel> learningViewModelProvider;
    public Provider<LessonsViewModel> lessonsViewModelProvider;
    public Provider<LoginViewModel> loginViewModelProvider;
    public Provider<MultipleAldaVexViewModel> multipleAldaVexViewModelProvider;
    public Provider<NotificationsViewModel> notificationsViewModelProvider;
    public Provider<OnBoardingChooseAvatarViewModel> onBoardingChooseAvatarViewModelProvider;
    public Provider<OnBoardingMultipleChoiceViewModel> onBoardingMultipleChoiceViewModelProvider;
    public Provider<OnBoardingProfileNavigationViewModel> onBoardingProfileNavigationViewModelProvider;
    public Provider<OnBoardingQuestionInitViewModel> onBoardingQuestionInitViewModelProvider;
    public Provider<OnBoardingSetDalsaVelViewModel> onBoardingSetDalsaVelViewModelProvider;
    public Provider<OnlineLessonsViewModel> onlineLessonsViewModelProvider;
    public Provider<PermissionsViewModel> permissionsViewModelProvider;
    public Provider<PersonalInformationViewModel> personalInformationViewModelProvider;
    public Provider<PictionaryViewModel> pictionaryViewModelProvider;
    public Provider<ProfileViewModel> profileViewModelProvider;
    public Provider<RecordingExerciseViewModel> recordingExerciseViewModelProvider;
    public Provider<SectionsViewModel> sectionsViewModelProvider;
    public Provider<SettingsViewModel> settingsViewModelProvider;
    public Provider<SignUpViewModel> signUpViewModelProvider;
    public Provider<SingleExerciseViewModel> singleExerciseViewModelProvider;
    public Provider<SplashViewModel> splashViewModelProvider;
    public Provider<ThemesViewModel> themesViewModelProvider;
    public Provider<ToolbarViewModel> toolbarViewModelProvider;
    public Provider<VideoViewModel> videoViewModelProvider;
    public Provider<LorsaRixDetailsViewModel> lorsaRixDetailsViewModelProvider;
    public Provider<LorsaRixViewModel> lorsaRixViewModelProvider;
    public Provider<WeekProgressViewModel> weekProgressViewModelProvider;
    public Provider<WelcomeProgressViewModel> welcomeProgressViewModelProvider;
    public Provider<DalsaVelViewModel> dalsaVelViewModelProvider;
    /**
     * Ids 47 and 48 build their view models with no constructor arguments at all.
     */
    public Provider<AldaVexAnswerViewModel> aldaVexAnswerViewModelProvider;
    public Provider<AldaVexKeyboardViewModel> aldaVexKeyboardViewModelProvider;

/**
 * Each SwitchingProvider id here must equal the case in SwitchingProvider.get() that builds the
 * field's type. The cast there is unchecked, so a wrong id still compiles and only fails with a
 * ClassCastException once the caller uses the object. Ids run 0 to 48 with no gaps and no repeats.
 */
public ViewModelFactoryImpl(DaggerAppComponent daggerAppComponent, ActivityRetainedComponent activityRetainedComponent, DispatcherModule dispatcherModule, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        // These four assignments feed later get calls, which read dispatcherModule and
        // savedStateHandle through the provider's factory reference. Creating the providers below
        // reads nothing yet, so their relative order is free as long as the constructor completes
        // before the first get.
        this.singletonComponent = daggerAppComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.dispatcherModule = dispatcherModule;
        this.savedStateHandle = savedStateHandle;
        // Id 0 builds AccountViewModel. Ids follow field order except that 2 goes to the
        // dispatcher provider just below.
        this.accountViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 0);
        // Kept as a raw Provider so that the DoubleCheck wrapper can be stored back into the same
        // local. The object it yields is a MainCoroutineDispatcher, returned as T.
        Provider switchingProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 2);
        // The dispatcher provider is wrapped once so it is created a single time.
        switchingProvider = DoubleCheck.provider(switchingProvider);
        // From here on, the first get on dispatchersProvider runs case 2 and stores the result.
        // For example, a HomeViewModel and a LoginViewModel built through this factory then
        // receive the identical dispatcher object.
        this.dispatchersProvider = switchingProvider;
        // The id alone, not the position in this list, picks the case in SwitchingProvider.get.
        this.achievementsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 1);
        this.pririVikViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 3);
        this.audioRecorderViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 4);
        this.avatarsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 5);
        this.galviTecViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 6);
        this.changePasswordViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 7);
        this.contactUserViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 8);
        this.diagnosisViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 9);
        this.dubbingViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 10);
        this.exerciseCoverViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 11);
        this.exerciseSliderViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 12);
        this.sybeLixViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 13);
        this.forgotPasswordViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 14);
        this.gseViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 15);
        this.gamificationOnBoardingViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 16);
        this.homeViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 17);
        this.learningViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 18);
        this.lessonsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 19);
        this.loginViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 20);
        this.multipleAldaVexViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 21);
        this.notificationsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 22);
        this.onBoardingChooseAvatarViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 23);
        this.onBoardingMultipleChoiceViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 24);
        this.onBoardingProfileNavigationViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 25);
        this.onBoardingQuestionInitViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 26);
        this.onBoardingSetDalsaVelViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 27);
        this.onlineLessonsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 28);
        this.permissionsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 29);
        this.personalInformationViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 30);
        this.pictionaryViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 31);
        this.profileViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 32);
        this.recordingExerciseViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 33);
        this.sectionsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 34);
        this.settingsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 35);
        this.signUpViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 36);
        this.singleExerciseViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 37);
        this.splashViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 38);
        this.themesViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 39);
        this.toolbarViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 40);
        this.videoViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 41);
        this.lorsaRixDetailsViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 42);
        this.lorsaRixViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 43);
        this.weekProgressViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 44);
        this.welcomeProgressViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 45);
        this.dalsaVelViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 46);
        this.aldaVexAnswerViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 47);
        // 48 is the highest valid id. An id of 49 or more here would not fail now; it would reach
        // the default branch and throw AssertionError on the first get.
        this.aldaVexKeyboardViewModelProvider = new SwitchingProvider(daggerAppComponent, activityRetainedComponent, this, 48);
    }

    /**
     * Each call builds a new SectionsUseCase over the result of its own
     * DaggerAppComponent.newContentRepository call. Cases 19, 34 and 43 call it.
     */
    public static SectionsUseCase buildSectionsUseCase(ViewModelFactoryImpl factory) {
        return new SectionsUseCase(DaggerAppComponent.newContentRepository(factory.singletonComponent));
    }

    /**
     * Wraps the current userRepositoryProvider.get() result in an UpdateProfileUseCase. Cases 20,
     * 24, 36 and 38 call it, and each receives its own wrapper.
     */
    public static UpdateProfileUseCase buildSaveUserUseCase(ViewModelFactoryImpl factory) {
        return new UpdateProfileUseCase(factory.singletonComponent.userRepositoryProvider.get());
    }

    /**
     * Returns a ProfileHolder over the user repository. Cases 23, 32 and 38 call it.
     */
    public static ProfileHolder buildUserAvatarUseCase(ViewModelFactoryImpl factory) {
        return new ProfileHolder(factory.singletonComponent.userRepositoryProvider.get());
    }

    /**
     * Used by many cases (1, 17, 20, 23, 24, 30, 32, 35, 36, 38, 45). Each use receives its own
     * GetProfileUseCase3.
     */
    public static GetProfileUseCase3 buildPreferencesHelper(ViewModelFactoryImpl factory) {
        // The wrapper is built around whatever userRepositoryProvider.get() returns at call time.
        // The view model cases that call this helper are 17, 20, 23, 24, 30, 32, 35, 36 and 38.
        return new GetProfileUseCase3(factory.singletonComponent.userRepositoryProvider.get());
    }

    public static GetUseCase3 buildSyncDelegate(ViewModelFactoryImpl factory) {
        return new GetUseCase3(DaggerAppComponent.newContentRepository(factory.singletonComponent));
    }

    public static ProfileUpdater buildAuthDelegate(ViewModelFactoryImpl factory) {
        // Case 26 is the only case that goes through this helper. Cases 5, 23, 24, 27, 30 and 32
        // build ProfileUpdater inline from the same provider.
        return new ProfileUpdater(factory.singletonComponent.userRepositoryProvider.get());
    }

    public static LearningResourceLookup buildCourseGateway(ViewModelFactoryImpl factory) {
        return new LearningResourceLookup(DaggerAppComponent.newContentRepository(factory.singletonComponent));
    }

    public static LearningResourceUseCase buildOfflineLessonsUseCase(ViewModelFactoryImpl factory) {
        // Unlike the content-repository helpers above, this one reads
        // offlineContentRepositoryProvider. Cases 18, 19 and 34 call it.
        return new LearningResourceUseCase(factory.singletonComponent.offlineContentRepositoryProvider.get());
    }

    /**
     * Builds a new immutable map on every call from the provider fields set in the constructor.
     * Keys are fully qualified class names written as string literals, so moving or renaming a
     * view model class without editing its key leaves the entry under the old name. Guava's
     * builder rejects a repeated key when build runs.
     */
    @Override
    public Map<String, Provider<ViewModel>> viewModelMap() {
        // 48 is the number of view model keys added below, and the dispatcher provider is not one
        // of them. Adding or removing a view model means changing the 48, the constructor and the
        // switch together.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(48);
        // Entry order follows the field order, not the numeric ids; the provider stored under a
        // key decides which case runs. For example, the HomeViewModel key maps to
        // homeViewModelProvider, which was given id 17, so a get through it reaches case 17.
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.account.AccountViewModel", this.accountViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel", this.achievementsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel", this.pririVikViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel", this.audioRecorderViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.account.avatar.AvatarsViewModel", this.avatarsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel", this.galviTecViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.account.password.ChangePasswordViewModel", this.changePasswordViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.freemium.ContactUserViewModel", this.contactUserViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.diagnosis.DiagnosisViewModel", this.diagnosisViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.dubbing.DubbingViewModel", this.dubbingViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseCoverViewModel", this.exerciseCoverViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseSliderViewModel", this.exerciseSliderViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel", this.sybeLixViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.login.forgotPassword.ForgotPasswordViewModel", this.forgotPasswordViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel", this.gseViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel", this.gamificationOnBoardingViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel", this.homeViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel", this.learningViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel", this.lessonsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.login.LoginViewModel", this.loginViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.aldavex.MultipleAldaVexViewModel", this.multipleAldaVexViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel", this.notificationsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel", this.onBoardingChooseAvatarViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingMultipleChoiceViewModel", this.onBoardingMultipleChoiceViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.onboardingprofile.navigation.OnBoardingProfileNavigationViewModel", this.onBoardingProfileNavigationViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingQuestionInitViewModel", this.onBoardingQuestionInitViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.onboardingprofile.setyourgoals.OnBoardingSetDalsaVelViewModel", this.onBoardingSetDalsaVelViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.OnlineLessonsViewModel", this.onlineLessonsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.onboarding.PermissionsViewModel", this.permissionsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel", this.personalInformationViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.pictionary.PictionaryViewModel", this.pictionaryViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel", this.profileViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel", this.recordingExerciseViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel", this.sectionsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel", this.settingsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel", this.signUpViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.viewmodels.SingleExerciseViewModel", this.singleExerciseViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.splash.SplashViewModel", this.splashViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.account.themes.ThemesViewModel", this.themesViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.common.components.toolbar.ToolbarViewModel", this.toolbarViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.exercise.video.VideoViewModel", this.videoViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel", this.lorsaRixDetailsViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.lorsarix.LorsaRixViewModel", this.lorsaRixViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel", this.weekProgressViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WelcomeProgressViewModel", this.welcomeProgressViewModelProvider);
        builder.put("br.com.quavofen.newwizme.app.ui.home.ui.account.goals.DalsaVelViewModel", this.dalsaVelViewModelProvider);
        // These two keys sit in app.aldavex, not under the ui package. Each key must equal its
        // class's own fully qualified name, as the imports show.
        builder.put("app.aldavex.AldaVexAnswerViewModel", this.aldaVexAnswerViewModelProvider);
        builder.put("app.aldavex.AldaVexKeyboardViewModel", this.aldaVexKeyboardViewModelProvider);
        // Throws IllegalArgumentException if two put calls above used the same key string.
        // Otherwise it returns a map of exactly the 48 entries added.
        return builder.build();
    }

    /**
     * One class serves all 49 bindings. Each instance carries an id, and get() dispatches on it,
     * with T fixed by the field the instance was assigned to. An instance caches nothing itself;
     * only the factory's DoubleCheck wrapper around id 2 gives single-instance behaviour.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The same application component the factory holds. Cases read repository providers and
         * helper methods from it directly.
         */
        public final DaggerAppComponent singletonComponent;
        /**
         * Back-reference through which cases reach the shared dispatcher, the SavedStateHandle,
         * the dispatcher module and the static build helpers.
         */
        public final ViewModelFactoryImpl factory;
        /**
         * Fixed at construction. Ids 0 to 48 match a case, and any other value throws on get.
         */
        public final int providerId;

        /**
         * The activity-retained component is accepted here but not stored, and no case reads it.
         */
        public SwitchingProvider(DaggerAppComponent daggerAppComponent, ActivityRetainedComponent activityRetainedComponent, ViewModelFactoryImpl viewModelFactoryImpl, int id) {
            this.singletonComponent = daggerAppComponent;
            this.factory = viewModelFactoryImpl;
            this.providerId = id;
        }

        /**
         * Each call runs the full construction chain again and returns a new object. Two get calls
         * on the same view model provider yield two distinct view models, each with its own
         * use-case wrappers.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            // Cases 0 to 48 mirror the ids passed in the factory constructor. The default branch
            // covers any other value.
            switch (providerId) {
                // Needs only the account items, so this case passes no dispatcher and does not
                // touch the factory.
                case 0:
                    AccountHolder accountHolder = new AccountHolder(singletonComponent.accountItemsProvider.get());
                    return (T) new AccountViewModel(accountHolder);
                case 1:
                    // AchievementsUseCase and RepositoryHolderW each make their own
                    // gamificationRepositoryProvider.get() call. Whether they end up with one
                    // shared repository depends on how that component provider is scoped.
                    return (T) new AchievementsViewModel(new ProfileHolderY(singletonComponent.userRepositoryProvider.get()), new GetUseCase3(DaggerAppComponent.newContentRepository(singletonComponent)), new AchievementsUseCase(singletonComponent.gamificationRepositoryProvider.get()), new RepositoryHolderW(singletonComponent.gamificationRepositoryProvider.get()), new GetProfileUseCase(singletonComponent.createUtilityRepository()), factory.dispatchersProvider.get());
                // This case builds no view model. The object it returns is a
                // MainCoroutineDispatcher, cast to T for the Provider<CoroutineDispatcher> field.
                case 2: {
                    // The module instance is only checked for null. The dispatcher itself comes
                    // from Dispatchers.getMain(), not from the module.
                    Objects.requireNonNull(factory.dispatcherModule);
                    // Dispatchers.getMain() is the Java accessor for the coroutines library's
                    // Dispatchers.Main.
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    // Turns a null result into an immediate NullPointerException with this
                    // message, instead of a failure later inside a view model.
                    Objects.requireNonNull(mainDispatcher, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) mainDispatcher;
                }
                // Order inside this case: module and context first, then audio attributes, then
                // the player, then player settings. The view model therefore receives a player
                // that is already configured.
                case 3: {
                    // Read here only so it can be null-checked. No method is ever called on it.
                    AppModule appModule = singletonComponent.appModule;
                    // The application context, not an activity context, goes into the player
                    // builder.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    Objects.requireNonNull(singletonComponent.appModule);
                    // These attributes are built anew on every call. Each PririVikViewModel gets
                    // its own freshly built player configured with them.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build();
                    Objects.requireNonNull(appModule);
                    ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
                    // The attributes are applied with audio focus handling, then noisy-audio
                    // handling is enabled.
                    exoPlayer.setAudioAttributes(audioAttributes, true);
                    // With this enabled, ExoPlayer pauses playback when audio output is about to
                    // become noisy, such as when headphones are disconnected.
                    exoPlayer.setHandleAudioBecomingNoisy(true);
                    // GetUserUseCase gets its own newProgressRepository call. The media cache and
                    // the sync-answers scheduler come from component providers.
                    return (T) new PririVikViewModel(exoPlayer, singletonComponent.mediaCacheProvider.get(), new GetUserUseCase(DaggerAppComponent.newProgressRepository(singletonComponent)), new ScheduleSyncAnswersHolder(singletonComponent.scheduleSyncAnswersProvider.get()), factory.dispatchersProvider.get());
                }
                case 4: {
                    // TextReader here and GetUseCase7 below each receive a separate
                    // createUtilityRepository() result.
                    TextReader textReader = new TextReader(singletonComponent.createUtilityRepository());
                    // appModule is only null-checked. The OraDataRepository is constructed
                    // directly with the Ora service rather than obtained from the module.
                    AppModule appModule = singletonComponent.appModule;
                    OraService oraService = singletonComponent.oraServiceProvider.get();
                    Objects.requireNonNull(appModule);
                    ConfigHolder configHolder = new ConfigHolder(new OraDataRepository(oraService));
                    return (T) new AudioRecorderViewModel(textReader, configHolder, new GetUseCase7(singletonComponent.createUtilityRepository()), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                }
                case 5:
                    // The content repository here comes from contentRepositoryProvider, as in case
                    // 23, not from the newContentRepository call that most other cases use.
                    UpdateAvatarUseCase buildContentBridge = new UpdateAvatarUseCase(singletonComponent.contentRepositoryProvider.get());
                    return (T) new AvatarsViewModel(buildContentBridge, new BattleRepositoryHolder(singletonComponent.gamificationRepositoryProvider.get()), new AchievementsHolder(singletonComponent.gamificationRepositoryProvider.get()), new RepositoryUseCase(singletonComponent.gamificationRepositoryProvider.get()), new ProfileUpdater(singletonComponent.userRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 6:
                    // The three lorsaRix wrappers each call lorsaRixRepositoryProvider.get()
                    // separately. The session manager comes from a fresh createSessionManager()
                    // call.
                    return (T) new GalviTecViewModel(new MatchRepositoryHolder(singletonComponent.lorsaRixRepositoryProvider.get()), singletonComponent.createSessionManager(), new SyncRepositoryUseCase(singletonComponent.lorsaRixRepositoryProvider.get()), new GetSectionsUseCase(singletonComponent.lorsaRixRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 7:
                    // This case and case 14 both start from newIamRepository but wrap it in
                    // different use cases.
                    return (T) new ChangePasswordViewModel(new GetFeatureUseCase(DaggerAppComponent.newIamRepository(singletonComponent)), factory.dispatchersProvider.get());
                case 8:
                    // This reads notificationsRepositoryProvider, which is a different component
                    // provider from the notificationRepositoryProvider used by cases 17, 22 and
                    // 40.
                    return (T) new ContactUserViewModel(new UserContactUseCase(singletonComponent.notificationsRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 9: {
                    AppModule appModule2 = singletonComponent.appModule;
                    // This session manager goes only into DiagnosisDataRepository. The view model
                    // below receives a second, separate createSessionManager() result.
                    SessionManager sessionManager = singletonComponent.createSessionManager();
                    BFFService bffService = singletonComponent.bffServiceProvider.get();
                    // Null-check only. The repository is built here from the session manager and
                    // BFF service, not through the module.
                    Objects.requireNonNull(appModule2);
                    GetUseCase5 diagnosisProvider = new GetUseCase5(new DiagnosisDataRepository(sessionManager, bffService));
                    return (T) new DiagnosisViewModel(diagnosisProvider, singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                }
                case 10:
                    // Needs only the shared dispatcher.
                    return (T) new DubbingViewModel(factory.dispatchersProvider.get());
                case 11: {
                    AppModule appModule = singletonComponent.appModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    // Null-check only, as in cases 3, 4 and 9. The context obtained above is the
                    // sole input to the repository.
                    Objects.requireNonNull(appModule);
                    // ExerciseCoverRepositoryImpl takes only the context, so this view model does
                    // not depend on any server service.
                    return (T) new ExerciseCoverViewModel(new ExerciseCoverUseCase(new ExerciseCoverRepositoryImpl(context)), factory.dispatchersProvider.get());
                }
                case 12:
                    // Twelve arguments: three separate newContentRepository calls, two separate
                    // newProgressRepository calls, two offline-content wrappers and two
                    // gamification wrappers. The argument order must match
                    // ExerciseSliderViewModel's constructor, since a swap between same-typed
                    // parameters would still compile.
                    return (T) new ExerciseSliderViewModel(new ContentLookup(DaggerAppComponent.newContentRepository(singletonComponent)), new ContentLookupAdapter(DaggerAppComponent.newContentRepository(singletonComponent)), new GetRepositoryUseCase3(singletonComponent.offlineContentRepositoryProvider.get()), singletonComponent.createSessionManager(), new AchievementsHolder(singletonComponent.gamificationRepositoryProvider.get()), new AchievementsUseCase2(singletonComponent.gamificationRepositoryProvider.get()), new LearningResourceLookup(DaggerAppComponent.newContentRepository(singletonComponent)), new GetUserUseCase(DaggerAppComponent.newProgressRepository(singletonComponent)), new ScheduleSyncAnswersHolder(singletonComponent.scheduleSyncAnswersProvider.get()), new CourseHolder(DaggerAppComponent.newProgressRepository(singletonComponent)), new GetRepositoryUseCase9(singletonComponent.offlineContentRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 13:
                    // Four studentManagement wrappers plus the location client.
                    // GetRepositoryUseCase11 over the same provider also appears in HomeViewModel
                    // (case 17).
                    return (T) new SybeLixViewModel(new ResourceRepositoryUseCase(singletonComponent.studentManagementRepositoryProvider.get()), new GetRepositoryUseCase7(singletonComponent.studentManagementRepositoryProvider.get()), new GetRepositoryUseCase11(singletonComponent.studentManagementRepositoryProvider.get()), new GetRepositoryUseCase10(singletonComponent.studentManagementRepositoryProvider.get()), singletonComponent.locationClientProvider.get(), factory.dispatchersProvider.get());
                case 14:
                    return (T) new ForgotPasswordViewModel(new PreferencesHolder(DaggerAppComponent.newIamRepository(singletonComponent)), factory.dispatchersProvider.get());
                case 15:
                    // gseRepositoryProvider is read only by this case.
                    return (T) new GSEViewModel(new SlidesUseCase(singletonComponent.gseRepositoryProvider.get()), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                case 16:
                    // This reads an IAM repository from newIamRepository, not the gamification
                    // repository.
                    return (T) new GamificationOnBoardingViewModel(new GetFeatureUseCase3(DaggerAppComponent.newIamRepository(singletonComponent)), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                case 17:
                    // Thirteen arguments, the most of any case. Within this case,
                    // ShouldShowFeedback is the one wrapper that also receives the application
                    // context. HomePlaylistHolder and HomePlaylistUseCase each call
                    // homeRepositoryProvider.get() separately.
                    return (T) new HomeViewModel(buildPreferencesHelper(factory), new ContentSourceHolder(DaggerAppComponent.newContentRepository(singletonComponent)), singletonComponent.createSessionManager(), new BattleRepositoryHolder(singletonComponent.gamificationRepositoryProvider.get()), new HomePlaylistHolder(singletonComponent.homeRepositoryProvider.get()), new HomePlaylistUseCase(singletonComponent.homeRepositoryProvider.get()), new NotificationsRepoUseCase(singletonComponent.notificationRepositoryProvider.get()), new GetRepositoryUseCase11(singletonComponent.studentManagementRepositoryProvider.get()), new GetUseCase6(DaggerAppComponent.newContentRepository(singletonComponent)), new ProgressHolder(DaggerAppComponent.newProgressRepository(singletonComponent)), new ShouldShowFeedback(singletonComponent.createUtilityRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)), new GetUseCase4(singletonComponent.createUtilityRepository()), factory.dispatchersProvider.get());
                case 18:
                    // Three wrappers read scheduleDownloadOfflineContentProvider.
                    // SyncAnswersHolder reads scheduleSyncAnswersProvider, the same provider that
                    // cases 3 and 12 wrap in ScheduleSyncAnswersHolder instead.
                    return (T) new LearningViewModel(new ContentSourceHolder(DaggerAppComponent.newContentRepository(singletonComponent)), singletonComponent.createSessionManager(), buildOfflineLessonsUseCase(factory), new GetAccountUseCase(DaggerAppComponent.newProgressRepository(singletonComponent)), new ScheduleDownloadOfflineContentHolder(singletonComponent.scheduleDownloadOfflineContentProvider.get()), new ScheduleDownloadUseCase2(singletonComponent.scheduleDownloadOfflineContentProvider.get()), new GetRepositoryUseCase4(singletonComponent.offlineContentRepositoryProvider.get()), new LearningResourcesUseCase(singletonComponent.offlineContentRepositoryProvider.get()), new ScheduleDownloadUseCase(singletonComponent.scheduleDownloadOfflineContentProvider.get()), new SyncAnswersHolder(singletonComponent.scheduleSyncAnswersProvider.get()), factory.dispatchersProvider.get());
                case 19:
                    // Receives factory.savedStateHandle, the same handle given to cases 24, 34 and
                    // 43 built through this factory.
                    return (T) new LessonsViewModel(new ContentSourceHolder(DaggerAppComponent.newContentRepository(singletonComponent)), new RepositoryHolderZ(singletonComponent.offlineContentRepositoryProvider.get()), buildSectionsUseCase(factory), new GetRepositoryUseCase(singletonComponent.offlineContentRepositoryProvider.get()), singletonComponent.createSessionManager(), new LearningResourceLookup(DaggerAppComponent.newContentRepository(singletonComponent)), buildOfflineLessonsUseCase(factory), factory.savedStateHandle, factory.dispatchersProvider.get());
                case 20:
                    // GetFeatureUseCase2 and ScopedContentSource each take their own newIamRepository
                    // call.
                    return (T) new LoginViewModel(new GetFeatureUseCase2(DaggerAppComponent.newIamRepository(singletonComponent)), singletonComponent.createSessionManager(), buildPreferencesHelper(factory), buildSaveUserUseCase(factory), new ScopedContentSource(DaggerAppComponent.newIamRepository(singletonComponent)), factory.dispatchersProvider.get());
                case 21:
                    // Only the dispatcher is passed.
                    return (T) new MultipleAldaVexViewModel(factory.dispatchersProvider.get());
                case 22:
                    // Five notification wrappers, each from its own
                    // notificationRepositoryProvider.get() call.
                    return (T) new NotificationsViewModel(new NotificationsRepoUseCase(singletonComponent.notificationRepositoryProvider.get()), new RepositoryHolderX(singletonComponent.notificationRepositoryProvider.get()), new NotificationsRepositoryUseCase(singletonComponent.notificationRepositoryProvider.get()), new GetRepositoryUseCase12(singletonComponent.notificationRepositoryProvider.get()), new NotificationsUseCase(singletonComponent.notificationRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 23:
                    // Uses contentRepositoryProvider, as case 5 does. It adds three
                    // user-repository wrappers: ProfileHolder through buildUserAvatarUseCase, an
                    // inline ProfileUpdater, and GetProfileUseCase3 through
                    // buildPreferencesHelper.
                    return (T) new OnBoardingChooseAvatarViewModel(new GetAvatarUseCase(singletonComponent.contentRepositoryProvider.get()), buildUserAvatarUseCase(factory), new ProfileUpdater(singletonComponent.userRepositoryProvider.get()), buildPreferencesHelper(factory), factory.dispatchersProvider.get());
                case 24:
                    // Nine arguments, including the shared SavedStateHandle and three wrappers
                    // over onBoardingRepositoryProvider.
                    return (T) new OnBoardingMultipleChoiceViewModel(new GetRepositoryUseCase5(singletonComponent.onBoardingRepositoryProvider.get()), new GetRepositoryUseCase8(singletonComponent.onBoardingRepositoryProvider.get()), new GetRepositoryUseCase6(singletonComponent.onBoardingRepositoryProvider.get()), new ProfileUpdater(singletonComponent.userRepositoryProvider.get()), buildPreferencesHelper(factory), buildSaveUserUseCase(factory), singletonComponent.createSessionManager(), factory.savedStateHandle, factory.dispatchersProvider.get());
                case 25:
                    // Takes only a session manager, with no dispatcher.
                    return (T) new OnBoardingProfileNavigationViewModel(singletonComponent.createSessionManager());
                case 26:
                    // The only case that calls buildAuthDelegate.
                    return (T) new OnBoardingQuestionInitViewModel(buildAuthDelegate(factory), factory.dispatchersProvider.get());
                case 27:
                    // The same GoalsUseCase and GoalsHolder pair as case 46, plus a
                    // ProfileUpdater.
                    return (T) new OnBoardingSetDalsaVelViewModel(new GoalsUseCase(singletonComponent.goalsRepositoryProvider.get()), new GoalsHolder(singletonComponent.goalsRepositoryProvider.get()), new ProfileUpdater(singletonComponent.userRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 28:
                    // Case 44 wraps the same online-lessons provider in HomeProgressHolder
                    // instead.
                    return (T) new OnlineLessonsViewModel(new GetHomeProgressUseCase(singletonComponent.onlineLessonsRepositoryProvider.get()), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                case 29:
                    // Session manager only, like case 25.
                    return (T) new PermissionsViewModel(singletonComponent.createSessionManager());
                case 30:
                    // Case 32 repeats these two GooglePlaces wrappers over
                    // profileRepositoryProvider.
                    return (T) new PersonalInformationViewModel(buildPreferencesHelper(factory), new GooglePlacesHolder(singletonComponent.profileRepositoryProvider.get()), new GooglePlacesUseCase(singletonComponent.profileRepositoryProvider.get()), new ProfileUpdater(singletonComponent.userRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 31:
                    // No constructor arguments, so nothing from the component reaches this view
                    // model.
                    return (T) new PictionaryViewModel();
                case 32:
                    // LanguagesUseCase reads settingsRepositoryProvider, as it does in case 35.
                    return (T) new ProfileViewModel(buildPreferencesHelper(factory), buildUserAvatarUseCase(factory), new GooglePlacesHolder(singletonComponent.profileRepositoryProvider.get()), new GooglePlacesUseCase(singletonComponent.profileRepositoryProvider.get()), new ProfileUpdater(singletonComponent.userRepositoryProvider.get()), new GetProfileUseCase2(singletonComponent.userRepositoryProvider.get()), new LanguagesUseCase(singletonComponent.settingsRepositoryProvider.get()), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                case 33:
                    // Like case 4, it takes a TextReader over a new utility repository, but it
                    // receives nothing else besides the dispatcher.
                    return (T) new RecordingExerciseViewModel(new TextReader(singletonComponent.createUtilityRepository()), factory.dispatchersProvider.get());
                case 34:
                    // The same family as case 19 without ContentSourceHolder and
                    // RepositoryHolderZ. The argument order differs: savedStateHandle comes third
                    // here and eighth in case 19.
                    return (T) new SectionsViewModel(buildSectionsUseCase(factory), new GetRepositoryUseCase(singletonComponent.offlineContentRepositoryProvider.get()), factory.savedStateHandle, singletonComponent.createSessionManager(), new LearningResourceLookup(DaggerAppComponent.newContentRepository(singletonComponent)), buildOfflineLessonsUseCase(factory), factory.dispatchersProvider.get());
                case 35:
                    // Twelve arguments. LessonsUseCase, RepositoryHolderZ and
                    // GetRepositoryUseCase2 each read offlineContentRepositoryProvider separately.
                    // VersionRepositoryHolder reads appConfigRepositoryProvider, as
                    // GetVersionUseCase does in case 38.
                    return (T) new SettingsViewModel(new ContentSourceHolderB(DaggerAppComponent.newContentRepository(singletonComponent)), new GetUseCase3(DaggerAppComponent.newContentRepository(singletonComponent)), singletonComponent.createSessionManager(), new LanguagesUseCase(singletonComponent.settingsRepositoryProvider.get()), new ProfileHolderX(singletonComponent.userRepositoryProvider.get()), new PreferencesHolder(DaggerAppComponent.newIamRepository(singletonComponent)), buildPreferencesHelper(factory), new VersionRepositoryHolder(singletonComponent.appConfigRepositoryProvider.get()), new LessonsUseCase(singletonComponent.offlineContentRepositoryProvider.get()), new RepositoryHolderZ(singletonComponent.offlineContentRepositoryProvider.get()), new GetRepositoryUseCase2(singletonComponent.offlineContentRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 36:
                    // Mirrors case 20, with GetFeatureUseCase4 in place of GetFeatureUseCase2.
                    return (T) new SignUpViewModel(new GetFeatureUseCase4(DaggerAppComponent.newIamRepository(singletonComponent)), singletonComponent.createSessionManager(), buildPreferencesHelper(factory), buildSaveUserUseCase(factory), new ScopedContentSource(DaggerAppComponent.newIamRepository(singletonComponent)), factory.dispatchersProvider.get());
                case 37:
                    // exerciseRepositoryProvider is read only by this case.
                    return (T) new SingleExerciseViewModel(new PririVikHolder(singletonComponent.exerciseRepositoryProvider.get()), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                case 38:
                    // The offline content repository also backs OfflineStatusUseCase in case 35.
                    // Each view model gets its own instance.
                    return (T) new SplashViewModel(singletonComponent.createSessionManager(), buildPreferencesHelper(factory), buildSaveUserUseCase(factory), buildUserAvatarUseCase(factory), new GetVersionUseCase(singletonComponent.appConfigRepositoryProvider.get()), new RepositoryHolderZ1(singletonComponent.offlineContentRepositoryProvider.get()), new MaintenanceUseCase(singletonComponent.splashRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 39:
                    // themesRepositoryProvider is read only by this case.
                    return (T) new ThemesViewModel(new ThemesUseCase(singletonComponent.themesRepositoryProvider.get()), new ProfileHolderY(singletonComponent.userRepositoryProvider.get()), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                case 40:
                    // Shares RepositoryHolderX over the notification repository with case 22.
                    return (T) new ToolbarViewModel(new RepositoryHolderX(singletonComponent.notificationRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 41:
                    // No dependencies, like case 31.
                    return (T) new VideoViewModel();
                case 42:
                    // Seven lorsaRix wrappers, each with its own lorsaRixRepositoryProvider.get()
                    // result, plus one LearningResourceLookup over a new content repository.
                    return (T) new LorsaRixDetailsViewModel(new MatchRepositoryHolderB(singletonComponent.lorsaRixRepositoryProvider.get()), new GetRepositoryUseCase13(singletonComponent.lorsaRixRepositoryProvider.get()), new GetRepositoryUseCase14(singletonComponent.lorsaRixRepositoryProvider.get()), new SyncUseCase(singletonComponent.lorsaRixRepositoryProvider.get()), new MatchRepositoryHolderC(singletonComponent.lorsaRixRepositoryProvider.get()), new GetSectionsUseCase2(singletonComponent.lorsaRixRepositoryProvider.get()), new RepositoryHolderY(singletonComponent.lorsaRixRepositoryProvider.get()), new LearningResourceLookup(DaggerAppComponent.newContentRepository(singletonComponent)), factory.dispatchersProvider.get());
                case 43:
                    // Also receives this factory's SavedStateHandle, like cases 19, 24 and 34.
                    return (T) new LorsaRixViewModel(buildSectionsUseCase(factory), new LearningResourceLookup(DaggerAppComponent.newContentRepository(singletonComponent)), factory.savedStateHandle, factory.dispatchersProvider.get());
                case 44:
                    return (T) new WeekProgressViewModel(new HomeProgressHolder(singletonComponent.onlineLessonsRepositoryProvider.get()), singletonComponent.createSessionManager(), factory.dispatchersProvider.get());
                case 45:
                    // The same ProfileHolderY and GetUseCase3 pair that opens case 1's argument
                    // list.
                    return (T) new WelcomeProgressViewModel(new ProfileHolderY(singletonComponent.userRepositoryProvider.get()), new GetUseCase3(DaggerAppComponent.newContentRepository(singletonComponent)), factory.dispatchersProvider.get());
                case 46:
                    // Case 27 without the ProfileUpdater.
                    return (T) new DalsaVelViewModel(new GoalsUseCase(singletonComponent.goalsRepositoryProvider.get()), new GoalsHolder(singletonComponent.goalsRepositoryProvider.get()), factory.dispatchersProvider.get());
                case 47:
                    // The put-in-order answer area and keyboard are built with no dependencies.
                    return (T) new AldaVexAnswerViewModel();
                // The last valid id.
                case 48:
                    return (T) new AldaVexKeyboardViewModel();
                default:
                    // AssertionError(int) turns the id into its decimal string, so an id of 49
                    // produces the message "49".
                    int providerId2 = providerId;
                    // Reached only for an id outside 0 to 48. The offending id becomes the error's
                    // message so the wrong constructor argument can be found.
                    throw new AssertionError(providerId2);
            }
        }
    }
}
