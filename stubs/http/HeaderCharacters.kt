// Stand-in for ktor's internal set of header separators: a parameter value holding one of these is
// quoted (RFC 9110 delimiters, space and tab).
package http

object HeaderCharacters {
    @JvmField
    val charsNeedingQuotes: Set<Char> = "()<>@,;:\\\"/[]?={} \t".toSet()
}
