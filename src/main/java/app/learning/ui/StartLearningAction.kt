/*
 * Invoking a StartLearningAction runs its wrapped action by Kotlin function delegation.
 */
package app.learning.ui

class StartLearningAction(val action: () -> Unit) : () -> Unit by action
