/*
 * Binds a MyBaseDialog's two buttons, its edit text and its title view into the dialog's fields,
 * and wires the buttons' clicks to the dialog. The constructor keeps both clickable views so that
 * unbind can later detach their listeners. After the first unbind, any further call throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyBaseDialog_ViewBinding implements Unbinder {
  public MyBaseDialog target;

  public View viewBtnLeft;

  public View viewBtnRight;

  public MyBaseDialog_ViewBinding(final MyBaseDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the layout, and the quoted
    // description goes into that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft', method 'onClick', and method 'onClickLeft'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    viewBtnLeft = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one is handled. A
    // left tap runs the shared onClick first, then onClickLeft.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtContent = Utils.castView(Utils.findRequiredView(source, R.id.edt_content, "field 'edtContent'"), R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvTile = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTile'"), R.id.tv_title, "field 'tvTile'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind hit the exception above.
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.edtContent = null;
    target.tvTile = null;

    // The listeners are detached so the views no longer call back into a dialog that has been torn
    // down.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
