package polymorphic

import kotlin.reflect.KClass

/** kotlinx.serialization's polymorphic serializer: its base class and the annotations of its descriptor. */
class PolymorphicTypeSerializer(val baseClass: KClass<*>, val elements: List<Annotation> = emptyList())
