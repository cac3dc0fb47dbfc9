/*
 * Binds RingtoneAdapter.ItemHolder's music icon and name text from the row. The icon is the mark
 * that AdapterTest sees as visible on the selected ringtone only. unbind clears both.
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

public class RingtoneAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RingtoneAdapter.ItemHolder target;

  @UiThread
  public RingtoneAdapter$ItemHolder_ViewBinding(RingtoneAdapter.ItemHolder target, View view) {
    this.target = target;

    // Missing ids or wrong view types throw here, when the holder is built.
    target.mMusicIv = Utils.findRequiredViewAsType(
        view, R.id.iv_music, "field 'mMusicIv'", ImageView.class);
    target.mRingtoneTv = Utils.findRequiredViewAsType(
        view, R.id.tv_ringtone, "field 'mRingtoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneAdapter.ItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMusicIv = null;
    target.mRingtoneTv = null;
  }
}
