/*
 * Declares a stream of network connectivity states, one of four enum values, that callers collect
 * from observe().
 */
package core.network

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    fun observe(): Flow<ConnectivityStatus>

    enum class ConnectivityStatus {
        Available, Unavailable, Losing, Lost
    }
}
