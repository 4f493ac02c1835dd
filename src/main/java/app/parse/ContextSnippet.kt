package app.parse

class ContextSnippet {
    val source: String?

    var startIndex = 0

    var endOffset = 0

    constructor(input: String?, str: String?) {
        source = input
    }

    constructor(startIndex: Int, endOffset: Int, input: String?) {
        this.startIndex = startIndex
        this.endOffset = endOffset
        this.source = input
    }

    /**
     * Wraps the part of [str] between [startIndex] and [endOffset] in brackets and adds
     * up to 20 characters of [source] on each side, marking cut context with "...".
     */
    fun format(str: String): String {
        // The end bound keeps endOffset - 1 trailing characters out, so "abcdef" with startIndex 2
        // and endOffset 2 gives "cde".
        var str = str.substring(
            startIndex, str.length - endOffset + 1
        )
        str = "[$str]"
        if (startIndex > 0) {
            val ellipsis = if (startIndex > 20) "..." else ""
            val start = maxOf(0, startIndex - 20)
            str = ellipsis + source!!.substring(start, startIndex) + str
        }
        // The trailing context starts at the same cut and takes at most 20 characters, with "..."
        // only when endOffset exceeds 21.
        if (endOffset > 0) {
            val end = minOf(
                source!!.length - endOffset + 21, source.length
            )
            val endOffsetTemp = if (source.length - endOffset + 1 < source.length - 20) "..." else ""
            str = (str + source.substring(
                source.length - endOffset + 1, end
            )) + endOffsetTemp
        }
        return str
    }
}
