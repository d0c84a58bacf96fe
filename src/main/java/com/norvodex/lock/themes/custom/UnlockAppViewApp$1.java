package com.norvodex.lock.themes.custom;

public class UnlockAppViewApp$1 implements Runnable {
    public final UnlockAppViewApp unlockView;

    public UnlockAppViewApp$1(UnlockAppViewApp unlockView) {
        this.unlockView = unlockView;
    }

    @Override
    public void run() {
        // Shakes the locked-app icon; getIconAppLocked throws NullPointerException if no view is
        // visible and the pattern view was never inflated.
        this.unlockView.getIconAppLocked().startAnimation(this.unlockView.getAnimShake());
    }
}
