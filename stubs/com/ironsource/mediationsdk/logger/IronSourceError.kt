// Stand-in for ironSource's error type, handed to the native ad's load-failed callback.
package com.ironsource.mediationsdk.logger

/**
 * Has no error code or message, unlike ironSource's error class.
 */
class IronSourceError
