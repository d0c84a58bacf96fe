/*
 * Holds one media file's metadata and carries it between components either through Java
 * serialization or as an Android Parcel. The parcel constructor must read the fields in the same
 * order and types that writeToParcel writes them. CREATOR is what Android uses to rebuild single
 * instances and arrays from a parcel. The natural ordering sorts by lastModifyDated descending,
 * which album lists rely on when they sort.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LockAppMediaObj implements Parcelable, Serializable, Comparable
{
    public       int     mediaId;
    public       String  albumName;
    public       String  name;
    public       boolean isSelected;
    public       long    timeMoveVault;
    public       long    lastModifyDated;
    public       long    size;
    public       String  uri;
    public       String  fileType;
    public       String  originalFolderInGalleryPath;
    public       int     rotation;

    /**
     * Reverses the usual order: the larger lastModifyDated comes first, e.g. 200 against 100
     * returns -1 so 200 sorts ahead, and equal times return 0. An argument that is not a
     * LockAppMediaObj throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object o)
    {
        LockAppMediaObj mediaObj = (LockAppMediaObj)o;

        if (lastModifyDated < mediaObj.lastModifyDated)
        {
            return 1;
        }
        else if (lastModifyDated > mediaObj.lastModifyDated)
        {
            return -1;
        }

        return 0;
    }

    /**
     * The type checks compare fileType against fixed tags, so a null or unknown fileType is
     * neither photo nor video.
     */
    public boolean isPhoto()
    {
        return ".photo".equals(fileType);
    }

    public boolean isVideo()
    {
        return ".video".equals(fileType);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.mediaId);
        dest.writeString(this.albumName);
        dest.writeString(this.name);
        // The boolean goes out as a single byte, 1 or 0, and the parcel constructor reads any
        // non-zero byte back as true.
        dest.writeByte(this.isSelected ? (byte)1 : (byte)0);
        dest.writeLong(this.timeMoveVault);
        dest.writeLong(this.lastModifyDated);
        dest.writeLong(this.size);
        dest.writeString(this.uri);
        dest.writeString(this.fileType);
        dest.writeString(this.originalFolderInGalleryPath);
        dest.writeInt(this.rotation);
    }

    public LockAppMediaObj()
    {
    }

    public LockAppMediaObj(Parcel in)
    {
        this.mediaId = in.readInt();
        this.albumName = in.readString();
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
        this.timeMoveVault = in.readLong();
        this.lastModifyDated = in.readLong();
        this.size = in.readLong();
        this.uri = in.readString();
        this.fileType = in.readString();
        this.originalFolderInGalleryPath = in.readString();
        this.rotation = in.readInt();
    }

    public static final Creator<LockAppMediaObj> CREATOR = new Creator<LockAppMediaObj>()
    {
        @Override
        public LockAppMediaObj createFromParcel(Parcel source)
        {
            return new LockAppMediaObj(source);
        }

        @Override
        public LockAppMediaObj[] newArray(int size)
        {
            return new LockAppMediaObj[size];
        }
    };
}
