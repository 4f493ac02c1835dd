// Stand-in for ktor's private percent-encoding of one byte (upper-case hex, as ktor writes it).
package app.http

object ByteEncoding {
    fun encode(byte: Byte): String {
        val code = byte.toInt() and 0xff
        return "%" + "0123456789ABCDEF"[code shr 4] + "0123456789ABCDEF"[code and 15]
    }
}
