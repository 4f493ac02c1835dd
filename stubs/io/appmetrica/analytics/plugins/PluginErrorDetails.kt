// Stand-in for AppMetrica's plugin error details.
package io.appmetrica.analytics.plugins

class PluginErrorDetails
