/*
 * Builds AuthInterceptorImpl objects for dependency injection from four javax.inject providers: a
 * session manager, a refresh-token repository, the database and an application context. The static
 * create method only stores the providers and resolves none of them. Each get call resolves all
 * four and passes them to newInstance, which only calls the constructor.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model;

import android.content.Context;

import br.com.quavofen.newwizme.app.data.database.SessionManager;
import br.com.quavofen.newwizme.app.data.database.WizardDataBase;

import app.data.repository.RefreshTokenDataRepository;

import javax.inject.Provider;

public final class AuthInterceptorImpl_Factory implements Provider {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RefreshTokenDataRepository> tokenDataRepositoryProvider;

  private final Provider<WizardDataBase> dataBaseProvider;

  private final Provider<Context> appContextProvider;

  public AuthInterceptorImpl_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<RefreshTokenDataRepository> tokenDataRepositoryProvider,
      Provider<WizardDataBase> dataBaseProvider, Provider<Context> appContextProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.tokenDataRepositoryProvider = tokenDataRepositoryProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AuthInterceptorImpl get() {
    // Every call resolves each provider again and builds a new interceptor, so whether the four
    // dependencies are shared between interceptors depends on how the supplied providers are
    // scoped, not on this class.
    return newInstance(sessionManagerProvider.get(), tokenDataRepositoryProvider.get(), dataBaseProvider.get(), appContextProvider.get());
  }

  public static AuthInterceptorImpl_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RefreshTokenDataRepository> tokenDataRepositoryProvider,
      Provider<WizardDataBase> dataBaseProvider,
      Provider<Context> appContextProvider) {
    return new AuthInterceptorImpl_Factory(sessionManagerProvider, tokenDataRepositoryProvider, dataBaseProvider, appContextProvider);
  }

  /**
   * The arguments must stay in the constructor's order: session manager, token repository,
   * database, then application context.
   */
  public static AuthInterceptorImpl newInstance(SessionManager sessionManager,
      RefreshTokenDataRepository tokenDataRepository, WizardDataBase dataBase, Context appContext) {
    return new AuthInterceptorImpl(sessionManager, tokenDataRepository, dataBase, appContext);
  }
}
