/*
 * A group name with a numeric type, attached to an AppEntity through its groupAppInfo field.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

public class MyGroupAppInfo {

    public String groupName;
    public int groupType;

    public MyGroupAppInfo(String groupName, int groupType) {
        this.groupType = groupType;
        this.groupName = groupName;
    }
}
