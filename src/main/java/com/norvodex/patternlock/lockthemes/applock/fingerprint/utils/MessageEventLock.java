/*
 * Wraps one MyEventLock value, plus an optional media item, into a single event object.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

public class MessageEventLock {
    public MyEventLock event;
    /**
     * Not set by the constructor, so it stays null unless the sender assigns it after
     * construction.
     */
    public LockAppMediaObj mediaObj;

    public MessageEventLock(MyEventLock p_Event) {
        this.event = p_Event;
    }
}
