/*
 * Handles a failed web sign-in according to the exception type. SignedInException means a session
 * already exists, so the session is fetched and its access token is delivered as on success. User
 * cancellation and code validation failures end with no callback, and any other error goes to
 * onErrorCallBack.
 */
package auth;

import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException;
import com.amplifyframework.auth.cognito.exceptions.service.CodeValidationException;
import com.amplifyframework.auth.cognito.exceptions.service.UserCancelledException;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;

import kotlin.jvm.functions.Function1;

public final class SignInErrorConsumer implements Consumer {
    public final Function1 accessTokenCallBack;
    public final Function1 onErrorCallBack;

    public SignInErrorConsumer(Function1 accessTokenCallBack, Function1 onErrorCallBack) {
        this.accessTokenCallBack = accessTokenCallBack;
        this.onErrorCallBack = onErrorCallBack;
    }

    @Override
    public final void accept(Object obj) {
        Function1 accessTokenCallBack = this.accessTokenCallBack;
        Function1 onErrorCallBack = this.onErrorCallBack;
        AuthException authException = (AuthException) obj;
        if (authException instanceof SignedInException) {
            Amplify.Auth.fetchAuthSession(new AccessTokenConsumer(accessTokenCallBack), new AuthErrorConsumer(onErrorCallBack));
        } else if ((authException instanceof UserCancelledException) || (authException instanceof CodeValidationException)) {
            // No callback fires here, so a caller waiting on either one gets no answer for these
            // two cases.
            return;
        } else {
            onErrorCallBack.invoke(authException);
        }
    }
}
