package app.watermark

/** Where the watermark goes on a shared or saved picture. */
enum class WatermarkAlign { BottomEnd }
