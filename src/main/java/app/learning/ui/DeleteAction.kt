/*
 * Invoking a DeleteAction runs its wrapped action by Kotlin function delegation.
 */
package app.learning.ui

class DeleteAction(val action: () -> Unit) : () -> Unit by action
