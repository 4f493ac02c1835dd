// Stand-in for the Moloco media download a retry request modifier is made for.
package app.media

class MediaSource(@JvmField val url: String)
