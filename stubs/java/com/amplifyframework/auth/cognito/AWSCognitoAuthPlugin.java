// Stand-in for Amplify's Cognito auth plugin (a sign-in service with a hosted web page, not rebuilt here).
// It answers the three calls the app makes (signOut, signInWithSocialWebUI, fetchAuthSession) from a local
// session; the hosted page's answer is the account in hostedUiAccount, and with none the user has closed it.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException;
import com.amplifyframework.auth.cognito.exceptions.service.UserCancelledException;
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult;
import com.amplifyframework.auth.exceptions.SignedOutException;
import com.amplifyframework.auth.options.*;
import com.amplifyframework.auth.result.*;
import com.amplifyframework.auth.result.step.AuthNextSignInStep;
import com.amplifyframework.auth.result.step.AuthSignInStep;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AWSCognitoAuthPlugin extends AuthPlugin<Void> {

    /** The account the hosted sign-in page returns next; null means the user closes the page. */
    public static volatile String hostedUiAccount;

    private String accessToken;

    @NonNull @Override public String getPluginKey() { return "awsCognitoAuthPlugin"; }
    /**
     * The config is ignored here, whereas Amplify's plugin reads its settings from it.
     */
    @Override public void configure(JSONObject config, @NonNull Context context) { }
    @Override public Void getEscapeHatch() { return null; }
    /**
     * A fixed string, unlike Amplify, which reports its own version.
     */
    @NonNull @Override public String getVersion() { return "stand-in"; }

    @Override
    public void signInWithSocialWebUI(@NonNull AuthProvider provider, @NonNull Activity activity,
            @NonNull Consumer<AuthSignInResult> onSuccess, @NonNull Consumer<AuthException> onError) {
        signInWithSocialWebUI(provider, activity, AuthWebUISignInOptions.builder().build(), onSuccess, onError);
    }

    /**
     * Unlike Amplify, which opens the hosted sign-in page and answers after it returns, this stub
     * opens nothing and calls back before returning.
     */
    @Override
    public synchronized void signInWithSocialWebUI(@NonNull AuthProvider provider, @NonNull Activity activity,
            @NonNull AuthWebUISignInOptions options, @NonNull Consumer<AuthSignInResult> onSuccess,
            @NonNull Consumer<AuthException> onError) {
        String account = hostedUiAccount;
        if (accessToken != null) {
            onError.accept(new SignedInException());
        } else if (account == null) {
            onError.accept(new UserCancelledException("The user cancelled the sign-in.", "Sign in again."));
        } else {
            // The token names the provider and the account; the IAM backend's social-signin reads it.
            accessToken = "cognito:" + provider.getProviderKey() + ":" + account;
            onSuccess.accept(new AuthSignInResult(true, new AuthNextSignInStep(AuthSignInStep.DONE,
                    new HashMap<>(), null, null, new HashSet<>())));
        }
    }

    @Override
    public void fetchAuthSession(@NonNull Consumer<AuthSession> onSuccess, @NonNull Consumer<AuthException> onError) {
        fetchAuthSession(AuthFetchSessionOptions.builder().build(), onSuccess, onError);
    }

    @Override
    public synchronized void fetchAuthSession(@NonNull AuthFetchSessionOptions options,
            @NonNull Consumer<AuthSession> onSuccess, @NonNull Consumer<AuthException> onError) {
        // The access and ID tokens are the same plain string and there is no refresh token, unlike
        // the JWTs that Cognito issues.
        AuthSessionResult<AWSCognitoUserPoolTokens> tokens = accessToken != null
                ? AuthSessionResult.success(new AWSCognitoUserPoolTokens(accessToken, accessToken, null))
                : AuthSessionResult.failure(new SignedOutException());
        // The user sub fails as signed out even when a token is held, while Amplify reads it from
        // the tokens of a signed-in user.
        onSuccess.accept(new AWSCognitoAuthSession(accessToken != null,
                AuthSessionResult.failure(new SignedOutException()), AuthSessionResult.failure(new SignedOutException()),
                AuthSessionResult.failure(new SignedOutException()), tokens));
    }

    @Override
    public void signOut(@NonNull Consumer<AuthSignOutResult> onComplete) {
        signOut(AuthSignOutOptions.builder().build(), onComplete);
    }

    @Override
    public void signOut(@NonNull AuthSignOutOptions options, @NonNull Consumer<AuthSignOutResult> onComplete) {
        synchronized (this) {
            accessToken = null;
        }
        onComplete.accept(AWSCognitoAuthSignOutResult.CompleteSignOut.INSTANCE);
    }

    /**
     * Amplify carries these calls out against Cognito; here each one only reports an
     * AuthException.
     */
    private static void unsupported(Consumer<AuthException> onError) {
        onError.accept(new AuthException("Not offered by the sign-in stand-in.", "The app does not call this.", null));
    }

    // The app calls none of the rest.
    @Override public void signUp(String a0, String a1, AuthSignUpOptions a2, Consumer<AuthSignUpResult> a3, Consumer<AuthException> a4) { unsupported(a4); }
    @Override public void confirmSignUp(String a0, String a1, AuthConfirmSignUpOptions a2, Consumer<AuthSignUpResult> a3, Consumer<AuthException> a4) { unsupported(a4); }
    @Override public void confirmSignUp(String a0, String a1, Consumer<AuthSignUpResult> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void resendSignUpCode(String a0, AuthResendSignUpCodeOptions a1, Consumer<AuthCodeDeliveryDetails> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void resendSignUpCode(String a0, Consumer<AuthCodeDeliveryDetails> a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void signIn(String a0, String a1, AuthSignInOptions a2, Consumer<AuthSignInResult> a3, Consumer<AuthException> a4) { unsupported(a4); }
    @Override public void signIn(String a0, String a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void confirmSignIn(String a0, AuthConfirmSignInOptions a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void confirmSignIn(String a0, Consumer<AuthSignInResult> a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void signInWithWebUI(Activity a0, Consumer<AuthSignInResult> a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void signInWithWebUI(Activity a0, AuthWebUISignInOptions a1, Consumer<AuthSignInResult> a2, Consumer<AuthException> a3) { unsupported(a3); }
    /**
     * An empty body, whereas Amplify completes the hosted sign-in from this redirect Intent.
     */
    @Override public void handleWebUISignInResponse(Intent a0) {  }
    @Override public void rememberDevice(Action a0, Consumer<AuthException> a1) { unsupported(a1); }
    @Override public void forgetDevice(Action a0, Consumer<AuthException> a1) { unsupported(a1); }
    @Override public void forgetDevice(AuthDevice a0, Action a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void fetchDevices(Consumer<List<AuthDevice>> a0, Consumer<AuthException> a1) { unsupported(a1); }
    @Override public void resetPassword(String a0, AuthResetPasswordOptions a1, Consumer<AuthResetPasswordResult> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void resetPassword(String a0, Consumer<AuthResetPasswordResult> a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void confirmResetPassword(String a0, String a1, String a2, AuthConfirmResetPasswordOptions a3, Action a4, Consumer<AuthException> a5) { unsupported(a5); }
    @Override public void confirmResetPassword(String a0, String a1, String a2, Action a3, Consumer<AuthException> a4) { unsupported(a4); }
    @Override public void updatePassword(String a0, String a1, Action a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> a0, Consumer<AuthException> a1) { unsupported(a1); }
    @Override public void updateUserAttribute(AuthUserAttribute a0, AuthUpdateUserAttributeOptions a1, Consumer<AuthUpdateAttributeResult> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void updateUserAttribute(AuthUserAttribute a0, Consumer<AuthUpdateAttributeResult> a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void updateUserAttributes(List<AuthUserAttribute> a0, AuthUpdateUserAttributesOptions a1, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void updateUserAttributes(List<AuthUserAttribute> a0, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void resendUserAttributeConfirmationCode(AuthUserAttributeKey a0, AuthResendUserAttributeConfirmationCodeOptions a1, Consumer<AuthCodeDeliveryDetails> a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void resendUserAttributeConfirmationCode(AuthUserAttributeKey a0, Consumer<AuthCodeDeliveryDetails> a1, Consumer<AuthException> a2) { unsupported(a2); }
    @Override public void confirmUserAttribute(AuthUserAttributeKey a0, String a1, Action a2, Consumer<AuthException> a3) { unsupported(a3); }
    @Override public void getCurrentUser(Consumer<AuthUser> a0, Consumer<AuthException> a1) { unsupported(a1); }
    @Override public void deleteUser(Action a0, Consumer<AuthException> a1) { unsupported(a1); }
}
