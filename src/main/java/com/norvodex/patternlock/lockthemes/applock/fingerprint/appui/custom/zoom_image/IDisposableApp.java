/*
 * Declares an empty marker interface; implementing it adds no methods or behaviour.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.zoom_image;

public interface IDisposableApp {}
