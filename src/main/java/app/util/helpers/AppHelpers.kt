/*
 * Small stateless helpers for string concatenation, integer and float arithmetic, warning logs,
 * list and map handling, and Compose composer and measuring calls. The file-level suppressions let
 * this code reference declarations that would otherwise not be visible from this module, such as
 * ComposerImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util.helpers

import android.net.Uri
import android.util.Pair
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import factory.Factory
import io.bidmachine.media3.common.util.Log
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.iiIIILl11i_2
import validation.ArgumentChecks

/**
 * The object holds no state of its own. Its effects come only from the arguments and from mutating
 * the builders, lists and composers passed in.
 */
object AppHelpers {
    // --- Строковые утилиты ---

    /** "a" + i + "b" */
    fun createStringBuilder(i: Int, a: String, b: String): StringBuilder =
        StringBuilder(a).append(i).append(b)

    /** builder.append(b).append(c).toString() */
    fun appendIntAndChar(builder: StringBuilder, b: Int, c: Char): String =
        builder.append(b).append(c).toString()

    /**
     * str comes first and the Uri's string form is appended after it.
     */
    fun appendUri(uri: Uri, str: String): String =
        StringBuilder(str).append(uri).toString()

    /**
     * This appends to the caller's builder, so both the builder and the returned string keep any
     * text already in it.
     */
    fun appendLongAndString(i: Long, str: String, builder: StringBuilder): String =
        builder.append(i).append(str).toString()

    fun appendBooleanAndChar(builder: StringBuilder, b: Boolean, c: Char): String =
        builder.append(b).append(c).toString()

    fun appendBooleanAndString(builder: StringBuilder, b: Boolean, str: String): String =
        builder.append(b).append(str).toString()

    fun appendFloatAndChar(builder: StringBuilder, d: Float, c: Char): String =
        builder.append(d).append(c).toString()

    /**
     * The prefix comes first even though the number is the first parameter: intToString(5, "n=")
     * gives "n=5".
     */
    fun intToString(i: Int, str: String): String =
        StringBuilder(str).append(i).toString()

    fun longToString(l: Long, str: String): String = StringBuilder(str).append(l).toString()

    /**
     * The int sits between the two strings, so concatIntStrings(3, "[", "]") gives "[3]".
     */
    fun concatIntStrings(i: Int, concat: String, concat2: String): String =
        StringBuilder(concat).append(i).append(concat2).toString()

    /** StringBuilder(a).append(b).append(c) */
    fun createConcatBuilder(a: String, b: String, c: String): StringBuilder =
        StringBuilder(a).append(b).append(c)

    // --- Целочисленная / float-арифметика ---

    /** ((a - b) / c) + d */
    fun scaleAndOffset(a: Int, b: Int, c: Int, d: Int): Int =
        ((a - b) / c) + d

    /**
     * Trace: scaleFloatWithOffset(5f, 1f, 2f, 10f) = 10 + (5 - 1) * 2 = 18.
     */
    fun scaleFloatWithOffset(x: Float, y: Float, z: Float, q: Float): Float =
        q + ((x - y) * z)

    /**
     * Int arithmetic wraps silently on overflow.
     */
    fun hashCombine(x: Int, y: Int, z: Map<*, *>): Int =
        (z.hashCode() + x) * y

    // --- Логирование ---

    fun logWarning(i: Int, str: String, logId: String) {
        // The message is str followed by i, so ("retry ", 3) logs "retry 3".
        Log.w(logId, str + i)
    }

    /**
     * The two ints are interleaved with the three strings: buildMessage(2, 5, "a=", ",b=", ";")
     * gives "a=2,b=5;".
     */
    fun buildMessage(i: Int, i3: Int, a: String, b: String, c: String): String =
        StringBuilder(a).append(i).append(b).append(i3).append(c).toString()

    // --- Коллекции ---

    fun addPair(a: String, b: String, list: ArrayList<Pair<String, String>>) {
        list.add(Pair(a, b))
    }

    /**
     * size counts back from the end, so 1 returns the last element. A value of 0 or one larger
     * than the list throws IndexOutOfBoundsException.
     */
    fun getFromEnd(size: Int, i: ArrayList<*>): Any? =
        i[i.size - size]

    fun newClassMap(x: Class<*>, y: Factory?): HashMap<Class<*>, Factory?> =
        HashMap<Class<*>, Factory?>().also { it[x] = y }

    /**
     * The map is copied first, so later changes to the source do not show through the returned
     * read-only view.
     */
    fun copyUnmodifiableMap(map: HashMap<*, *>): Map<*, *> =
        Collections.unmodifiableMap(HashMap<Any?, Any?>(map))

    // --- Compose-утилиты ---

    fun createScopeCanceller(
        coroutineScope: CoroutineScope,
        composer: ComposerImpl,
    ): CompositionScopedCoroutineScopeCanceller {
        // The new canceller is stored in the composer as the current remembered value before it is
        // returned.
        return CompositionScopedCoroutineScopeCanceller(coroutineScope).also {
            composer.updateRememberedValue(it)
        }
    }

    fun composeWithKeys(
        i: Int,
        composer: ComposerImpl,
        i2: Int,
        function2: Function2<*, *, *>,
    ) {
        // This stores i as a remembered value, then hands i2 and function2 to composer.apply. The
        // cast does not check function2's generic types at this point.
        composer.updateRememberedValue(i)
        @Suppress("UNCHECKED_CAST")
        composer.apply(i2, function2 as Any?.(Int) -> Unit)
    }

    fun throwIfNotNull(x: Any?) {
        // Any non-null argument throws a ClassCastException with no message, and null returns
        // normally.
        if (x != null) throw ClassCastException()
    }

    fun wrapNonNull(x: Any?): iiIIILl11i_2 {
        // The result never depends on x. After the check passes, a new iiIIILl11i_2(0) is
        // returned.
        ArgumentChecks.checkArgument(x)
        return iiIIILl11i_2(0)
    }

    fun addMeasurable(
        y: Measurable,
        x: Long,
        list: ArrayList<Placeable>,
        offsetX: Int,
        itemWidth: Int,
    ): Int {
        // x is the packed Constraints value. The returned offset ignores the measured size:
        // offsetX 40 with itemWidth 16 gives 56.
        list.add(y.measure(Constraints(x)))
        return offsetX + itemWidth
    }
}
