/*
 * Saved view state that carries one checked flag. It is written as a single byte after the parent
 * state and read back in the same order, and any nonzero byte reads as true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ToggleSavedState extends View.BaseSavedState {

    public static final Creator<ToggleSavedState> CREATOR = new ParcelCreator(2);
    public boolean checked;


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (checked ? 1 : 0));
    }

    public ToggleSavedState(Parcel in) {
        super(in);
        checked = in.readByte() != 0;
    }

    public ToggleSavedState(Parcelable superState) {
        super(superState);
    }
}
