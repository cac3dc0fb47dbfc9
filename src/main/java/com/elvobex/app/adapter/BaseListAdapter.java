package com.elvobex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the context, an inflater and the items; T is the list type. Rows come from getLayoutId and
 * newViewHolder unless a subclass builds them itself.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    protected T items;

    public BaseListAdapter(Context context, T items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getLayoutId() {
        throw new UnsupportedOperationException("no row layout for this view type");
    }

    public BaseViewHolder newViewHolder(View convertView) {
        throw new UnsupportedOperationException("no view holder for this view type");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }
}
