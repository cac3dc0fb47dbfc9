/*
 * Shows stored alarms as a single-type list, each row giving the time, the repeat days and an
 * on/off switch. ItemHolder builds each row from the inherited items list. Flipping the switch
 * writes the alarm's new status to the ObjectBox store and redraws the list. Tapping the row only
 * reports the alarm's _id to the OnAlarmClickListener set through setOnAlarmClickListener. The
 * list and the store work on the same AlarmInfo objects, so a toggle changes the object in memory
 * and then persists it.
 */
package com.elvobex.app.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elvobex.app.App;
import com.elvobex.app.R;
import com.elvobex.app.model.AlarmInfo;
import com.elvobex.app.util.TimeFormatUtil;

import io.objectbox.Box;

import java.util.ArrayList;

public class AlarmListAdapter extends BaseListAdapter<ArrayList<AlarmInfo>> {
    /**
     * Box used to persist status changes, taken from the app-wide BoxStore when the adapter is
     * constructed.
     */
    Box<AlarmInfo> alarmBox = App.getBoxStore().boxFor(AlarmInfo.class);
    OnAlarmClickListener listener;

    public AlarmListAdapter(Context context, ArrayList<AlarmInfo> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is built here, because getItemViewType always returns 0; any other type
        // falls back to the inherited holder.
        if (viewType != 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = inflater.inflate(R.layout.item_alarm_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnAlarmClickListener(OnAlarmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class ItemHolder extends BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView mTimeTv;

        @BindView(R.id.tv_day)
        TextView mDayTv;

        @BindView(R.id.switch_btn)
        SwitchCompat mSwitchBtn;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            final AlarmInfo alarm = items.get(position);
            mTimeTv.setText(TimeFormatUtil.padZero(alarm.hour) + ":" + TimeFormatUtil.padZero(alarm.minute));
            // The day text is cleared first because a recycled holder still shows the previous
            // row's days, and append would add to them.
            mDayTv.setText("");
            // Each day flag equal to 1 appends its abbreviation and a comma, in Sunday-to-Saturday
            // order.
            if (alarm.sun == 1) {
                mDayTv.append("SUN,");
            }

            if (alarm.mon == 1) {
                mDayTv.append("MON,");
            }

            if (alarm.tue == 1) {
                mDayTv.append("TUE,");
            }

            if (alarm.wed == 1) {
                mDayTv.append("WED,");
            }

            if (alarm.thu == 1) {
                mDayTv.append("THU,");
            }

            if (alarm.fri == 1) {
                mDayTv.append("FRI,");
            }

            if (alarm.sat == 1) {
                mDayTv.append("SAT,");
            }

            // Drops the final comma: with sun and wed set the text is "SUN,WED," and becomes
            // "SUN,WED"; with no day set it stays empty.
            if (mDayTv.getText().toString().endsWith(",")) {
                mDayTv.setText(mDayTv.getText().toString().substring(0, mDayTv.getText().length() - 1));
            }

            // The old listener is removed before setChecked, since setChecked fires it when the
            // state changes and a recycled holder's listener would write the previous alarm's
            // status to the box.
            mSwitchBtn.setOnCheckedChangeListener(null);
            // Any status other than 1 shows as off; a user toggle stores only 1 or 0.
            if (alarm.status == 1) {
                mSwitchBtn.setChecked(true);
            } else {
                mSwitchBtn.setChecked(false);
            }

            mSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    if (isCheck) {
                        alarm.status = 1;
                    } else {
                        alarm.status = 0;
                    }

                    // put overwrites the stored alarm with this object, and notifyDataSetChanged
                    // then rebinds every row so the list matches the new status.
                    alarmBox.put(alarm);
                    notifyDataSetChanged();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Only the id is passed, so the listener must look the alarm up itself;
                        // with no listener set, the tap is ignored.
                        listener.onAlarmClick(alarm._id);
                    }
                }
            });
        }
    }

    public interface OnAlarmClickListener {
        void onAlarmClick(long id);
    }
}
