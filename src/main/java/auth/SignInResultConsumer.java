package auth;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;

import yl.Callback;

public final class SignInResultConsumer implements Consumer {
    public final Callback accessTokenCallBack;
    public final Callback onErrorCallBack;

    public SignInResultConsumer(Callback accessTokenCallBack, Callback onErrorCallBack) {
        this.accessTokenCallBack = accessTokenCallBack;
        this.onErrorCallBack = onErrorCallBack;
    }

    @Override
    public final void accept(Object obj) {
        Callback accessTokenCallBack = this.accessTokenCallBack;
        Callback onErrorCallBack = this.onErrorCallBack;
        // The sign-in result itself is not inspected. The token is read from a fresh session
        // fetch, and failures go to the error callback.
        Amplify.Auth.fetchAuthSession(new AccessTokenConsumer(accessTokenCallBack), new AuthErrorConsumer(onErrorCallBack));
    }
}
