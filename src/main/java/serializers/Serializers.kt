package serializers

import kotlinx.serialization.KSerializer

/** kotlinx.serialization's object serializer: the annotations of its descriptor. */
class SingletonSerializer(val elements: List<Annotation> = emptyList())

/** kotlinx.serialization's Triple serializer: the serializers of its three elements. */
class TripleElementsSerializer(val firstSerializer: KSerializer<*>, val secondSerializer: KSerializer<*>, val thirdSerializer: KSerializer<*>)
