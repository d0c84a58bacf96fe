/*
 * Groups media items under an album id, name and cover uri. The backing Vector is created lazily
 * on first add or read, so callers never see null. getMediaList sorts that same list in place,
 * newest lastModifyDated first, before returning it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj;

import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

public class AppLockMediaAlbum implements Serializable
{
    public int    albumId;
    public String name;
    public String coverUri;

    public Vector<LockAppMediaObj> mediaList;

    public void addToAlbum(LockAppMediaObj mediaObj)
    {
        if (mediaList == null)
        {
            mediaList = new Vector<>();
        }

        mediaList.add(mediaObj);
    }

    public Vector<LockAppMediaObj> getMediaList()
    {
        if (mediaList == null)
        {
            mediaList = new Vector<>();
        }

        Collections.sort(mediaList);
        return mediaList;
    }
}
