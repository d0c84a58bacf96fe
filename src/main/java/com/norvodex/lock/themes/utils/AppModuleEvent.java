/*
 * Module-wide event constants; only FINGER_AUTH_SUCCESS is declared.
 */
package com.norvodex.lock.themes.utils;

public enum AppModuleEvent {
    FINGER_AUTH_SUCCESS,
}
