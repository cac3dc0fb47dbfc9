/*
 * ButterKnife.bind on an AlarmListAdapter.ItemHolder reaches this class by its name. The
 * constructor fills the holder's time, day and switch fields from the row view, and unbind nulls
 * them again.
 */
package com.elvobex.app.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class AlarmListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AlarmListAdapter.ItemHolder target;

  @UiThread
  public AlarmListAdapter$ItemHolder_ViewBinding(AlarmListAdapter.ItemHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that message.
    target.mTimeTv = Utils.findRequiredViewAsType(
        view, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mDayTv = Utils.findRequiredViewAsType(
        view, R.id.tv_day, "field 'mDayTv'", TextView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(
        view, R.id.switch_btn, "field 'mSwitchBtn'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmListAdapter.ItemHolder target = this.target;
    // A second unbind throws. AdapterTest checks this with a plate-list binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTimeTv = null;
    target.mDayTv = null;
    target.mSwitchBtn = null;
  }
}
