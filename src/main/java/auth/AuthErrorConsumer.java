package auth;

import com.amplifyframework.auth.AuthException;
import com.amplifyframework.core.Consumer;

import yl.Callback;

public final class AuthErrorConsumer implements Consumer {
    public final Callback onErrorCallBack;

    public AuthErrorConsumer(Callback onErrorCallBack) {
        this.onErrorCallBack = onErrorCallBack;
    }

    @Override
    public final void accept(Object obj) {
        Callback onErrorCallBack = this.onErrorCallBack;
        AuthException authException = (AuthException) obj;
        // Forwards any session fetch failure unchanged; the argument must be an AuthException.
        onErrorCallBack.invoke(authException);
    }
}
