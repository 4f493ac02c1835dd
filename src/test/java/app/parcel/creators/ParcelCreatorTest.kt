/*
 * Reads app beans and library types back from parcels with their creators, mostly a ParcelCreator
 * chosen by an integer kind. Each case writes a parcel, either by the value's own writeToParcel or
 * by hand, then rewinds it and hands it to the creator. The layout written must therefore match,
 * field by field, what that kind reads. Kinds 7, 9, 10, 13 and 18 read library types, and another
 * kind, 99 here, reads a coil MemoryCache.Key.
 */
package app.parcel.creators

import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.ShareCameraEffectContent
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.fido.fido2.api.common.zzax
import com.google.android.gms.fido.fido2.api.common.zzay
import com.renleria.puzzle.bean.CollectionBean
import com.renleria.puzzle.bean.JigsawBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standins.ParcelValues

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {

    /** Writes with [write], then reads the parcel back with [creator]. */
    private fun readBack(creator: Parcelable.Creator<*>, write: (Parcel) -> Unit): Any? {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycling in finally returns the parcel even when the creator throws.
            parcel.recycle()
        }
    }

    /**
     * Shortcut that writes the receiver with its own writeToParcel before reading it back.
     */
    private fun Parcelable.readBack(creator: Parcelable.Creator<*>) = readBack(creator) { writeToParcel(it, 0) }

    @Test
    fun collectionBeanRoundTrips() {
        val bean = CollectionBean(7L, "cats", "p.webp", "c.jpg", "t.webp", "Cats", 100)
        assertEquals(bean, bean.readBack(CollectionBean.CREATOR))
    }

    @Test
    fun jigsawBeanRoundTripsWithNullsFlagged() {
        val bean = JigsawBean(3L, "Lake", "f.jpg", null, 6, null, "t.jpg", 1_700_000_000_000L)
        // Two fields are null and must come back as null.
        assertEquals(bean, bean.readBack(JigsawBean.CREATOR))
        assertEquals(2, JigsawBean.CREATOR.newArray(2).size)
    }

    @Test
    fun sdkTypesAreReadThroughTheirParcelConstructors() {
        val values = Bundle().apply { putString("schemeIdUri", "urn:scte:scte35:2014:bin"); putLong("id", 9L) }
        // Kind 10 builds an exoplayer EventMessage from the values ParcelValues wrote.
        val exo = ParcelValues(values).readBack(ParcelCreator(10)) as EventMessage
        assertEquals("urn:scte:scte35:2014:bin", exo.values.getString("schemeIdUri"))
    }

    @Test
    fun binderAndRequirementsAreReadBare() {
        val binder = Binder()
        // Kind 7 reads a single strong binder, and the same in-process Binder object comes back.
        assertSame(binder, (readBack(ParcelCreator(7)) { it.writeStrongBinder(binder) } as zzd).binder)
        // Kind 13 reads the Requirements int alone.
        assertEquals(5, (Requirements(5).readBack(ParcelCreator(13)) as Requirements).requirements)
    }

    @Test
    fun fidoValueParseFailureIsRethrownUnchecked() {
        assertEquals("https://a.example", (readBack(ParcelCreator(9)) { it.writeString("https://a.example") } as zzay).value)
        val failure = runCatching { readBack(ParcelCreator(9)) { it.writeString(null) } }.exceptionOrNull()
        // A null string makes kind 9's parse fail with zzax, which surfaces wrapped in a
        // RuntimeException.
        assertTrue(failure is RuntimeException && failure.cause is zzax)
    }

    @Test
    fun cameraEffectContentReadsEffectArgumentsAndTexturesAfterItsBase() {
        val content = readBack(ParcelCreator(18)) {
            ParcelValues(Bundle()).writeToParcel(it, 0)
            // Kind 18 reads the base values, then the effect id string, then two parcelables. With
            // all three null, the read still gives empty arguments and empty textures.
            it.writeString(null); it.writeParcelable(null, 0); it.writeParcelable(null, 0)
        } as ShareCameraEffectContent
        assertTrue(content.arguments!!.params.isEmpty && content.textures!!.textures.isEmpty())
        content.effectId = "effect-1"
        content.arguments = CameraEffectArguments(Parcel.obtain().apply {
            writeBundle(Bundle().apply { putString("mode", "night") }); setDataPosition(0)
        })
        content.textures = CameraEffectTextures(mapOf("sky" to "blue.png"))
        // Values set after the first read must survive a second round trip through the content's
        // own writeToParcel.
        val read = content.readBack(ParcelCreator(18)) as ShareCameraEffectContent
        assertEquals("effect-1", read.effectId)
        assertEquals("night", read.arguments!!.params.getString("mode"))
        assertEquals(mapOf("sky" to "blue.png"), read.textures!!.textures)
    }

    @Test
    fun otherKindsReadCoilMemoryCacheKeys() {
        val key = MemoryCache.Key("https://img.example/1.webp", mapOf("size" to "512", "crop" to "fill"))
        val read = key.readBack(ParcelCreator(99)) as MemoryCache.Key
        assertEquals(key, read)
        // The extras keep their insertion order across the parcel.
        assertEquals(listOf("size", "crop"), read.extras.keys.toList())
    }
}
