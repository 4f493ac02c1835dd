/*
 * Rebuilds EventMessage objects from a Parcel by handing the whole parcel to EventMessage's parcel
 * constructor, and allocates typed arrays for unparcelling.
 */
package app.message.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.emsg.EventMessage;

public final class EventMessageCreator implements Parcelable.Creator<EventMessage> {
    @Override
    public EventMessage createFromParcel(Parcel in) {
        return new EventMessage(in);
    }

    @Override
    public EventMessage[] newArray(int size) {
        return new EventMessage[size];
    }
}
