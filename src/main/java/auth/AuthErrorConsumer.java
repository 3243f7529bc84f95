/*
 * Forwards an auth failure, cast to AuthException, unchanged to onErrorCallBack; it is the error
 * path of the session fetches that the sign-in consumers start.
 */
package auth;

import com.amplifyframework.auth.AuthException;
import com.amplifyframework.core.Consumer;

import kotlin.jvm.functions.Function1;

public final class AuthErrorConsumer implements Consumer {
    public final Function1 onErrorCallBack;

    public AuthErrorConsumer(Function1 onErrorCallBack) {
        this.onErrorCallBack = onErrorCallBack;
    }

    @Override
    public final void accept(Object obj) {
        Function1 onErrorCallBack = this.onErrorCallBack;
        AuthException authException = (AuthException) obj;
        onErrorCallBack.invoke(authException);
    }
}
