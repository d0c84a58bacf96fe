package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

/**
 * Base presenter that keeps track of the attached {@link MvpViewApp}.
 */
public class AppBasePresenter<V extends MvpViewApp> {
    /**
     * Null means no view is attached, and isViewAttached reports exactly that.
     */
    public V mvpView;

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        mvpView = null;
    }

    public void setView(V view) {
        attachView(view);
    }

    public void removeView() {
        detachView();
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
