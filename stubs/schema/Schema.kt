// Stand-ins for DivKit's evaluable types and the when-mapping the compiler made for them: a number
// argument is 1.
package schema

enum class NativeAssetData { INTEGER, NUMBER, BOOLEAN, STRING }

object TypeWhenMappings {
    @JvmField val `$EnumSwitchMapping$0` = IntArray(NativeAssetData.values().size).also {
        it[NativeAssetData.NUMBER.ordinal] = 1
    }
}
