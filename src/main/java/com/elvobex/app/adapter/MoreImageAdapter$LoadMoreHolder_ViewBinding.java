/*
 * Fills the load-more holder's text and progress bar when ButterKnife.bind runs on it. AdapterTest
 * shows the bar while a row's obj is true and the text otherwise. unbind nulls both fields.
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

public class MoreImageAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
  private MoreImageAdapter.LoadMoreHolder target;

  @UiThread
  public MoreImageAdapter$LoadMoreHolder_ViewBinding(MoreImageAdapter.LoadMoreHolder target, View view) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(
        view, R.id.tv, "field 'mTv'", TextView.class);
    target.mPb = Utils.findRequiredViewAsType(
        view, R.id.pb, "field 'mPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreImageAdapter.LoadMoreHolder target = this.target;
    if (target == null) {
      // Clearing twice throws IllegalStateException.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTv = null;
    target.mPb = null;
  }
}
