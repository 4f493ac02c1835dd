/*
 * Mirrors how kotlinx.serialization builds alternative-name maps. It picks the naming strategy for
 * non-enum descriptors, and it records each alias against its element index while refusing
 * duplicates.
 */
package app.puzzle.jsonnames

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json

/** kotlinx.serialization's helpers for the names map of a descriptor (JsonNamesMap). */
object SerialDescriptorHelper {
    /** Reads the naming strategy for the descriptor's properties (an enum has none). */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    fun checkDescriptor(json: Json, descriptor: SerialDescriptor) =
        if (descriptor.kind == SerialKind.ENUM) null else json.configuration.namingStrategy

    /** Adds an alias of element [index]; a name given twice fails as in kotlinx.serialization. */
    fun putName(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
        // Example: with map {"id"=0}, putName(map, d, "id", 2) throws, and the message names
        // element 2 and element 0. A name not yet in the map is stored with its index.
        if (name in map) {
            throw SerializationException(
                "The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of the names for $entity " +
                    "${descriptor.getElementName(map.getValue(name))} in $descriptor"
            )
        }
        // Once a name is stored here, any later call with the same name reaches the throw above.
        map[name] = index
    }
}
