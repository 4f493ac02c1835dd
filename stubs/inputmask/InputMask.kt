// Stand-in for DivKit's fixed-length input mask: '#' in the pattern takes the next raw character,
// other pattern characters are copied; the cursor goes after the last character written.
package inputmask

class InputMask(pattern: String, raw: String) {
    private val text: String
    @JvmField val cursorPosition: Int

    init {
        val out = StringBuilder()
        var next = 0
        for (c in pattern) {
            if (next >= raw.length) break
            out.append(if (c == '#') raw[next++] else c)
        }
        text = out.toString()
        cursorPosition = out.length
    }

    fun maskedText() = text
}
