/*
 * Callbacks sent when input starts, after each entry, and on completion.
 */
package com.norvodex.lock.themes.custom;

public interface OnPasswordListenerApp {
    public void onPasswordStart();

    public void onPasswordInput(int passwordLength);

    public void onPasswordDetected(String password);
}
