// Stand-in for maticoo's video-cache error.
package com.maticoo.sdk.videocache

class ProxyCacheException(message: String) : Exception(message)
