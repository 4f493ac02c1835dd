/*
 * Checks that BytePacket.EMPTY and a packet built from a three-byte chunk with Chunk.EMPTY_POOL
 * both count as complete, and that toString gives ByteReadPacket with the hash code.
 */
package packet

import chunk.Chunk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BytePacketTest {

    @Test
    fun packetsAreCompleteWhenBuilt() {
        assertTrue(BytePacket.EMPTY.isComplete)
        val packet = BytePacket(Chunk(byteArrayOf(1, 2, 3)), 3, Chunk.EMPTY_POOL)
        assertTrue(packet.isComplete)
        assertEquals("ByteReadPacket[${packet.hashCode()}]", packet.toString())
    }
}
