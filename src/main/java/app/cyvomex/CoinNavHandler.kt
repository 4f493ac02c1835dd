/*
 * Reacts to route changes: once the host reaches this coin result's route type, it triggers
 * activation on the current registry and asks the view model to unlock fetched coins.
 */
package app.cyvomex

import coins.CoinResult
import coins.CoinViewModel
import coins.UnlockSource
import handlers.NavHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavHost
import navigation.NavRegistry
import repository.CoinRepository

class CoinNavHandler(
    val navEvent: NavHost,
    val host: CoinResult,
    val scope: CoroutineScope,
    val viewModel: CoinViewModel
) : NavHandler() {
    override fun onRouteChanged() {
        if (navEvent.route == host.type) {
            scope.launch {
                NavRegistry.current()?.onActivated()
            }
            // The unlock runs as soon as the launch returns and does not wait for the activation
            // coroutine.
            viewModel.unlock(
                UnlockSource.ScreenCenter,
                UnlockSource.LibCoins,
                CoinRepository.fetchCoins(host.count)
            )
        }
    }
}
