package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view model component (what Hilt generates as ViewModelC): HiltViewModelFactory builds one
 * per view model through ActivityRetainedComponent's ViewModelComponentBuilder and reads the
 * provider of the requested class from getHiltViewModelMap(). ViewModelFactoryImpl supplies the
 * providers, keyed by the view model's class name.
 */
public abstract class ViewModelFactory implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Fully qualified view model class name to its provider.
     */
    public abstract Map<String, Provider<ViewModel>> viewModelMap();

    /**
     * The same map keyed by class: a lookup with a Class compares its name with the keys.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.of(viewModelMap());
    }

    /**
     * No view model here is built with @AssistedInject.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
