/*
 * Describes a route in one of two modes chosen by kind: kind 1 keeps the path as a content value
 * and renders its arguments as header-style parameters in toString, while any other kind treats
 * the arguments as navigation arguments and expands the path into a pattern once, in init. Each
 * argument is cast to the type its mode expects, so a mismatched element throws
 * ClassCastException.
 */
package app.ads.support

import androidx.navigation.NamedNavArgument
import http.HeaderCharacters
import io.ktor.http.HeaderValueParam

/**
 * Kind 1 holds a content value with parameters; any other kind builds a route pattern
 * from the path and its navigation arguments.
 */
abstract class NavRoute(val kind: Int, path: String, val arguments: List<Any>) {
    /**
     * Assigned once in init: the given path for kind 1, otherwise the expanded pattern.
     */
    val path: String

    init {
        if (kind == 1) {
            this.path = path
        } else {
            var fullPath = path
            if (arguments.isNotEmpty()) {
                // Arguments without a default value become path segments.
                val required = arguments
                    .filter {
                        val arg = it as NamedNavArgument
                        arg.argument.defaultValue == null
                    }
                    .ifEmpty { null }
                    ?.joinToString("/", "/", "") {
                        val arg = it as NamedNavArgument
                        "{${arg.name}}"
                    }
                    .orEmpty()
                // Arguments with a default become a query string. For path "config" with id (no
                // default) and mode (default), the result is "config/{id}?mode={mode}". The
                // ifEmpty and orEmpty pair yields an empty string instead of a lone "/" or "?".
                val optional = arguments
                    .filter { (it as NamedNavArgument).argument.defaultValue != null }
                    .ifEmpty { null }
                    ?.joinToString("&", "?", "") {
                    val arg = it as NamedNavArgument
                    val spec = arg.name
                    "$spec={$spec}"
                }
                    .orEmpty()
                fullPath += "$required$optional"
            }
            this.path = fullPath
        }
    }

    override fun toString(): String {
        // Other kinds use the default Any representation, not the path.
        if (kind != 1) return super.toString()
        var raw = this.path
        if (arguments.isNotEmpty()) {
            // Each parameter adds "; " and "=" (three characters) plus its name and value lengths.
            // Quoting can exceed this estimate, and the builder grows to fit.
            val total = raw.length + arguments.sumOf { nav ->
                (nav as HeaderValueParam).name.length + nav.value.length + 3
            }
            val sb = StringBuilder(total)
            sb.append(raw)
            for (nav in arguments) {
                nav as HeaderValueParam
                sb.append("; ")
                sb.append(nav.name)
                sb.append("=")
                val value = nav.value
                // A value is written raw when it is already properly quoted or has no characters
                // that need quotes. An empty value is always quoted, giving name="".
                if (value.isNotEmpty() &&
                    (isQuoted(value) || value.none { chr -> HeaderCharacters.charsNeedingQuotes.contains(chr) })
                ) {
                    sb.append(value)
                } else {
                    val qs = StringBuilder("\"")
                    value.forEach { chr ->
                        when (chr) {
                            '\\' -> qs.append("\\\\")
                            '\n' -> qs.append("\\n")
                            '\r' -> qs.append("\\r")
                            '\t' -> qs.append("\\t")
                            '\"' -> qs.append("\\\"")
                            else -> qs.append(chr)
                        }
                    }
                    qs.append("\"")
                    sb.append(qs)
                }
            }
            raw = sb.toString()
        }
        return raw
    }

    // True when the value is wrapped in quotes and every inner quote is escaped.
    private fun isQuoted(value: String): Boolean {
        // The loop checks each inner quote: one preceded by an even count of backslashes, zero
        // included, is unescaped and fails. Reaching the closing quote ends the scan with success.
        // The backslash walk stops at index 0 at the latest, because that is the opening quote.
        if (value.length < 2 || value.first() != '"' || value.last() != '"') return false
        var start = 1
        do {
            val index = value.indexOf('"', start)
            if (index == value.lastIndex) break
            var slashes = 0
            var position = index - 1
            while (value[position] == '\\') {
                slashes++
                position--
            }
            if (slashes % 2 == 0) return false
            start = index + 1
        } while (start < value.length)
        return true
    }
}
