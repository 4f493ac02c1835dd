// Stand-in for the Facebook share SDK's (renamed) camera-effect textures builder: the textures by key.
package builders

class TexturesBuilder {
    @JvmField
    val values: MutableMap<String, Any?> = LinkedHashMap()
}
