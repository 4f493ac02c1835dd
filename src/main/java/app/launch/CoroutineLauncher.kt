package app.launch

typealias CoroutineLauncher = launcher.CoroutineLauncher
