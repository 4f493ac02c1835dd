// Stand-ins for DivKit's orientation and video scale values.
package app.model

enum class Orientation { HORIZONTAL, VERTICAL }

enum class VideoScale { FILL, NO_SCALE, FIT }
