/*
 * View binder for InvaderAdapterApp.ViewHolder, found by ButterKnife through its name. The
 * constructor looks up the checkbox and image views in the row and stores them on the holder,
 * failing if either id is missing or has the wrong type. unbind clears those fields and drops the
 * target reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class InvaderAdapterApp$ViewHolder_ViewBinding implements Unbinder
{
    public InvaderAdapterApp.ViewHolder target;

    public InvaderAdapterApp$ViewHolder_ViewBinding(InvaderAdapterApp.ViewHolder target, View source)
    {
        this.target = target;

        target.checkbox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.imageView = Utils.castView(Utils.findRequiredView(source, norvodex.patternlock.lockthemes.applock.R.id.imageView, "field 'imageView'"), norvodex.patternlock.lockthemes.applock.R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        InvaderAdapterApp.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            target.checkbox = null;
            target.imageView = null;

        }
    }
}
