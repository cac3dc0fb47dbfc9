/*
 * Shows wallpaper thumbnails in a list that can hold load-more rows, choosing the row kind from
 * each CommonItem's type. Item rows load the thumbnail through ImageLoader and send the tapped
 * wallpaper's detailUrl to the OnImageClickListener. Load-more rows read a Boolean from their item
 * to switch between a progress bar and a text label. The caller owns the items list and sets the
 * loading state through the Boolean it stores in the load-more item.
 */
package com.elvobex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elvobex.app.R;
import com.elvobex.app.model.CommonItem;
import com.elvobex.app.model.WallpaperInfo;
import com.elvobex.app.util.ImageLoader;

import java.util.ArrayList;

public class MoreImageAdapter extends BaseListAdapter<ArrayList<CommonItem>> {
  /**
   * These values are compared with CommonItem.type; the crawlers tag image items with TYPE_ITEM.
   */
  public final static int TYPE_ITEM = 0;
  public final static int TYPE_LOAD_MORE = 1;

  OnImageClickListener clickListener;

  public MoreImageAdapter(Context context, ArrayList<CommonItem> data) {
    super(context, data);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_ITEM:
        return new ItemHolder(inflater.inflate(R.layout.item_image, parent, false));
      case TYPE_LOAD_MORE:
        return new LoadMoreHolder(inflater.inflate(R.layout.item_load_more, parent, false));
      default:
        return super.onCreateViewHolder(parent, viewType);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The view type is the item's own type field, so any type other than 0 or 1 goes to the
    // inherited holder.
    return items.get(position).type;
  }

  public void setOnImageClickListener(OnImageClickListener listener) {
    this.clickListener = listener;
  }

  class ItemHolder extends BaseViewHolder {

    @BindView(R.id.iv_image)
    ImageView mImageIv;

    public ItemHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(int position) {
      // An item of TYPE_ITEM must carry a WallpaperInfo in obj, or this cast throws
      // ClassCastException.
      final WallpaperInfo info = (WallpaperInfo) items.get(position).obj;
      ImageLoader.load(context, info.thumbUrl, mImageIv);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (clickListener != null) {
            // The listener gets only detailUrl, not the WallpaperInfo, so it has no access to the
            // thumbnail URL.
            clickListener.onImageClick(info.detailUrl);
          }
        }
      });
    }
  }

  class LoadMoreHolder extends BaseViewHolder {

    @BindView(R.id.tv)
    TextView mTv;

    @BindView(R.id.pb)
    ProgressBar mPb;

    public LoadMoreHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(int position) {
      // A load-more item carries a Boolean: true shows the progress bar and hides the text, and
      // false does the reverse.
      Boolean loading = (Boolean) items.get(position).obj;
      if (loading) {
        mPb.setVisibility(View.VISIBLE);
        mTv.setVisibility(View.GONE);
      } else {
        mPb.setVisibility(View.GONE);
        mTv.setVisibility(View.VISIBLE);
      }
    }
  }

  public interface OnImageClickListener {
    void onImageClick(String detailUri);
  }
}
