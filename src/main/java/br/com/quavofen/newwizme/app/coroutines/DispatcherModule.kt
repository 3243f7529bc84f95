package br.com.quavofen.newwizme.app.coroutines

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the view models run their work on. ViewModelFactoryImpl reads Dispatchers.Main
 * itself and only checks that this module instance exists.
 */
@Module
@InstallIn(SingletonComponent::class)
class DispatcherModule {

    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
