/*
 * A Parcelable request made of an IntentSender, an optional fill-in Intent, a flag mask and flag
 * values. writeToParcel writes the sender, the fill-in intent, the mask and the values in that
 * order, so anything reading the parcel through CREATOR has to read them back in the same order.
 */
package app.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.JvmField;

public final class IntentSenderRequest implements Parcelable{
    @JvmField
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new androidx.fragment.app.b_2(9);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagMask;
    public final int flagValues;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable((Parcelable)this.intentSender, flags);
        dest.writeParcelable((Parcelable)this.fillInIntent, flags);
        dest.writeInt(this.flagMask);
        dest.writeInt(this.flagValues);
    }

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagValues) {
           super();
           this.intentSender = intentSender;
                  this.fillInIntent = fillInIntent;
           this.flagMask = flagsMask;
           this.flagValues = flagValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
