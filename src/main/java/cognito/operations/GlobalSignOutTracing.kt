/*
 * Runs a global sign-out by handing the operation input, the client's operationConfig and the
 * sign-out input to OperationExecutor.execute, returning its result untyped.
 */
package cognito.operations

import app.auth.exceptions.SignOutInput
import app.http.operation.OperationExecutor
import app.http.operation.OperationInput
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.GlobalSignOutTracing(
    input: OperationInput,
    client: LocationState,
    signOutInput: SignOutInput
): Any? = OperationExecutor.execute(input, client.operationConfig, signOutInput)
