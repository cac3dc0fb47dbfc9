/*
 * Connects PlateListAdapter.LoadMoreHolder's text and progress fields to the row's views by id for
 * Butter Knife, and clears both on unbind.
 */
package com.elvobex.app.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class PlateListAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
  private PlateListAdapter.LoadMoreHolder target;

  @UiThread
  public PlateListAdapter$LoadMoreHolder_ViewBinding(PlateListAdapter.LoadMoreHolder target,
      View view) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id or the view has
    // another type.
    target.mTv = Utils.findRequiredViewAsType(
        view, R.id.tv, "field 'mTv'", TextView.class);
    target.mPb = Utils.findRequiredViewAsType(
        view, R.id.pb, "field 'mPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateListAdapter.LoadMoreHolder target = this.target;
    // Unbinding twice throws; target is set to null before the fields are cleared, so any later
    // call sees it missing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTv = null;
    target.mPb = null;
  }
}
