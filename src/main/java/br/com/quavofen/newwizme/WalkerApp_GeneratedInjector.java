package br.com.quavofen.newwizme;

import app.di.BaseApplication;

/**
 * The application component implements this; BaseApplication casts its component to it in
 * onCreate to fill WalkerApp's @Inject members (the worker factory) before WalkerApp's own code.
 */
public interface WalkerApp_GeneratedInjector {
    void injectWalkerApp(BaseApplication walkerApp);
}
