/*
 * Binds SwitchLangAdapter.MyViewHolder's label and check icon. AdapterTest finds the chosen
 * language by the icon's drawable coming from ic_cart_checked. unbind nulls both and throws if it
 * is called again.
 */
package com.elvobex.app.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class SwitchLangAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SwitchLangAdapter.MyViewHolder target;

  @UiThread
  public SwitchLangAdapter$MyViewHolder_ViewBinding(SwitchLangAdapter.MyViewHolder target, View view) {
    this.target = target;

    // Each lookup throws on an absent id or a wrong type.
    target.mLangTv = Utils.findRequiredViewAsType(
        view, R.id.tv_lang, "field 'mLangTv'", TextView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(
        view, R.id.iv_check, "field 'mCheckIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLangAdapter.MyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLangTv = null;
    target.mCheckIv = null;
  }
}
