/*
 * Wires the app's whole object graph and builds each object only when something first asks for it.
 * The Builder fills in missing modules, and the constructor runs initialize(), which gives every
 * provider field a SwitchingProvider id. Calling get() on one of these providers runs the matching
 * case of SwitchingProvider.get(), which in turn calls get() on the providers that object depends
 * on, so one request can build a whole chain. The create and new methods build the unscoped
 * repositories from the same provider fields. hiltWorkerFactory() connects the two worker classes
 * to their assisted factories for WorkManager.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.ListenableWorker;

import app.data.repository.AccountItemsProvider;
import app.data.repository.AchievementsDataRepository;
import app.data.repository.AvatarDataRepository;
import app.data.repository.ContentManagementDataRepository;
import app.data.repository.DataSources;
import app.data.repository.GSEDataRepository;
import app.data.repository.GoalsDataRepository;
import app.data.repository.GooglePlacesDataRepository;
import app.data.repository.HomePlaylistDataRepository;
import app.data.repository.HomeProgressDataRepository;
import app.data.repository.LanguageDataRepository;
import app.data.repository.LorsaRixDataRepository;
import app.data.repository.MaintenanceDataRepository;
import app.data.repository.NotificationDataRepository;
import app.data.repository.OfflineContentDataRepository;
import app.data.repository.OnBoardingDataRepository;
import app.data.repository.PririVikDataRepository;
import app.data.repository.ProfileRepository;
import app.data.repository.ProgressDataTrackingRepository;
import app.data.repository.RefreshTokenDataRepository;
import app.data.repository.SybeLixDataRepository;
import app.data.repository.ThemesProvider;
import app.data.repository.UserContactDataRepository;
import app.data.repository.UtilityDataRepository;
import app.data.repository.VersionDataRepository;
import app.offline.FetchOfflineContent;
import app.offline.MaintenanceRepository;
import app.offline.VersionRepository;

import br.com.quavofen.newwizme.R;
import br.com.quavofen.newwizme.WalkerApp_GeneratedInjector;
import br.com.quavofen.newwizme.app.coroutines.DispatcherModule;
import br.com.quavofen.newwizme.app.data.database.SessionManager;
import br.com.quavofen.newwizme.app.data.database.WizardDataBase;
import br.com.quavofen.newwizme.app.data.server.bff.BFFService;
import br.com.quavofen.newwizme.app.data.server.contentemanagment.ContentManagementService;
import br.com.quavofen.newwizme.app.data.server.enrollment.EnrollmentService;
import br.com.quavofen.newwizme.app.data.server.gamification.GamificationService;
import br.com.quavofen.newwizme.app.data.server.googleplaces.GooglePlacesService;
import br.com.quavofen.newwizme.app.data.server.iam.IAMNetworkDataSource;
import br.com.quavofen.newwizme.app.data.server.iam.IAMService;
import br.com.quavofen.newwizme.app.data.server.iam.RefreshTokenService;
import br.com.quavofen.newwizme.app.data.server.iam.model.AuthInterceptorImpl;
import br.com.quavofen.newwizme.app.data.server.iam.model.AuthInterceptorImpl_Factory;
import br.com.quavofen.newwizme.app.data.server.lorsarix.LorsaRixService;
import br.com.quavofen.newwizme.app.data.server.notifications.NotificationsService;
import br.com.quavofen.newwizme.app.data.server.ora.OraService;
import br.com.quavofen.newwizme.app.data.server.progresstracking.ProgressTrackingService;
import br.com.quavofen.newwizme.app.data.server.sponte.SponteAlunoIdService;
import br.com.quavofen.newwizme.app.data.server.sponte.SponteService;
import br.com.quavofen.newwizme.app.data.server.sponte.model.EnrollmentAdminTokenInterceptor;
import br.com.quavofen.newwizme.app.data.server.sponte.model.SponteAuthInterceptor;
import br.com.quavofen.newwizme.app.data.server.spotify.SpotifyAccountService;
import br.com.quavofen.newwizme.app.data.server.spotify.SpotifyPlaylistService;
import br.com.quavofen.newwizme.app.data.server.studentmanagement.StudentManagementService;
import br.com.quavofen.newwizme.app.data.server.utility.UtilityService;
import br.com.quavofen.newwizme.app.data.server.youtube.YoutubeService;
import br.com.quavofen.newwizme.app.module.AppModule;
import br.com.quavofen.newwizme.domain.worker.FetchOfflineContentWorker_AssistedFactory_Impl;
import br.com.quavofen.newwizme.domain.worker.FetchOfflineContentWorker_Factory;
import br.com.quavofen.newwizme.domain.worker.ScheduleDownloadOfflineContent;
import br.com.quavofen.newwizme.domain.worker.ScheduleSyncAnswers;
import br.com.quavofen.newwizme.domain.worker.SyncAnswersWorker_AssistedFactory_Impl;
import br.com.quavofen.newwizme.domain.worker.SyncAnswersWorker_Factory;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The application (singleton) component, written the way Hilt generates DaggerApp_HiltComponents_
 * SingletonC: scoped bindings are DoubleCheck-wrapped SwitchingProviders (built on first get() and
 * then kept), unscoped ones are built by the create and new methods on every call.
 *
 * The Hilt runtime finds it through BaseApplication (a GeneratedComponentManagerHolder): it is the
 * object of EntryPoints.get(application, ...) for ActivityRetainedComponentBuilderEntryPoint
 * (activities and view models) and FragmentGetContextFixEntryPoint (fragments), and BaseApplication
 * injects WalkerApp through WalkerApp_GeneratedInjector.
 */
public final class DaggerAppComponent implements GeneratedComponent,
        WalkerApp_GeneratedInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {


    /**
     * Kept for the component's lifetime: SwitchingProvider reads appModule on every get(), and
     * context() reads applicationContextModule on every call.
     */
    public final ApplicationContextModule applicationContextModule;
    public final AppModule appModule;
    public final DispatcherModule dispatcherModule;
    /**
     * Refers to this same instance, so code that goes through this field reaches the very
     * component it sits in.
     */
    public final DaggerAppComponent singletonComponent = this;

    /**
     * These fields are null until initialize() runs. SwitchingProvider reads them when get() is
     * called, not when the provider is created, so the order of the scoped assignments does not
     * matter to it.
     */
    public Provider<Gson> gsonProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<WizardDataBase> wizardDataBaseProvider;

    // HTTP clients and services.
    public Provider<OkHttpClient> refreshTokenOkHttpClientProvider;
    /**
     * Id 4 is built on refreshTokenOkHttpClientProvider (id 3), a client with no interceptor.
     * RefreshTokenDataRepository (id 5) uses this service, so it never goes through the
     * authenticated client.
     */
    public Provider<RefreshTokenService> refreshTokenServiceProvider;
    public Provider<RefreshTokenDataRepository> refreshTokenDataRepositoryProvider;
    public Provider<AuthInterceptorImpl> authInterceptorImplProvider;
    /**
     * Id 7 is the only client built with AuthInterceptorImpl. The ten services with ids 11 to 20
     * all share this one client.
     */
    public Provider<OkHttpClient> authenticatedOkHttpClientProvider;
    /**
     * Id 8 is a client with no interceptor, shared by the four services with ids 21 to 24. It is a
     * separate instance from the id 3 client.
     */
    public Provider<OkHttpClient> publicOkHttpClientProvider;
    /**
     * Id 9 is built with a new SponteAuthInterceptor. Because the client is kept, that interceptor
     * is created only once. Ids 25 and 26 use this client.
     */
    public Provider<OkHttpClient> sponteOkHttpClientProvider;
    /**
     * Id 10 is built with a new EnrollmentAdminTokenInterceptor, created once like the id 9 one.
     * Only id 27 uses this client.
     */
    public Provider<OkHttpClient> enrollmentOkHttpClientProvider;
    public Provider<IAMService> iamServiceProvider;
    public Provider<BFFService> bffServiceProvider;
    public Provider<ContentManagementService> contentManagementServiceProvider;
    public Provider<ProgressTrackingService> progressTrackingServiceProvider;
    public Provider<StudentManagementService> studentManagementServiceProvider;
    public Provider<GamificationService> gamificationServiceProvider;
    public Provider<LorsaRixService> lorsaRixServiceProvider;
    public Provider<NotificationsService> notificationsServiceProvider;
    public Provider<UtilityService> utilityServiceProvider;
    public Provider<OraService> oraServiceProvider;
    public Provider<YoutubeService> youtubeServiceProvider;
    public Provider<GooglePlacesService> googlePlacesServiceProvider;
    public Provider<SpotifyAccountService> spotifyAccountServiceProvider;
    public Provider<SpotifyPlaylistService> spotifyPlaylistServiceProvider;
    public Provider<SponteService> sponteServiceProvider;
    public Provider<SponteAlunoIdService> sponteAlunoIdServiceProvider;
    public Provider<EnrollmentService> enrollmentServiceProvider;

    // Device services.
    public Provider<FusedLocationProviderClient> locationClientProvider;
    public Provider<Cache> mediaCacheProvider;
    public Provider<ScheduleSyncAnswers> scheduleSyncAnswersProvider;
    public Provider<ScheduleDownloadOfflineContent> scheduleDownloadOfflineContentProvider;

    // Repositories, under the names ViewModelFactoryImpl reads.
    public Provider<AccountItemsProvider> accountItemsProvider;
    public Provider<ThemesProvider> themesRepositoryProvider;
    public Provider<LanguageDataRepository> settingsRepositoryProvider;
    public Provider<ProfileRepository> userRepositoryProvider;
    public Provider<GooglePlacesDataRepository> profileRepositoryProvider;
    public Provider<AvatarDataRepository> contentRepositoryProvider;
    public Provider<AchievementsDataRepository> gamificationRepositoryProvider;
    public Provider<LorsaRixDataRepository> lorsaRixRepositoryProvider;
    public Provider<NotificationDataRepository> notificationRepositoryProvider;
    public Provider<UserContactDataRepository> notificationsRepositoryProvider;
    public Provider<SybeLixDataRepository> studentManagementRepositoryProvider;
    public Provider<GSEDataRepository> gseRepositoryProvider;
    public Provider<HomePlaylistDataRepository> homeRepositoryProvider;
    public Provider<HomeProgressDataRepository> onlineLessonsRepositoryProvider;
    public Provider<OnBoardingDataRepository> onBoardingRepositoryProvider;
    public Provider<GoalsDataRepository> goalsRepositoryProvider;
    public Provider<OfflineContentDataRepository> offlineContentRepositoryProvider;
    public Provider<PririVikDataRepository> exerciseRepositoryProvider;
    public Provider<VersionRepository> appConfigRepositoryProvider;
    public Provider<MaintenanceRepository> splashRepositoryProvider;

    // Workers.
    public Provider fetchOfflineContentWorker_AssistedFactoryProvider;
    /**
     * Both worker fields are raw Provider types. mapOfStringAndProviderOfWorkerAssistedFactory
     * casts them to the provider type HiltWorkerFactory expects.
     */
    public Provider syncAnswersWorker_AssistedFactoryProvider;

    /**
     * Private, so the only way to build a component is Builder.build(), which has already filled
     * in or defaulted all three modules.
     */
    private DaggerAppComponent(ApplicationContextModule applicationContextModule, AppModule appModule,
            DispatcherModule dispatcherModule) {
        this.applicationContextModule = applicationContextModule;
        this.appModule = appModule;
        this.dispatcherModule = dispatcherModule;
        // Runs last, after the modules are stored. It only creates providers and factories, so
        // nothing is built until the first get().
        initialize();
    }

    /**
     * Each call returns a new Builder with no modules set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each number passed to scoped() must match the case label in SwitchingProvider.get() that
     * builds that type. If a binding is added in one place but not the other, get() reaches the
     * default branch and throws AssertionError.
     */
    private void initialize() {
        // For example, the first gsonProvider.get() runs case 0, module.provideGson(). DoubleCheck
        // keeps the result, and every Retrofit built later through retrofit() gets that same Gson.
        gsonProvider = scoped(0);
        sessionManagerProvider = scoped(1);
        wizardDataBaseProvider = scoped(2);
        refreshTokenOkHttpClientProvider = scoped(3);
        refreshTokenServiceProvider = scoped(4);
        // This field, sessionManagerProvider and wizardDataBaseProvider must be assigned before
        // the AuthInterceptorImpl_Factory.create call below. That call receives the provider
        // objects themselves, so a field still null at that point would stay null inside the
        // factory.
        refreshTokenDataRepositoryProvider = scoped(5);
        // Unscoped like AuthInterceptorImpl itself; the client that holds it is the singleton.
        authInterceptorImplProvider = AuthInterceptorImpl_Factory.create(sessionManagerProvider,
                refreshTokenDataRepositoryProvider, wizardDataBaseProvider, new SwitchingProvider<Context>(this, 6));
        authenticatedOkHttpClientProvider = scoped(7);
        publicOkHttpClientProvider = scoped(8);
        sponteOkHttpClientProvider = scoped(9);
        enrollmentOkHttpClientProvider = scoped(10);
        iamServiceProvider = scoped(11);
        bffServiceProvider = scoped(12);
        contentManagementServiceProvider = scoped(13);
        progressTrackingServiceProvider = scoped(14);
        studentManagementServiceProvider = scoped(15);
        gamificationServiceProvider = scoped(16);
        lorsaRixServiceProvider = scoped(17);
        notificationsServiceProvider = scoped(18);
        utilityServiceProvider = scoped(19);
        oraServiceProvider = scoped(20);
        youtubeServiceProvider = scoped(21);
        googlePlacesServiceProvider = scoped(22);
        spotifyAccountServiceProvider = scoped(23);
        spotifyPlaylistServiceProvider = scoped(24);
        sponteServiceProvider = scoped(25);
        sponteAlunoIdServiceProvider = scoped(26);
        enrollmentServiceProvider = scoped(27);
        locationClientProvider = scoped(28);
        mediaCacheProvider = scoped(29);
        scheduleSyncAnswersProvider = scoped(30);
        scheduleDownloadOfflineContentProvider = scoped(31);
        accountItemsProvider = scoped(32);
        themesRepositoryProvider = scoped(33);
        settingsRepositoryProvider = scoped(34);
        userRepositoryProvider = scoped(35);
        profileRepositoryProvider = scoped(36);
        contentRepositoryProvider = scoped(37);
        gamificationRepositoryProvider = scoped(38);
        lorsaRixRepositoryProvider = scoped(39);
        notificationRepositoryProvider = scoped(40);
        notificationsRepositoryProvider = scoped(41);
        studentManagementRepositoryProvider = scoped(42);
        gseRepositoryProvider = scoped(43);
        homeRepositoryProvider = scoped(44);
        onlineLessonsRepositoryProvider = scoped(45);
        onBoardingRepositoryProvider = scoped(46);
        goalsRepositoryProvider = scoped(47);
        offlineContentRepositoryProvider = scoped(48);
        exerciseRepositoryProvider = scoped(49);
        appConfigRepositoryProvider = scoped(50);
        splashRepositoryProvider = scoped(51);
        // The worker factories take their dependencies from providers when each worker is built.
        fetchOfflineContentWorker_AssistedFactoryProvider = FetchOfflineContentWorker_AssistedFactory_Impl.create(
                FetchOfflineContentWorker_Factory.create(this::fetchOfflineContent));
        // The lambda calls newProgressRepository each time it is asked, so no two
        // SyncAnswersWorker builds share a ProgressDataTrackingRepository.
        syncAnswersWorker_AssistedFactoryProvider = SyncAnswersWorker_AssistedFactory_Impl.create(
                SyncAnswersWorker_Factory.create(() -> newProgressRepository(this)));
    }

    /**
     * Wraps a SwitchingProvider in DoubleCheck. The first get() builds the object under a lock,
     * and every later get() returns that same instance, including calls from other threads.
     */
    private <T> Provider<T> scoped(int id) {
        return DoubleCheck.provider(new SwitchingProvider<T>(this, id));
    }

    public Context context() {
        // Takes the context held by ApplicationContextModule on every call; the result is not
        // stored in this component.
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /** Unscoped: every call gives a new SessionManager over the same preferences file. */
    public SessionManager createSessionManager() {
        return new SessionManager(context());
    }

    /** Unscoped: every call gives a new UtilityDataRepository. */
    public UtilityDataRepository createUtilityRepository() {
        // The service comes from its kept provider (id 19), so every UtilityDataRepository shares
        // one UtilityService, while each one gets its own SessionManager.
        return new UtilityDataRepository(utilityServiceProvider.get(), createSessionManager());
    }

    /** Unscoped: the course repository (CourseRepository), new on every call. */
    public static ContentManagementDataRepository newContentRepository(DaggerAppComponent component) {
        // Gets the database once and takes both DAOs from that same instance.
        WizardDataBase dataBase = component.wizardDataBaseProvider.get();
        // The three services are the kept instances with ids 13, 12 and 14. Only the repository
        // itself and its SessionManager are new on each call.
        return new ContentManagementDataRepository(component.contentManagementServiceProvider.get(),
                component.bffServiceProvider.get(), component.progressTrackingServiceProvider.get(),
                component.createSessionManager(), dataBase.exerciseDao(), dataBase.achievementDao());
    }

    /** Unscoped: the IAM data source with the database (DataSources), new on every call. */
    public static DataSources newIamRepository(DaggerAppComponent component) {
        // Each call wraps the kept IAMService (id 11) in a new IAMNetworkDataSource.
        return new DataSources(new IAMNetworkDataSource(component.iamServiceProvider.get()),
                component.wizardDataBaseProvider.get());
    }

    /** Unscoped: the progress repository (CourseRepository2), new on every call. */
    public static ProgressDataTrackingRepository newProgressRepository(DaggerAppComponent component) {
        // The progressDao comes from the kept database (id 2), so every progress repository built
        // here works against the same WizardDataBase.
        return new ProgressDataTrackingRepository(component.progressTrackingServiceProvider.get(),
                component.bffServiceProvider.get(), component.wizardDataBaseProvider.get().progressDao());
    }

    /** The unscoped FetchOfflineContent the download worker runs. */
    public FetchOfflineContent fetchOfflineContent() {
        // Each call builds a new UtilityDataRepository through createUtilityRepository(). The
        // OfflineContentDataRepository is the kept id 48 instance, the same one
        // PririVikDataRepository (id 49) receives.
        WizardDataBase dataBase = wizardDataBaseProvider.get();
        return new FetchOfflineContent(createUtilityRepository(), dataBase.achievementDao(),
                dataBase.progressDao(), offlineContentRepositoryProvider.get());
    }

    /**
     * The worker factory WorkManager uses: each worker's class name maps to its assisted factory,
     * as the @HiltWorker multibinding of HiltWorkerFactory does.
     */
    public HiltWorkerFactory hiltWorkerFactory() {
        // Every call builds a new map and a new factory, but the map values are the same two
        // provider objects created in initialize().
        return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactory());
    }

    @SuppressWarnings("unchecked")
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactory() {
        // Keys are the workers' fully qualified class names, matched as strings, so renaming a
        // worker class without changing its key here leaves that worker without a factory.
        // ImmutableMap.of rejects duplicate keys with IllegalArgumentException.
        return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(
                "br.com.quavofen.newwizme.domain.worker.FetchOfflineContentWorker",
                (javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>) fetchOfflineContentWorker_AssistedFactoryProvider,
                "br.com.quavofen.newwizme.domain.worker.SyncAnswersWorker",
                (javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>) syncAnswersWorker_AssistedFactoryProvider);
    }

    @Override
    public void injectWalkerApp(BaseApplication walkerApp) {
        // Injection only sets the worker factory. Each call builds a new HiltWorkerFactory through
        // hiltWorkerFactory().
        walkerApp.setWorkerFactory(hiltWorkerFactory());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder that holds this component, so retained components built
        // from it reach the same kept providers.
        return new ActivityRetainedComponent.Builder(this);
    }

    /** No module binds @DisableFragmentGetContextFix, so fragments keep Hilt's default. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    private Retrofit retrofit(int baseUrlId, OkHttpClient client) {
        // Builds a new Retrofit on every call, passing the base URL resource id and the context to
        // provideRetrofit. The services that call this are kept, so each service builds its
        // Retrofit only once.
        return appModule.provideRetrofit(context(), baseUrlId, client, gsonProvider.get());
    }

    private <T> T service(int baseUrlId, Provider<OkHttpClient> client, Class<T> service) {
        // Calls client.get() here rather than when the service provider is set up, so the first
        // service that asks for a client is the one that builds it. For example, id 11 calling
        // this builds the id 7 client, which builds AuthInterceptorImpl, which builds the session
        // manager (id 1), the database (id 2) and the refresh repository (ids 5, 4, 3) through
        // their providers.
        return appModule.provideService(retrofit(baseUrlId, client.get()), service);
    }

    /**
     * Only applicationContextModule must be set. The other two modules are optional and default to
     * new instances in build().
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;
        private AppModule appModule;
        private DispatcherModule dispatcherModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // Passing null throws NullPointerException here instead of failing later inside
            // build().
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder dispatcherModule(DispatcherModule dispatcherModule) {
            this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
            return this;
        }

        public DaggerAppComponent build() {
            // Throws IllegalStateException if applicationContextModule was never set, because
            // context() and every binding that needs a context depend on it.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (appModule == null) {
                // AppModule is created with no arguments, so a default instance is enough when
                // none is given.
                appModule = new AppModule();
            }
            if (dispatcherModule == null) {
                // Same default as appModule: a new DispatcherModule when none is set.
                dispatcherModule = new DispatcherModule();
            }
            return new DaggerAppComponent(applicationContextModule, appModule, dispatcherModule);
        }
    }

    /**
     * One class serves every scoped binding of this component; the id picks what get() builds.
     */
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        private final DaggerAppComponent component;
        /**
         * The binding to build. It stays fixed for the life of the provider, so one instance
         * always builds the same type.
         */
        private final int id;

        SwitchingProvider(DaggerAppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            // Copies the component and its AppModule into locals once, so the branches below do
            // not re-read the fields.
            DaggerAppComponent c = component;
            AppModule module = c.appModule;
            // Each branch builds a new object every time it runs. Only the DoubleCheck wrapper
            // from scoped() makes an id return a single instance, and id 6 has no such wrapper.
            switch (id) {
                case 0:
                    return (T) module.provideGson();
                case 1:
                    return (T) c.createSessionManager();
                case 2:
                    return (T) module.provideWizardDataBase(c.context());
                case 3:
                    // No interceptor: the token refresh must not itself trigger a refresh.
                    return (T) module.provideOkHttpClient();
                case 4:
                    return (T) c.service(R.string.base_url_iam, c.refreshTokenOkHttpClientProvider, RefreshTokenService.class);
                case 5:
                    return (T) new RefreshTokenDataRepository(c.refreshTokenServiceProvider.get(), c.sessionManagerProvider.get());
                case 6:
                    // Reached only through the unwrapped SwitchingProvider for id 6 that
                    // initialize() hands to AuthInterceptorImpl_Factory, so it takes the context
                    // fresh on every call.
                    return (T) c.context();
                case 7:
                    // The interceptor provider is unscoped, but because this client is kept, only
                    // one AuthInterceptorImpl is ever built for it.
                    return (T) module.provideOkHttpClient(c.authInterceptorImplProvider.get());
                case 8:
                    // Same call as id 3, but it yields a separate kept client, so code that uses
                    // one does not share an instance with the other.
                    return (T) module.provideOkHttpClient();
                case 9:
                    return (T) module.provideOkHttpClient(new SponteAuthInterceptor());
                case 10:
                    return (T) module.provideOkHttpClient(new EnrollmentAdminTokenInterceptor());
                case 11:
                    return (T) c.service(R.string.base_url_iam, c.authenticatedOkHttpClientProvider, IAMService.class);
                case 12:
                    return (T) c.service(R.string.base_url_bff, c.authenticatedOkHttpClientProvider, BFFService.class);
                case 13:
                    return (T) c.service(R.string.base_url_cms, c.authenticatedOkHttpClientProvider, ContentManagementService.class);
                case 14:
                    return (T) c.service(R.string.base_url_pt, c.authenticatedOkHttpClientProvider, ProgressTrackingService.class);
                case 15:
                    return (T) c.service(R.string.base_url_sm, c.authenticatedOkHttpClientProvider, StudentManagementService.class);
                case 16:
                    return (T) c.service(R.string.base_url_gam, c.authenticatedOkHttpClientProvider, GamificationService.class);
                case 17:
                    return (T) c.service(R.string.base_url_lrx, c.authenticatedOkHttpClientProvider, LorsaRixService.class);
                case 18:
                    return (T) c.service(R.string.base_url_not, c.authenticatedOkHttpClientProvider, NotificationsService.class);
                case 19:
                    return (T) c.service(R.string.base_url_ut, c.authenticatedOkHttpClientProvider, UtilityService.class);
                case 20:
                    return (T) c.service(R.string.base_url_ora, c.authenticatedOkHttpClientProvider, OraService.class);
                case 21:
                    return (T) c.service(R.string.base_url_youtube, c.publicOkHttpClientProvider, YoutubeService.class);
                case 22:
                    return (T) c.service(R.string.base_url_places, c.publicOkHttpClientProvider, GooglePlacesService.class);
                case 23:
                    return (T) c.service(R.string.base_url_spotify_accounts, c.publicOkHttpClientProvider, SpotifyAccountService.class);
                case 24:
                    return (T) c.service(R.string.base_url_spotify, c.publicOkHttpClientProvider, SpotifyPlaylistService.class);
                case 25:
                    return (T) c.service(R.string.base_url_sponte, c.sponteOkHttpClientProvider, SponteService.class);
                case 26:
                    // Same base URL and client as id 25, but retrofit() builds a second Retrofit
                    // for this service.
                    return (T) c.service(R.string.base_url_sponte, c.sponteOkHttpClientProvider, SponteAlunoIdService.class);
                case 27:
                    return (T) c.service(R.string.base_url_enrollment, c.enrollmentOkHttpClientProvider, EnrollmentService.class);
                case 28:
                    return (T) module.provideFusedLocationProviderClient(c.context());
                case 29:
                    return (T) module.provideMediaCache(c.context());
                case 30:
                    return (T) new ScheduleSyncAnswers(c.context());
                case 31:
                    return (T) new ScheduleDownloadOfflineContent(c.context());
                case 32:
                    // The account items come from AppModule. The provider wrapping them is kept,
                    // so provideAccountItems runs only once.
                    return (T) new AccountItemsProvider(module.provideAccountItems());
                case 33:
                    return (T) new ThemesProvider(module.provideThemes());
                case 34:
                    // Gets a new SessionManager through createSessionManager(), not the kept id 1
                    // instance.
                    return (T) new LanguageDataRepository(module.provideLanguages(), c.createSessionManager());
                case 35:
                    return (T) new ProfileRepository(c.bffServiceProvider.get(), c.iamServiceProvider.get(),
                            c.createSessionManager(), c.wizardDataBaseProvider.get().exerciseDao());
                case 36:
                    return (T) new GooglePlacesDataRepository(c.googlePlacesServiceProvider.get());
                case 37:
                    return (T) new AvatarDataRepository(c.contentManagementServiceProvider.get(), c.bffServiceProvider.get());
                case 38:
                    return (T) new AchievementsDataRepository(c.gamificationServiceProvider.get(), c.bffServiceProvider.get(),
                            c.createSessionManager(), c.wizardDataBaseProvider.get());
                case 39:
                    return (T) new LorsaRixDataRepository(c.lorsaRixServiceProvider.get(),
                            c.contentManagementServiceProvider.get(), c.wizardDataBaseProvider.get());
                case 40:
                    return (T) new NotificationDataRepository(c.notificationsServiceProvider.get(), c.wizardDataBaseProvider.get());
                case 41:
                    return (T) new UserContactDataRepository(c.iamServiceProvider.get());
                case 42:
                    return (T) new SybeLixDataRepository(c.studentManagementServiceProvider.get());
                case 43:
                    // Builds its own ContentManagementDataRepository through newContentRepository.
                    // Because id 43 is kept, that repository is built only once, along with the
                    // GSEDataRepository that holds it.
                    return (T) new GSEDataRepository(newContentRepository(c), c.wizardDataBaseProvider.get(), c.createSessionManager());
                case 44:
                    return (T) new HomePlaylistDataRepository(c.youtubeServiceProvider.get(),
                            c.spotifyAccountServiceProvider.get(), c.spotifyPlaylistServiceProvider.get());
                case 45:
                    return (T) new HomeProgressDataRepository(c.createSessionManager(),
                            c.studentManagementServiceProvider.get(), c.progressTrackingServiceProvider.get());
                case 46:
                    return (T) new OnBoardingDataRepository(c.contentManagementServiceProvider.get(), c.progressTrackingServiceProvider.get());
                case 47:
                    return (T) new GoalsDataRepository(c.studentManagementServiceProvider.get());
                case 48: {
                    WizardDataBase dataBase = c.wizardDataBaseProvider.get();
                    // Takes both DAOs from the same kept database instance, like
                    // fetchOfflineContent() does.
                    return (T) new OfflineContentDataRepository(dataBase.achievementDao(), dataBase.progressDao(), c.context());
                }
                case 49:
                    // Gets the kept id 48 repository, so the offline data it reads is the same
                    // instance the download worker's FetchOfflineContent writes through.
                    return (T) new PririVikDataRepository(c.contentManagementServiceProvider.get(),
                            c.progressTrackingServiceProvider.get(), c.offlineContentRepositoryProvider.get());
                case 50:
                    // Returned through appConfigRepositoryProvider, which is typed as
                    // VersionRepository.
                    return (T) new VersionDataRepository(c.iamServiceProvider.get());
                case 51:
                    // Returned through splashRepositoryProvider, which is typed as
                    // MaintenanceRepository.
                    return (T) new MaintenanceDataRepository(c.iamServiceProvider.get());
                default:
                    // Reached only for an id between 0 and 51 that initialize() passes but that
                    // has no case here, or for an id outside that range.
                    throw new AssertionError(id);
            }
        }
    }
}
