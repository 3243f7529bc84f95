/*
 * Runs after a successful web sign-in. The sign-in result is ignored and a fresh auth session is
 * fetched; its access token goes to accessTokenCallBack and any failure goes to onErrorCallBack.
 */
package auth;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;

import kotlin.jvm.functions.Function1;

public final class SignInResultConsumer implements Consumer {
    public final Function1 accessTokenCallBack;
    public final Function1 onErrorCallBack;

    public SignInResultConsumer(Function1 accessTokenCallBack, Function1 onErrorCallBack) {
        this.accessTokenCallBack = accessTokenCallBack;
        this.onErrorCallBack = onErrorCallBack;
    }

    @Override
    public final void accept(Object obj) {
        Function1 accessTokenCallBack = this.accessTokenCallBack;
        Function1 onErrorCallBack = this.onErrorCallBack;
        Amplify.Auth.fetchAuthSession(new AccessTokenConsumer(accessTokenCallBack), new AuthErrorConsumer(onErrorCallBack));
    }
}
