/*
 * Carries String-keyed Bundles alongside the superclass state through a Parcel. writeToParcel
 * writes the superclass data, then a count, the keys and the Bundles. The Parcel constructor reads
 * them back in that same order, so both sides must change together.
 */
package ui.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import l3.p_2;

import m1.q0_2;

import q6.b_2;

public final class ExtendableSavedState extends b_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new p_2(2);
    public final q0_2 states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new q0_2(0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        // Both arrays are sized from the count so their lengths match what writeToParcel wrote.
        // Pairs are then rejoined by index; for example, with count 2, strArr[1] is stored with
        // bundleArr[1].
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new q0_2(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // q6.b_2, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        q0_2 stateMap = this.states;
        // Keys and values are read by position through f and i and cast to String and Bundle,
        // which keeps the two arrays aligned index for index.
        int size = stateMap.Z;
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int index = 0; index < size; index++) {
            strArr[index] = (String) stateMap.f(index);
            bundleArr[index] = (Bundle) stateMap.i(index);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }
}
