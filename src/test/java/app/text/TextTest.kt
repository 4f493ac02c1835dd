/*
 * Checks two small text helpers. ChunkReader copies a chunk from a ChunkSource into a byte array
 * at a shared cursor, and Span prints its position and length.
 */
package app.text

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TextTest {

    @Test
    fun chunkReaderWritesBytesAtTheCursorAndClosesTheSource() {
        val bytes = ByteArray(6)
        val cursor = intArrayOf(2)
        var closed = false
        val source = object : ChunkSource {
            override fun read(buffer: ByteArray, offset: Int, length: Int) {
                for (i in 0 until length) buffer[offset + i] = (10 + i).toByte()
            }

            override fun close() {
                closed = true
            }
        }
        // Reading 3 bytes at cursor 2 fills indices 2 to 4 with 10, 11 and 12, advances the cursor
        // to 5 and closes the source.
        ChunkReader(bytes, cursor).readFrom(source, 3)
        assertArrayEquals(byteArrayOf(0, 0, 10, 11, 12, 0), bytes)
        assertEquals(5, cursor[0])
        assertTrue(closed)
    }

    @Test
    fun spanNamesItsRange() {
        assertEquals("Span[position = 3, length = 4]", Span(3, 4).toString())
    }
}
