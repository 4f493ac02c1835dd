package app.cyvomex

import coinflow.CoinFlowHost
import coins.CoinResult
import coins.CoinViewModel
import coins.UnlockSource
import handlers.NavHandler
import launcher.CoroutineLauncher
import navigation.NavHost
import navigation.NavRegistry
import repository.CoinRepository

class CoinNavHandler(
    val navEvent: NavHost,
    val host: CoinResult,
    val scope: CoinFlowHost,
    val viewModel: CoinViewModel
) : NavHandler() {
    override fun onRouteChanged() {
        // Acts only when the current route is this host's destination; other routes are ignored.
        if (navEvent.route == host.type) {
            CoroutineLauncher.launch(scope) {
                NavRegistry.current()?.onActivated()
            }
            viewModel.unlock(
                UnlockSource.ScreenCenter,
                UnlockSource.LibCoins,
                CoinRepository.fetchCoins(host.count)
            )
        }
    }
}
