/*
 * A serializable holder for one drawable id, which toString renders as Gson JSON.
 */
package com.norvodex.lock.themes.object;

import com.google.gson.Gson;

import java.io.Serializable;

public class AppTheme implements Serializable {

    public int thumbDrawId;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
