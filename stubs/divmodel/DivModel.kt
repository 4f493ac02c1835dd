// Stand-ins for DivKit's div model: an action (its url), divs and gallery items (a content key),
// expression items, input keyboard types, tabs and visibility.
package divmodel

import expressions.Expression

class DivActionModel(@JvmField val url: Expression?)

open class DivBase

class DivItem(@JvmField val content: Content) : DivBase() {
    class Content(@JvmField val key: Expression)
}

class ExpressionItem(@JvmField val value: Expression)

enum class InputKeyboardType { SINGLE_LINE_TEXT, MULTI_LINE_TEXT, EMAIL, URI, NUMBER, PHONE, PASSWORD }

class TabsModel(@JvmField val items: List<Any?>)

enum class Visibility { VISIBLE, INVISIBLE, GONE }
