/*
 * Lists selectable languages, puts a check mark on the current one and reports the user's picks.
 * Unlike the other adapters, it supplies newViewHolder and getLayoutId rather than overriding
 * onCreateViewHolder. selectLang sets the choice from code by id, and taps change it and notify
 * the OnLangSelectedListener; both paths redraw the whole list.
 */
package com.elvobex.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvobex.app.R;
import com.elvobex.app.model.LangInfo;

import java.util.ArrayList;
import java.util.Locale;

public class SwitchLangAdapter extends BaseListAdapter<ArrayList<LangInfo>> {
    LangInfo selectedLang;
    OnLangSelectedListener listener;

    public SwitchLangAdapter(Context context, ArrayList<LangInfo> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder newViewHolder(View convertView) {
        return new MyViewHolder(convertView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_switch_lang;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnLangSelectedListener listener) {
        this.listener = listener;
    }

    public void selectLang(int langId) {
        // 0 means follow the system language
        if (langId == 0) {
            Locale loc = Locale.getDefault();
            // The default locale's language code picks the id: a code starting with "zh" gives 1,
            // one starting with "ar" gives 3, and any other, such as "fr", gives 2.
            String lang = loc.getLanguage();
            if (lang.startsWith("zh")) {
                langId = 1;
            } else if (lang.startsWith("ar")) {
                langId = 3;
            } else {
                langId = 2;
            }
        }

        // The first item with a matching id becomes selected; if none matches, the previous
        // selection stays.
        for (LangInfo langInfo : items) {
            if (langInfo.id == langId) {
                selectedLang = langInfo;
                break;
            }
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_lang)
        TextView mLangTv;

        @BindView(R.id.iv_check)
        ImageView mCheckIv;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            final LangInfo langInfo = items.get(position);
            mLangTv.setText(langInfo.lang);
            // Selection is compared by reference, so only the exact LangInfo object chosen gets
            // the check mark, never an equal copy.
            if (langInfo == selectedLang) {
                mCheckIv.setImageResource(R.drawable.ic_cart_checked);
            } else {
                mCheckIv.setImageResource(R.drawable.ic_cart_uncheck);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the already selected row does nothing, and with no listener set a
                    // tap leaves the selection unchanged.
                    if (listener != null && langInfo != selectedLang) {
                        selectedLang = langInfo;
                        notifyDataSetChanged();
                        listener.onLangSelected(langInfo);
                    }
                }
            });
        }
    }

    public interface OnLangSelectedListener {
        void onLangSelected(LangInfo langInfo);
    }
}
