/*
 * Turns parcel data back into objects for about thirty Parcelable types, with the integer kind
 * fixed when the creator is built choosing the type. Most kinds hand the parcel to that type's own
 * parcel constructor. A few kinds read the fields one at a time. createFromParcel and newArray
 * switch on the same numbers, and any kind outside 0 to 28 falls through to MemoryCache.Key in
 * both. Because a Parcel is read in sequence and has no field names, each hand-written branch must
 * read values in exactly the order and with exactly the types they were written.
 */
package app.parcel.creators

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.callbacks.ArgumentsBuilder
import builders.TexturesBuilder
import coil.memory.MemoryCache
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.fido.fido2.api.common.zzax
import com.google.android.gms.fido.fido2.api.common.zzay
import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.bean.JigsawBean

/**
 * Parcelable creator shared by several types; [kind] selects the type that is
 * read from the parcel and the element type of the created array.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Each branch takes values from the parcel's current read position onward. One wrong read type
     * or one missing read shifts every value after it and corrupts the result without any error.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> MdtaMetadataEntry(parcel)
        1 -> MotionPhotoMetadata(parcel)
        2 -> SmtaMetadataEntry(parcel)
        3 -> { // CollectionBean
            // The layout is a long id, then five strings, then an int piece count. readString may
            // return null, so each string field can come back null.
            val id = parcel.readLong()
            val folder = parcel.readString()
            val preview = parcel.readString()
            val picture = parcel.readString()
            val thumbnail = parcel.readString()
            val title = parcel.readString()
            val pieces = parcel.readInt()
            CollectionBean(id, folder, preview, picture, thumbnail, title, pieces)
        }
        4 -> { // JigsawBean
            val id = parcel.readLong()
            val puzzleName = parcel.readString()
            val fullSize = parcel.readString()
            val preview = parcel.readString()
            // A nullable Int is stored as a presence flag followed by the value only when the flag
            // is nonzero. For example, flag 1 then 8 gives gridX = 8, while flag 0 gives null and
            // reads nothing more for that field.
            val gridX = if (parcel.readInt() != 0) parcel.readInt() else null
            val gridY = if (parcel.readInt() != 0) parcel.readInt() else null
            val thumbnail = parcel.readString()
            // The same flag scheme applies to a nullable Long: a nonzero int flag is followed by a
            // readLong, and a zero flag yields null.
            val lastPlayMs = if (parcel.readInt() != 0) parcel.readLong() else null
            JigsawBean(id, puzzleName, fullSize, preview, gridX, gridY, thumbnail, lastPlayMs)
        }
        5 -> DownloadRequest(parcel)
        6 -> StreamKey(parcel)
        // This kind takes nothing from the parcel but a single strong binder, which it hands
        // straight to zzd.
        7 -> zzd(parcel.readStrongBinder())
        8 -> VorbisComment(parcel)
        9 -> {
            val fallbackUri = parcel.readString()
            // If zzay.zza throws zzax, it is rethrown wrapped in a RuntimeException, so the caller
            // sees an unchecked exception with the zzax as its cause.
            try {
                zzay.zza(fallbackUri)
            } catch (e: zzax) {
                throw RuntimeException(e)
            }
        }
        10 -> EventMessage(parcel)
        11 -> PictureFrame(parcel)
        12 -> com.google.android.exoplayer2.metadata.flac.VorbisComment(parcel)
        // Requirements is rebuilt from a single int, not from the parcel itself.
        13 -> Requirements(parcel.readInt())
        14 -> AppGroupCreationContent(parcel)
        15 -> CameraEffectArguments(parcel)
        16 -> CameraEffectTextures(parcel)
        17 -> GameRequestContent(parcel)
        18 -> {
            val content = ShareCameraEffectContent(parcel)
            // After the parcel constructor has consumed its part, three more values are read in
            // this order: the effect id string, an arguments parcelable and a textures parcelable.
            content.effectId = parcel.readString()
            val argumentsBuilder = ArgumentsBuilder(12)
            val sharedArguments: CameraEffectArguments? =
                parcel.readParcelable(CameraEffectArguments::class.java.classLoader)
            // When no arguments were written, the builder keeps what it was built with, and
            // content.arguments is still set to a new non-null CameraEffectArguments.
            if (sharedArguments != null) (argumentsBuilder.bundle as Bundle).putAll(sharedArguments.params)
            content.arguments = CameraEffectArguments(argumentsBuilder)
            val texturesBuilder = TexturesBuilder()
            val texturePair: CameraEffectTextures? =
                parcel.readParcelable(CameraEffectTextures::class.java.classLoader)
            // Textures follow the arguments pattern: entries are copied only when a value was
            // read, and content.textures is always replaced.
            if (texturePair != null) texturesBuilder.values.putAll(texturePair.textures)
            content.textures = CameraEffectTextures(texturesBuilder)
            content
        }
        19 -> ShareHashtag(parcel)
        20 -> ShareLinkContent(parcel)
        21 -> ShareMediaContent(parcel)
        22 -> ShareMessengerURLActionButton(parcel)
        23 -> SharePhoto(parcel)
        24 -> SharePhotoContent(parcel)
        25 -> ShareStoryContent(parcel)
        26 -> ShareVideo(parcel)
        27 -> ShareVideoContent(parcel)
        28 -> WrappedParcelable(parcel)
        else -> { // MemoryCache.Key
            // The layout is a key string, an entry count, and then that many key/value string
            // pairs. Each `!!` throws NullPointerException if a null string was written in its
            // place.
            val key = parcel.readString()!!
            val mapSize = parcel.readInt()
            // LinkedHashMap keeps the pairs in read order. A repeated key overwrites its earlier
            // value, a count of 0 gives an empty map, and a negative count makes the constructor
            // throw IllegalArgumentException.
            val extras = LinkedHashMap<String, String>(mapSize)
            for (i in 0 until mapSize) {
                val k = parcel.readString()!!
                val v = parcel.readString()!!
                extras.put(k, v)
            }
            MemoryCache.Key(key, extras)
        }
    }

    /**
     * This returns a null-filled array whose element type matches what createFromParcel builds for
     * the same kind. Adding a kind means adding a branch here with the same number.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<MdtaMetadataEntry>(size)
        1 -> arrayOfNulls<MotionPhotoMetadata>(size)
        2 -> arrayOfNulls<SmtaMetadataEntry>(size)
        3 -> arrayOfNulls<CollectionBean>(size)
        4 -> arrayOfNulls<JigsawBean>(size)
        5 -> arrayOfNulls<DownloadRequest>(size)
        6 -> arrayOfNulls<StreamKey>(size)
        7 -> arrayOfNulls<zzd>(size)
        8 -> arrayOfNulls<VorbisComment>(size)
        9 -> arrayOfNulls<zzay>(size)
        10 -> arrayOfNulls<EventMessage>(size)
        11 -> arrayOfNulls<PictureFrame>(size)
        12 -> arrayOfNulls<com.google.android.exoplayer2.metadata.flac.VorbisComment>(size)
        13 -> arrayOfNulls<Requirements>(size)
        14 -> arrayOfNulls<AppGroupCreationContent>(size)
        15 -> arrayOfNulls<CameraEffectArguments>(size)
        16 -> arrayOfNulls<CameraEffectTextures>(size)
        17 -> arrayOfNulls<GameRequestContent>(size)
        18 -> arrayOfNulls<ShareCameraEffectContent>(size)
        19 -> arrayOfNulls<ShareHashtag>(size)
        20 -> arrayOfNulls<ShareLinkContent>(size)
        21 -> arrayOfNulls<ShareMediaContent>(size)
        22 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
        23 -> arrayOfNulls<SharePhoto>(size)
        24 -> arrayOfNulls<SharePhotoContent>(size)
        25 -> arrayOfNulls<ShareStoryContent>(size)
        26 -> arrayOfNulls<ShareVideo>(size)
        27 -> arrayOfNulls<ShareVideoContent>(size)
        28 -> arrayOfNulls<WrappedParcelable>(size)
        else -> arrayOfNulls<MemoryCache.Key>(size)
    }
}
