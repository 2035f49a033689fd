/*
 * Builds each strip item from a WBRes: its name, its icon, and a border shown only on the selected
 * position. Icons are cached in an array indexed by item position. A GPUFilterRes icon is
 * requested in the background and is not asked for again while a request is pending; any other
 * resource's icon is made on the spot the first time its position is shown. The size and selection
 * setters call notifyDataSetChanged so the list redraws. dispose recycles the cached icons.
 */
package com.miribex.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.PhotoFeeling.R;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.resource.WBAsyncPostIconListener;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

/**
 * Icon and name of each WBRes for a WBHorizontalListView. Icons are made once per item and kept
 * until dispose recycles them.
 */
public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {

	private Context mContext;

	/**
	 * Same length as the items array; a slot stays null until its icon is made and goes back to
	 * null in dispose.
	 */
	private Bitmap[] mIcons;

	// Items whose icon is being made in the background
	private boolean[] mLoading;

	/**
	 * -1 selects nothing; only the item at this position gets a visible border.
	 */
	private int mSelectPosition = -1;

	// Sizes in dp; 0 keeps the item layout's own size
	private int mContainerHeight;
	private int mImageWidth;
	private int mImageHeight;

	public WBScrollBarArrayAdapter(Context context, WBRes[] items) {
		super(context, R.layout.res_view_widget_selectitem, items);
		mContext = context;
		mIcons = new Bitmap[items.length];
		mLoading = new boolean[items.length];
	}

	/**
	 * The sizes are applied in getView only when containerHeight is above 0; otherwise all three
	 * sizes come from the item layout.
	 */
	public void setImageBorderViewLayout(int containerHeight, int imageWidth, int imageHeight) {
		mContainerHeight = containerHeight;
		mImageWidth = imageWidth;
		mImageHeight = imageHeight;
		notifyDataSetChanged();
	}

	public void setSelectPosition(int position) {
		mSelectPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.res_view_widget_selectitem, parent, false);
			holder = new Holder();
			holder.layout = convertView.findViewById(R.id.item_layout);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.border = convertView.findViewById(R.id.imageBackGround);
			holder.text = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Records which position this reused view shows now, so a late background icon for an
		// earlier position is not drawn on it.
		holder.position = position;

		if (mContainerHeight > 0) {
			holder.layout.getLayoutParams().height = ScreenInfoUtil.dip2px(mContext, mContainerHeight);
			setSize(holder.icon, mImageWidth, mImageHeight);
			setSize(holder.border, mImageWidth, mImageHeight);
		}

		WBRes res = getItem(position);
		holder.text.setText(res.getName());
		holder.border.setVisibility(position == mSelectPosition ? View.VISIBLE : View.INVISIBLE);

		// A recycled bitmap counts as missing, so after dispose the icon is made again on the next
		// getView.
		Bitmap icon = mIcons[position];
		if (icon != null && !icon.isRecycled()) {
			holder.icon.setImageBitmap(icon);
		} else {
			holder.icon.setImageBitmap(null);
			if (res instanceof GPUFilterRes) {
				// The filtered thumbnail arrives later; the row may show another item by then
				if (!mLoading[position]) {
					mLoading[position] = true;
					((GPUFilterRes) res).getAsyncIconBitmap(new WBAsyncPostIconListener() {
						@Override
						public void postIcon(Bitmap bmp) {
							// The icon is cached even when the view has moved on to another item,
							// so the next getView for this position uses it.
							mLoading[position] = false;
							mIcons[position] = bmp;
							if (holder.position == position && bmp != null && !bmp.isRecycled()) {
								holder.icon.setImageBitmap(bmp);
							}
						}
					});
				}
			} else {
				// The base WBRes returns null here, which leaves the slot empty, so it is tried
				// again on the next getView.
				mIcons[position] = res.getIconBitmap();
				holder.icon.setImageBitmap(mIcons[position]);
			}
		}
		return convertView;
	}

	/**
	 * Changes the view's existing LayoutParams in place, so the inflated view must already have
	 * params.
	 */
	private void setSize(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = ScreenInfoUtil.dip2px(mContext, width);
		lp.height = ScreenInfoUtil.dip2px(mContext, height);
	}

	/**
	 * Recycles the icons made for the items.
	 */
	public void dispose() {
		// mLoading is left as it is, so a request still pending fills its slot when it returns.
		for (int i = 0; i < mIcons.length; i++) {
			if (mIcons[i] != null && !mIcons[i].isRecycled()) {
				mIcons[i].recycle();
			}
			mIcons[i] = null;
		}
	}

	private static class Holder {
		int position;
		View layout;
		ImageView icon;
		View border;
		TextView text;
	}
}
