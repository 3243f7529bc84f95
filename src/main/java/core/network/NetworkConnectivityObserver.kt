package core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NetworkConnectivityObserver(
    context: Context
) : ConnectivityObserver {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Cold flow: each collector registers its own callback and unregisters it when collection
     * stops.
     */
    override fun observe(): Flow<ConnectivityObserver.ConnectivityStatus> {

        /**
         * callbackFlow: Returns a [Flow] created from a channel, to which a
         * producer can send values concurrently.
         */

        return callbackFlow {

            /**
             * ConnectivityManager: Answers queries about the state of network connectivity.
             * It also notifies applications when network connectivity changes.
             * 
             * ConnectivityManager.NetworkCallback:
             * Base class for NetworkRequest callbacks and NetworkRequest callbacks that will be called
             * as networks change state. Should be extended by applications and set when calling ConnectivityManager.registerNetworkCallback.
             */
            val callback = object : ConnectivityManager.NetworkCallback() {

                /**
                 * Called when the framework connects and has declared a new network ready for use.
                 * onAvailable: Called when the network is connected.
                 */
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // send suspends but callbacks run on a system thread, so each status is sent
                    // from a coroutine in the producer scope.
                    launch { send(ConnectivityObserver.ConnectivityStatus.Available) }
                }

                /**
                 * Called when a graceful disconnect of the network is imminent.
                 * onLosing: Called when the network is disconnecting.
                 */
                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    launch { send(ConnectivityObserver.ConnectivityStatus.Losing) }
                }

                /**
                 * Called when the framework has a hard loss of the network.
                 * onLost: Called when the network is disconnected.
                 */
                override fun onLost(network: Network) {
                    super.onLost(network)
                    launch { send(ConnectivityObserver.ConnectivityStatus.Lost) }
                }

                /**
                 * onUnavailable: Called when the network is unavailable.
                 */
                override fun onUnavailable() {
                    super.onUnavailable()
                    launch { send(ConnectivityObserver.ConnectivityStatus.Unavailable) }
                }

            }

            // Follows the system default network; if one already exists, onAvailable is typically
            // called shortly after registering.
            connectivityManager.registerDefaultNetworkCallback(callback)
            // Keeps the producer open until the collector cancels; callbackFlow requires this, and
            // unregistering stops further events and releases the callback.
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }

        }.distinctUntilChanged()
    }
}
