/*
 * Holds an enum serializer's values and a hand-built enum descriptor. The descriptor's element
 * names come from addElement in call order, so each name's index is its position in that order.
 */
package app.puzzle.enums

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** kotlinx.serialization's enum serializer: the enum's values and its descriptor once built. */
class EnumSerializer(val values: Array<out Enum<*>>, var descriptor: SerialDescriptor? = null)

/** kotlinx.serialization's descriptor of an enum: one element (an object) per value, added in order. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class EnumDescriptor(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    override val kind: SerialKind get() = SerialKind.ENUM

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    /**
     * Throws IndexOutOfBoundsException for an index past the names added so far.
     */
    override fun getElementName(index: Int): String = names[index]
    /**
     * Uses indexOf, which gives the first position of the name, or -1 when no element has it.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    /**
     * Builds a new object descriptor on every call, named for example "Color.RED" when serialName
     * is "Color".
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = buildSerialDescriptor(serialName + "." + names[index], StructureKind.OBJECT)
    override fun isElementOptional(index: Int): Boolean = false
    /**
     * Prints, for example, "Color(RED, GREEN)".
     */
    override fun toString() = names.joinToString(", ", "$serialName(", ")")
}
