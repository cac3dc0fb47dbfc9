/*
 * Lists ringtone names as a single-type list and marks at most one selected name with a music
 * icon. The selection starts from the name passed to the constructor and changes only through
 * taps: tapping another name selects it and tapping the selected one clears it. Each change
 * redraws all rows and sends the new value, possibly null, to the OnRingtoneSelectedListener.
 * getSelectedRingtone returns the same current value to callers that read it later.
 */
package com.elvobex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvobex.app.R;

import java.util.ArrayList;

public class RingtoneAdapter extends BaseListAdapter<ArrayList<String>> {
    /**
     * null means no ringtone is selected; matching uses string equality, so duplicate names in the
     * list are marked together.
     */
    String selectedRingtone = null;
    OnRingtoneSelectedListener listener;

    public RingtoneAdapter(Context context, ArrayList<String> data, String defRingtone) {
        super(context, data);
        selectedRingtone = defRingtone;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is built here, because getItemViewType always returns 0.
        if (viewType != 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = inflater.inflate(R.layout.item_ringtone, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnRingtoneSelectedListener listener) {
        this.listener = listener;
    }

    public String getSelectedRingtone() {
        return selectedRingtone;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class ItemHolder extends BaseViewHolder {

        @BindView(R.id.iv_music)
        ImageView mMusicIv;

        @BindView(R.id.tv_ringtone)
        TextView mRingtoneTv;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            final String ringtone = items.get(position);
            mRingtoneTv.setText(ringtone);
            if (ringtone.equals(selectedRingtone)) {
                mMusicIv.setVisibility(View.VISIBLE);
            } else {
                mMusicIv.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tapping the selected ringtone again clears the selection
                    if (ringtone.equals(selectedRingtone)) {
                        selectedRingtone = null;
                    } else {
                        selectedRingtone = ringtone;
                    }

                    // Every row is rebound because the previously selected row must hide its icon
                    // too.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The listener is called after the redraw and receives null when the
                        // selection was cleared.
                        listener.onRingtoneSelected(selectedRingtone);
                    }
                }
            });
        }
    }

    public interface OnRingtoneSelectedListener {
        void onRingtoneSelected(String ringtone);
    }
}
