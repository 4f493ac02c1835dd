/*
 * Round-trips an event message through a Parcel: ParcelValues writes a Bundle, the position is
 * rewound to 0, and EventMessageCreator reads back a message whose values hold the same entries.
 */
package app.message.parcel

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standins.ParcelValues

@RunWith(RobolectricTestRunner::class)
class EventMessageCreatorTest {

    @Test
    fun eventMessageIsReadBack() {
        val parcel = Parcel.obtain()
        ParcelValues(Bundle().apply { putString("value", "1"); putLong("durationMs", 500L) }).writeToParcel(parcel, 0)
        // Without the rewind, reading would start at the end of the written data.
        parcel.setDataPosition(0)
        val message = EventMessageCreator().createFromParcel(parcel)
        // The parcel is recycled before the values are checked, so the message must not depend on
        // it afterwards.
        parcel.recycle()
        assertEquals("1", message.values.getString("value"))
        assertEquals(500L, message.values.getLong("durationMs"))
    }
}
