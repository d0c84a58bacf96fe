/*
 * Holds an integer x/y pair used as a pattern point. Points compare by value and pass between
 * Android components as a Parcelable, so writeToParcel and CREATOR must agree on field order.
 */
package com.norvodex.lock.themes.custom.pattern;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Utils2;

public class MyPoint implements Parcelable {
    public int pointX;
    public int pointY;
    public MyPoint(int x, int y) {
        this.pointX = x;
        this.pointY = y;
    }

    public MyPoint() {
    }


    /**
     * Two points are equal only when both coordinates match; anything that is not a MyPoint, null
     * included, gives false.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof MyPoint)) {
            return false;
        }
        MyPoint myPoint = (MyPoint) obj;
        if (this.pointX == myPoint.pointX && this.pointY == myPoint.pointY) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Consistent with equals, since equal points give equal sums; for example (1, 2) gives 1 *
        // 32713 + 2 = 32715. A large x can overflow int, which only changes the hash value.
        return (this.pointX * 32713) + this.pointY;
    }

    public String toString() {
        StringBuilder newBuilder = Utils2.newBuilder("Point(");
        newBuilder.append(this.pointX);
        newBuilder.append(", ");
        newBuilder.append(this.pointY);
        newBuilder.append(")");
        return newBuilder.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes x then y, and CREATOR reads them back in that same order; reordering either side
     * would swap the coordinates.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pointX);
        parcel.writeInt(this.pointY);
    }

    public static final Creator<MyPoint> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) {
            MyPoint myPoint = new MyPoint();
            myPoint.pointX = parcel.readInt();
            myPoint.pointY = parcel.readInt();
            return myPoint;
        }

        public Object[] newArray(int i) {
            return new MyPoint[i];
        }
    };
}
