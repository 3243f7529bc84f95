package br.com.quavofen.newwizme.app.module

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.room.Room
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.data.database.WizardDataBase
import br.com.quavofen.newwizme.domain.AccountItem
import br.com.quavofen.newwizme.domain.AccountItems
import br.com.quavofen.newwizme.domain.CustomTheme
import br.com.quavofen.newwizme.domain.Language
import br.com.quavofen.newwizme.domain.LanguageType
import br.com.quavofen.newwizme.domain.ThemeGroup
import br.com.quavofen.newwizme.domain.Themes
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import migrations.AddLearningResourceCodeMigration
import migrations.CreateTablesMigration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * App-wide bindings: the HTTP clients and Retrofit services, the Room database, the location
 * client, the media cache and the fixed lists of the account menu, themes and languages.
 * DaggerAppComponent calls these methods once for each singleton it holds.
 *
 * Every base URL is a string resource (res/values/config.xml), so no address is written in code.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    fun provideGson(): Gson = Gson()

    /**
     * One client per group of services; interceptors run in the order given. The RefreshToken
     * service gets a client with none, so a refresh is never itself refreshed.
     */
    fun provideOkHttpClient(vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()

    /**
     * The Retrofit instance for the host whose base URL is the string resource baseUrlId.
     */
    fun provideRetrofit(
        @ApplicationContext context: Context,
        baseUrlId: Int,
        client: OkHttpClient,
        gson: Gson,
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(context.getString(baseUrlId))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    fun <T> provideService(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)

    /**
     * Built once: both migrations bring an older install to the current schema.
     */
    @Provides
    fun provideWizardDataBase(@ApplicationContext context: Context): WizardDataBase =
        Room.databaseBuilder(context, WizardDataBase::class.java, "wizard_database")
            .addMigrations(CreateTablesMigration(), AddLearningResourceCodeMigration())
            .build()

    @Provides
    fun provideFusedLocationProviderClient(@ApplicationContext context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * The disk cache of the audio the player streams, in cacheDir/media, at most 100 MB.
     */
    @Provides
    fun provideMediaCache(@ApplicationContext context: Context): Cache =
        SimpleCache(
            File(context.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(MEDIA_CACHE_BYTES),
            StandaloneDatabaseProvider(context),
        )

    /**
     * The account menu; the ids are the ones AccountScreen navigates by.
     */
    @Provides
    fun provideAccountItems(): AccountItems =
        AccountItems(
            listOf(
                AccountItem("profile_id", R.drawable.ic_person, R.string.account_tabs_profile, R.drawable.chevron_right_24, "profile"),
                AccountItem("avatars_id", R.drawable.ic_avatar_badge, R.string.account_tabs_avatars, R.drawable.chevron_right_24, "avatars"),
                AccountItem("themes_id", R.drawable.theme_icon_01, R.string.account_tabs_themes, R.drawable.chevron_right_24, "themes"),
                AccountItem("password_id", R.drawable.lock, R.string.account_tabs_password, R.drawable.chevron_right_24, "password"),
                AccountItem("your_goals_id", R.drawable.theme_icon_02, R.string.account_tabs_your_goals, R.drawable.chevron_right_24, "your_goals"),
            )
        )

    /**
     * The themes; the ids are the keys the app theme reads back from the session.
     */
    @Provides
    fun provideThemes(): Themes =
        Themes(
            listOf(
                CustomTheme("default-theme", R.string.account_themes_default_themes_default, ThemeGroup.DEFAULT, listOf(Color(0xFF1E88E5), Color(0xFFFFFFFF))),
                CustomTheme("dark-theme", R.string.account_themes_default_themes_dark, ThemeGroup.DEFAULT, listOf(Color(0xFF2E7D32), Color(0xFF121212))),
                CustomTheme("protanopia-theme", R.string.account_themes_accessibility_themes_protanopia, ThemeGroup.ACCESSIBILITY, listOf(Color(0xFF546E7A), Color(0xFFFFFFFF))),
                CustomTheme("deuteranopia-theme", R.string.account_themes_accessibility_themes_deuteranopia, ThemeGroup.ACCESSIBILITY, listOf(Color(0xFF8E24AA), Color(0xFFFFFFFF))),
                CustomTheme("tritanopia-theme", R.string.account_themes_accessibility_themes_tritanopia, ThemeGroup.ACCESSIBILITY, listOf(Color(0xFF7CB342), Color(0xFFFFFFFF))),
                CustomTheme("achromatopsia-theme", R.string.account_themes_accessibility_themes_achromatopsia, ThemeGroup.ACCESSIBILITY, listOf(Color(0xFFF4511E), Color(0xFFFFFFFF))),
            )
        )

    /**
     * The languages the app can be shown in.
     */
    @Provides
    fun provideLanguages(): List<Language> =
        listOf(
            Language(R.string.language_portuguese, LanguageType.Portuguese),
            Language(R.string.language_english, LanguageType.English),
            Language(R.string.language_spanish, LanguageType.Spanish),
        )

    private companion object {
        const val TIMEOUT_SECONDS = 60L
        const val MEDIA_CACHE_BYTES = 100L * 1024 * 1024
    }
}
