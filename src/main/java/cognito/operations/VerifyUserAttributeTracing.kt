/*
 * Runs attribute verification by handing the operation input, the client's operationConfig and the
 * verification input to OperationExecutor.execute, returning its result untyped.
 */
package cognito.operations

import app.auth.exceptions.VerifyUserAttributeInput
import app.http.operation.OperationExecutor
import app.http.operation.OperationInput
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.VerifyUserAttributeTracing(
    input: OperationInput,
    client: LocationState,
    verifyInput: VerifyUserAttributeInput
): Any? = OperationExecutor.execute(input, client.operationConfig, verifyInput)
