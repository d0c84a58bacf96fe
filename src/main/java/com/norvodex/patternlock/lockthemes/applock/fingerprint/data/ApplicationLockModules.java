/*
 * A lazily created process-wide holder for one MyDataManager and one CheckLockPermissions. Other
 * code sets the public fields through setters and reads them directly, and both stay null until
 * set.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.CheckLockPermissions;

public class ApplicationLockModules {
    private static ApplicationLockModules applicationModules;

    public MyDataManager dataManager;

    public CheckLockPermissions checkPermissions;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static ApplicationLockModules getInstant(){
        if (applicationModules == null){
            applicationModules = new ApplicationLockModules();
        }
        return applicationModules;
    }


    public void setDataManager(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setCheckPermissions(CheckLockPermissions checkPermissions) {
        this.checkPermissions = checkPermissions;
    }
}
