package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

/**
 * Base presenter that keeps track of the attached {@link MvpViewApp}.
 */
public class AppBasePresenter {
    /**
     * Null means no view is attached, and isViewAttached reports exactly that.
     */
    public MvpViewApp mvpView;

    public AppBasePresenter() {
        // The name is computed and then discarded, so construction has no effect on state.
        getClass().getSimpleName();
    }

    /**
     * Check whether a view is attached to the presenter.
     *
     * @return <code>true</code> if view is attached, otherwise <code>false</code>
     */
    public boolean isViewAttached() {
        return mvpView != null;
    }

}
