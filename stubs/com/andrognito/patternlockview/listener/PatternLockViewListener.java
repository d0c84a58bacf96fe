// Stand-in for the andrognito PatternLockView library (not served by a registry): the listener that
// PatternLockView calls while the user draws a pattern.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {

    /** The finger went down on the view and a new pattern begins. */
    void onStarted();

    /** A dot was added; the list holds the dots drawn so far, in drawing order. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted; the list holds the whole pattern, in drawing order. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void onCleared();
}
