package com.elvobex.app.adapter;

import android.support.annotation.as;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class PlateListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PlateListAdapter.ItemHolder target;

  @as
  public PlateListAdapter$ItemHolder_ViewBinding(PlateListAdapter.ItemHolder target, View view) {
    this.target = target;

    target.mImageIv = Utils.b(
        view, R.id.iv_image, "field 'mImageIv'", ImageView.class);
  }

  @Override
  @i
  public void unbind() {
    PlateListAdapter.ItemHolder target = this.target;
    // unbind works only once; the first call clears target, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the holder's view reference after unbinding.
    target.mImageIv = null;
  }
}
