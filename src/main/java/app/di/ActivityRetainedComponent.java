/*
 * Provides Hilt's per-activity scopes. An activity-retained component that outlives configuration
 * changes builds one activity component for each activity instance, and each activity component
 * builds fragment components. Every level keeps a reference to its parent, which links it back to
 * the application component. Each builder checks its required inputs before constructing anything.
 * View models are created through ViewModelCBuilder, which makes a separate ViewModelFactoryImpl
 * for every view model. The set of view model class names is worked out once per retained
 * component and shared by every activity and fragment below it.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.inject.OnBoardingActivityInjector;
import app.inject.PermissionsFragmentInjector;
import app.injection.HomeActivityInjector;
import app.injection2.ProfileActivityInjector;

import br.com.quavofen.newwizme.app.ui.home.HomeActivity;
import br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingActivity;
import br.com.quavofen.newwizme.app.ui.onboarding.PermissionsFragment;
import br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity;
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity;
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity;
import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsActivity;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;

import splash.SplashActivityInjector;
import settings.SettingsActivityInjector;
import sybelix.SybeLixActivityInjector;
import battledetails.LorsaRixActivityInjector;
import galvitec.LorsaRixSliderActivityInjector;
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixActivity;
import br.com.quavofen.newwizme.app.ui.lorsarix.slider.LorsaRixSliderActivity;

/**
 * The activity-retained component and the components below it, written the way Hilt generates
 * ActivityRetainedCImpl, ActivityCImpl, FragmentCImpl and the ViewModelC builder.
 *
 * How the Hilt runtime gets here: ActivityRetainedComponentManager asks the application component
 * (DaggerAppComponent.retainedComponentBuilder()) for a Builder and keeps one instance per activity
 * across configuration changes; ActivityComponentManager builds an ActivityC from it for each
 * activity (ActivityComponentBuilderEntryPoint) and the app's Activity bases cast that ActivityC to
 * their injector interface; FragmentComponentManager builds a FragmentC from the ActivityC.
 * DefaultViewModelFactories and HiltViewModelFactory (hiltViewModel(), by viewModels()) read the
 * view model keys and the ViewModelComponentBuilder from ActivityC; the builder makes a
 * ViewModelFactoryImpl per view model, whose map provides it.
 *
 * This file compiles together with ViewModelFactoryImpl and the activities and fragment whose
 * injectors ActivityC and FragmentC implement.
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * The application-wide component; every view model factory made here takes its
     * dispatcherModule from it.
     */
    public final DaggerAppComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * This retained component's own lifecycle, returned by getActivityRetainedLifecycle; it is
     * separate from the throwaway lifecycle that viewModelKeys creates.
     */
    private final RetainedLifecycleImpl activityRetainedLifecycle = new RetainedLifecycleImpl();
    /**
     * Null until viewModelKeys first runs; after that it holds the immutable key map and is
     * reused.
     */
    private Map<String, Boolean> viewModelKeys;

    /**
     * Package-private, so instances come through Builder.build.
     */
    ActivityRetainedComponent(DaggerAppComponent singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a new builder, so each activity instance gets its own ActivityC while
        // all of them share this retained component.
        return new ActivityCBuilder(this);
    }

    /**
     * Cleared by ActivityRetainedComponentManager when the activity finishes for good.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetainedLifecycle;
    }

    public ViewModelComponentBuilder viewModelComponentBuilder() {
        // Each call makes a new builder, so inputs set for one view model never carry over to
        // another.
        return new ViewModelCBuilder(this);
    }

    /**
     * The classes HiltViewModelFactory builds itself (every other class goes to the activity's
     * default factory): the keys of ViewModelFactoryImpl's map, read once from a factory whose
     * providers are never called.
     */
    public synchronized Map<Class<?>, Boolean> viewModelKeys() {
        // The method is synchronized and checks for null first, so the map is built once even when
        // several activities or fragments ask at the same time.
        if (viewModelKeys == null) {
            ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builder();
            // This factory exists only so its map keys can be read; it gets a fresh
            // SavedStateHandle and a fresh RetainedLifecycleImpl rather than real ones.
            ViewModelFactoryImpl factory = new ViewModelFactoryImpl(singletonComponent, this,
                    singletonComponent.dispatcherModule, new SavedStateHandle(), new RetainedLifecycleImpl());
            for (String viewModelClassName : factory.viewModelMap().keySet()) {
                // Every value is TRUE; only whether a class name is present matters.
                keys.put(viewModelClassName, Boolean.TRUE);
            }
            viewModelKeys = keys.build();
        }
        // The stored keys stay class-name strings, and LazyClassKeyMap lets callers look them up
        // by Class.
        return LazyClassKeyMap.of(viewModelKeys);
    }

    /**
     * Created by DaggerAppComponent.retainedComponentBuilder().
     */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final DaggerAppComponent singletonComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        public Builder(DaggerAppComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // checkNotNull throws NullPointerException on a null holder, so the mistake shows up
            // here rather than at build time.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            // Calling build before savedStateHandleHolder throws IllegalStateException.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponent(singletonComponent, savedStateHandleHolder);
        }
    }

    /**
     * One ViewModelFactoryImpl per view model, with that view model's SavedStateHandle.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final ActivityRetainedComponent activityRetainedComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        ViewModelCBuilder(ActivityRetainedComponent activityRetainedComponent) {
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Both the handle and the lifecycle are required; if either was not set, build throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            DaggerAppComponent singletonComponent = activityRetainedComponent.singletonComponent;
            // A new factory is made on every build, each with its own handle and lifecycle, all
            // sharing the application component's dispatcherModule and this retained component.
            return new ViewModelFactoryImpl(singletonComponent, activityRetainedComponent,
                    singletonComponent.dispatcherModule, savedStateHandle, viewModelLifecycle);
        }
    }

    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final ActivityRetainedComponent activityRetainedComponent;
        private Activity activity;

        ActivityCBuilder(ActivityRetainedComponent activityRetainedComponent) {
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Calling build before activity throws IllegalStateException.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityC(activityRetainedComponent, activity);
        }
    }

    /**
     * The activity component. The activities declare no @Inject members, so the inject methods
     * have nothing to set: the app's Activity bases call them once their context is available.
     */
    public static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            HomeActivityInjector,
            OnBoardingActivityInjector,
            ProfileActivityInjector,
            SplashActivityInjector,
            SettingsActivityInjector,
            SybeLixActivityInjector,
            LorsaRixActivityInjector,
            LorsaRixSliderActivityInjector {

        public final ActivityRetainedComponent activityRetainedComponent;
        public final Activity activity;

        ActivityC(ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            this.activityRetainedComponent = activityRetainedComponent;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Combines the shared key map with a new view model builder on each call.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    getViewModelComponentBuilder());
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // Every activity under this retained component reads the same cached map.
            return activityRetainedComponent.viewModelKeys();
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return activityRetainedComponent.viewModelComponentBuilder();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call makes a new builder, so each fragment gets its own FragmentC that is tied
            // to this activity.
            return new FragmentCBuilder(this);
        }

        @Override
        public void inject(HomeActivity activity) {
        }

        @Override
        public void injectActivity(OnBoardingActivity onBoardingActivity) {
        }

        @Override
        public void inject(OnBoardingProfileActivity activity) {
        }

        @Override
        public void inject(SplashActivity activity) {
        }

        @Override
        public void inject(SettingsActivity activity) {
        }

        @Override
        public void inject(SybeLixActivity activity) {
        }

        @Override
        public void inject(LorsaRixActivity activity) {
        }

        @Override
        public void inject(LorsaRixSliderActivity activity) {
        }
    }

    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final ActivityC activityComponent;
        private Fragment fragment;

        FragmentCBuilder(ActivityC activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Calling build before fragment throws IllegalStateException.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentC(activityComponent, fragment);
        }
    }

    /**
     * The fragment component: the same view model factory as its activity's.
     */
    public static final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            PermissionsFragmentInjector {

        public final ActivityC activityComponent;
        public final Fragment fragment;

        FragmentC(ActivityC activityComponent, Fragment fragment) {
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to its activity, so the fragment's view models use the same key set and
            // the same builder source.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectFragment(PermissionsFragment fragment) {
        }
    }
}
