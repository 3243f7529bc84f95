package auth;

import android.app.Activity;

import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;

import yl.Callback;

public final class SignOutThenSignInConsumer implements Consumer {
    public final AuthProvider authProvider;
    public final Activity activity;
    public final Callback accessTokenCallBack;
    public final Callback onErrorCallBack;

    public SignOutThenSignInConsumer(AuthProvider authProvider, Activity activity, Callback accessTokenCallBack, Callback onErrorCallBack) {
        this.authProvider = authProvider;
        this.activity = activity;
        this.accessTokenCallBack = accessTokenCallBack;
        this.onErrorCallBack = onErrorCallBack;
    }

    @Override
    public final void accept(Object obj) {
        AuthProvider authProvider = this.authProvider;
        Activity activity = this.activity;
        Callback accessTokenCallBack = this.accessTokenCallBack;
        Callback onErrorCallBack = this.onErrorCallBack;
        Amplify.Auth.signInWithSocialWebUI(authProvider, activity, new SignInResultConsumer(accessTokenCallBack, onErrorCallBack), new SignInErrorConsumer(accessTokenCallBack, onErrorCallBack));
    }
}
