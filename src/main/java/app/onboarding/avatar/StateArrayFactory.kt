package app.onboarding.avatar

import kotlinx.coroutines.flow.Flow

/* Creates the buffer that holds the latest value of each combined flow. */
class StateArrayFactory(private val flows: Array<Flow<*>>) : Function0<Array<Any?>> {
    /**
     * This holds one slot per flow, and each slot stays null until its flow emits.
     */
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
