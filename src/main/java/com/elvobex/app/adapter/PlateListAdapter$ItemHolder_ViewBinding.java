/*
 * Connects PlateListAdapter.ItemHolder's ImageView field to the row's iv_image view for Butter
 * Knife, and clears it again on unbind.
 */
package com.elvobex.app.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class PlateListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PlateListAdapter.ItemHolder target;

  @UiThread
  public PlateListAdapter$ItemHolder_ViewBinding(PlateListAdapter.ItemHolder target, View view) {
    this.target = target;

    target.mImageIv = Utils.findRequiredViewAsType(
        view, R.id.iv_image, "field 'mImageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateListAdapter.ItemHolder target = this.target;
    // A second unbind on the same binding throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImageIv = null;
  }
}
