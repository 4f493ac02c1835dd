// Stand-in for kotlinx.serialization's merged lambdas: kinds 25 to 29 give the descriptors of
// JsonElement's subtypes.
package lambdas

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SerializerLambda(val kind: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = when (kind) {
        25 -> JsonPrimitive.serializer().descriptor
        26 -> JsonNull.serializer().descriptor
        // Builds a new descriptor on each call, where the library reuses its JsonLiteral
        // serializer's single descriptor.
        27 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        28 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}
