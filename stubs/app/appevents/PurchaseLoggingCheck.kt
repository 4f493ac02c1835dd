// Stand-in for the Facebook SDK's check before a manual purchase is logged (it warns when implicit
// purchase logging is on, which it never is here): it counts the checks.
package app.appevents

object PurchaseLoggingCheck {
    @JvmField var checks = 0

    @JvmStatic fun check() { checks++ }
}
