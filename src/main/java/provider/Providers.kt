/*
 * Five single-instance providers: each constructor is private, so the companion's instance is the
 * only object of its class and every caller shares it.
 */
package provider

/** The providers the app's screens are given (LazyValueProvider 25-28, else). */
class LogProvider private constructor() {
    companion object { val instance = LogProvider() }
}

class ThemeProvider private constructor() {
    companion object { val instance = ThemeProvider() }
}

class ToastProvider private constructor() {
    companion object { val instance = ToastProvider() }
}

class DialogProvider private constructor() {
    companion object { val instance = DialogProvider() }
}

class EmptyProvider private constructor() {
    companion object { val instance = EmptyProvider() }
}
