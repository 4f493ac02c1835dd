package app.cyvomex

import coins.CoinViewModel
import coins.UnlockSource
import events.NavEvent
import app.cyvomex.ResultFlowCollector
import handlers.NavHandler
import launcher.CoroutineLauncher
import navigation.NavHost
import navigation.NavRegistry
import repository.CoinRepository

class CoinNavHandler(
    val navEvent: NavHost,
    val host: NavEvent,
    val scope: ResultFlowCollector,
    val viewModel: CoinViewModel
) : NavHandler() {
    override fun onRouteChanged() {
        // Acts only when the current route is this host's destination; other routes are ignored.
        if (navEvent.route == host.destination.route) {
            CoroutineLauncher.launch(scope) {
                NavRegistry.current()?.onActivated()
            }
            viewModel.unlock(
                UnlockSource.ScreenCenter,
                UnlockSource.LibCoins,
                CoinRepository.fetchCoins(host.id)
            )
        }
    }
}
