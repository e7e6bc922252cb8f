/*
 * A Parcelable pair of an activity result code and an optional Intent. toString prints -1 as
 * RESULT_OK, 0 as RESULT_CANCELED and any other code as its number. writeToParcel writes the code,
 * then a 0 or 1 marker before the Intent, so a reader must read that marker to know whether Intent
 * data follows.
 */
package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.JvmField;

public final class ActivityResult implements Parcelable{
    @JvmField
    public static final Parcelable.Creator<ActivityResult> CREATOR = new androidx.fragment.app.b_2(8);
    public final int resultCode;
    public final Intent data;

    /**
     * Arguments come in the order data, then code, which is the reverse of the field order.
     */
    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public String toString() {
        String var10000 = this.resultCode != -1 ? (this.resultCode != 0 ? String.valueOf(this.resultCode) : "RESULT_CANCELED") : "RESULT_OK";
        StringBuilder var1 = new StringBuilder();
        var1.append("ActivityResult{resultCode=");
        var1.append(var10000);
        var1.append(", data=");
        var1.append(this.data);
        var1.append('}');
        return var1.toString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        if (this.data == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.data.writeToParcel(dest, flags);
        }
    }
}
