/*
 * Checks two parse helpers: a content-type error that carries the same message Ktor gives for the
 * same bad text, and a snippet that brackets where two strings differ and keeps a limited stretch
 * of text around the difference.
 */
package app.parse

import io.ktor.http.BadContentTypeFormatException
import org.junit.Assert.assertEquals
import org.junit.Test

class ParseTest {

    @Test
    fun malformedContentTypeReadsAsKtors() {
        assertEquals(BadContentTypeFormatException("text//html").message, ContentTypeException("text//html", 5).message)
        assertEquals("no body", ContentTypeException("no body", 0).message)
    }

    @Test
    fun snippetBracketsTheDifferenceWithContext() {
        assertEquals("ab[cde]f", ContextSnippet(2, 2, "abXYef").format("abcdef"))
    }

    @Test
    fun snippetCutsContextPastTwentyChars() {
        val expected = "0123456789".repeat(5)
        // Fifty digits with index 25 swapped for "#": the snippet keeps 20 characters on each side
        // (indexes 5 to 24 and 26 to 45) and marks both cut ends with "...".
        val actual = expected.substring(0, 25) + "#" + expected.substring(26)
        assertEquals(
            "...56789012345678901234[#]67890123456789012345...",
            ContextSnippet(25, 25, expected).format(actual)
        )
    }
}
