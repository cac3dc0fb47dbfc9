/*
 * Fills MoreImageAdapter.ItemHolder.mImageIv from the row's iv_image when ButterKnife.bind runs on
 * that holder. unbind clears the field once.
 */
package com.elvobex.app.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class MoreImageAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MoreImageAdapter.ItemHolder target;

  @UiThread
  public MoreImageAdapter$ItemHolder_ViewBinding(MoreImageAdapter.ItemHolder target, View view) {
    this.target = target;

    // Throws when iv_image is missing or is not an ImageView.
    target.mImageIv = Utils.findRequiredViewAsType(
        view, R.id.iv_image, "field 'mImageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreImageAdapter.ItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImageIv = null;
  }
}
