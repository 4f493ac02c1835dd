package app.scope

typealias AppScope = kotlinx.coroutines.CoroutineScope
