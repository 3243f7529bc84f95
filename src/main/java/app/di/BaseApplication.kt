package app.di

import android.app.Application

/**
 * Base of WalkerApp: the place where the app-wide component lives once it is built.
 */
abstract class BaseApplication : Application()
