// Stand-ins for the Facebook share SDK's content models as Parcelables (obfuscated member names as
// the app's code uses them).
package com.facebook.share.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.callbacks.ArgumentsBuilder
import builders.TexturesBuilder
import standins.ParcelValues

class AppGroupCreationContent(parcel: Parcel) : ParcelValues(parcel)

class GameRequestContent(parcel: Parcel) : ParcelValues(parcel)

class ShareHashtag(parcel: Parcel) : ParcelValues(parcel)

class ShareLinkContent(parcel: Parcel) : ParcelValues(parcel)

class ShareMediaContent(parcel: Parcel) : ParcelValues(parcel)

class ShareMessengerURLActionButton(parcel: Parcel) : ParcelValues(parcel)

class SharePhoto(parcel: Parcel) : ParcelValues(parcel)

class SharePhotoContent(parcel: Parcel) : ParcelValues(parcel)

class ShareStoryContent(parcel: Parcel) : ParcelValues(parcel)

class ShareVideo(parcel: Parcel) : ParcelValues(parcel)

class ShareVideoContent(parcel: Parcel) : ParcelValues(parcel)

/** Camera-effect arguments: the Bundle [params]. */
class CameraEffectArguments : ParcelValues {
    constructor(parcel: Parcel) : super(parcel)
    constructor(builder: ArgumentsBuilder) : super(Bundle(builder.bundle as Bundle))

    @JvmField
    val params: Bundle = values

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraEffectArguments> {
            override fun createFromParcel(parcel: Parcel) = CameraEffectArguments(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CameraEffectArguments>(size)
        }
    }
}

/** Camera-effect textures by key: [textures]. */
class CameraEffectTextures(@JvmField val textures: Map<String, Any?>) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readHashMap(CameraEffectTextures::class.java.classLoader) as Map<String, Any?>
    )
    constructor(builder: TexturesBuilder) : this(LinkedHashMap(builder.values))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This writes the textures as a map. The SDK writes them as a Bundle, so the two parcel
        // layouts differ.
        dest.writeMap(textures)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraEffectTextures> {
            override fun createFromParcel(parcel: Parcel) = CameraEffectTextures(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CameraEffectTextures>(size)
        }
    }
}

/**
 * Camera-effect content: the base values, then effect id [effectId], arguments [arguments] and
 * textures [textures], written in that order after the base.
 */
class ShareCameraEffectContent(parcel: Parcel) : ParcelValues(parcel) {
    @JvmField
    var effectId: String? = null

    @JvmField
    var arguments: CameraEffectArguments? = null

    @JvmField
    var textures: CameraEffectTextures? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(effectId)
        dest.writeParcelable(arguments, flags)
        dest.writeParcelable(textures, flags)
    }
}
