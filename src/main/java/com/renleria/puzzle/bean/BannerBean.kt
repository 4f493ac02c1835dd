package com.renleria.puzzle.bean

/** A banner of the home screen: its picture and the link it opens. */
data class BannerBean(val image: String? = null, val url: String? = null)
