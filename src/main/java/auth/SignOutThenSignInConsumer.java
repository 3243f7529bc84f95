/*
 * Second step of a sign-out-then-sign-in chain: once sign-out completes, it starts social web
 * sign-in with the stored provider on the stored activity. Success continues in
 * SignInResultConsumer, which fetches the session for its token, and failure goes to
 * SignInErrorConsumer. The sign-out result is not inspected, and both callbacks pass unchanged to
 * the next step.
 */
package auth;

import android.app.Activity;

import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.result.AuthSignOutResult;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;

import kotlin.jvm.functions.Function1;

public final class SignOutThenSignInConsumer implements Consumer<AuthSignOutResult> {
    public final AuthProvider authProvider;
    public final Activity activity;
    public final Function1 accessTokenCallBack;
    public final Function1 onErrorCallBack;

    public SignOutThenSignInConsumer(AuthProvider authProvider, Activity activity, Function1 accessTokenCallBack, Function1 onErrorCallBack) {
        this.authProvider = authProvider;
        this.activity = activity;
        this.accessTokenCallBack = accessTokenCallBack;
        this.onErrorCallBack = onErrorCallBack;
    }

    @Override
    public final void accept(AuthSignOutResult obj) {
        AuthProvider authProvider = this.authProvider;
        Activity activity = this.activity;
        Function1 accessTokenCallBack = this.accessTokenCallBack;
        Function1 onErrorCallBack = this.onErrorCallBack;
        Amplify.Auth.signInWithSocialWebUI(authProvider, activity, new SignInResultConsumer(accessTokenCallBack, onErrorCallBack), new SignInErrorConsumer(accessTokenCallBack, onErrorCallBack));
    }
}
