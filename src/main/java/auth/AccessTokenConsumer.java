/*
 * Receives a fetched auth session, treats it as a Cognito session, and hands its user-pool access
 * token to accessTokenCallBack. If there are no tokens or no token string, nothing is called:
 * neither the token callback nor any error path.
 */
package auth;

import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.core.Consumer;

import kotlin.jvm.functions.Function1;

public final class AccessTokenConsumer implements Consumer {
    public final Function1 accessTokenCallBack;

    public AccessTokenConsumer(Function1 accessTokenCallBack) {
        this.accessTokenCallBack = accessTokenCallBack;
    }

    @Override
    public final void accept(Object obj) {
        String accessToken;
        Function1 accessTokenCallBack = this.accessTokenCallBack;
        AuthSession authSession = (AuthSession) obj;
        // The cast throws ClassCastException if the session is not a Cognito one.
        AWSCognitoUserPoolTokens tokens = ((AWSCognitoAuthSession) authSession).getUserPoolTokensResult().getValue();
        if (tokens != null) {
            accessToken = tokens.getAccessToken();
        } else {
            accessToken = null;
        }
        if (accessToken != null) {
            accessTokenCallBack.invoke(accessToken);
        }
    }
}
