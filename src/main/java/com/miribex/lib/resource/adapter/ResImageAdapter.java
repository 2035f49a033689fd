package com.miribex.lib.resource.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Items of an icon strip. Each item is a map: "image" (Bitmap), "text" (label, shown after its
 * first '_'), "id" and "imageSelAssetFile" (asset of the selected icon, used by ResImageLayout).
 */
public class ResImageAdapter extends BaseAdapter {

	private Context mContext;

	private List<Map<String, Object>> mItems = new ArrayList<Map<String, Object>>();

	// Icon size in dp
	private int mImageWidth = 32;
	private int mImageHeight = 32;

	public ResImageAdapter(Context context) {
		mContext = context;
	}

	/**
	 * The map itself is kept, so views put into it later are seen by every holder of the item.
	 */
	public void addObject(Map<String, Object> item) {
		mItems.add(item);
	}

	/**
	 * Applies only to views made afterwards; views that already exist keep their size.
	 */
	public void setImageItemSize(int imageWidth, int imageHeight) {
		mImageWidth = imageWidth;
		mImageHeight = imageHeight;
	}

	/**
	 * Recycles every item's "image" and empties the list.
	 */
	public void dispose() {
		for (Map<String, Object> item : mItems) {
			Object image = item.get("image");
			if (image instanceof Bitmap && !((Bitmap) image).isRecycled()) {
				((Bitmap) image).recycle();
			}
		}
		// Views already made still reference these now-recycled bitmaps.
		mItems.clear();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Makes a fresh view on each call and ignores convertView. ResImageLayout asks once per
		// item, so nothing would be reused anyway.
		View view = LayoutInflater.from(mContext).inflate(R.layout.res_view_image_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
		TextView text = (TextView) view.findViewById(R.id.item_text);
		Map<String, Object> item = getItem(position);
		// "image" must be a Bitmap or null; any other type throws here, and null leaves the icon
		// empty.
		imageView.setImageBitmap((Bitmap) item.get("image"));

		FrameLayout.LayoutParams lf = new FrameLayout.LayoutParams(
				ScreenInfoUtil.dip2px(mContext, mImageWidth), ScreenInfoUtil.dip2px(mContext, mImageHeight));
		if (item.get("text") != null) {
			// Icon on top, label under it
			lf.gravity = Gravity.CENTER_HORIZONTAL;
			lf.topMargin = ScreenInfoUtil.dip2px(mContext, 5);
			imageView.setLayoutParams(lf);

			// The text's parent in res_view_image_item must be a FrameLayout, or this cast throws.
			FrameLayout.LayoutParams lfText = (FrameLayout.LayoutParams) text.getLayoutParams();
			// The label starts at the icon's bottom. A 32 dp icon with a 5 dp top margin ends at
			// 37 dp, where the label begins.
			lfText.topMargin = ScreenInfoUtil.dip2px(mContext, mImageHeight + 5);
			lfText.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			String label = item.get("text").toString();
			// Shows the text after the first '_', e.g. "01_Warm" shows "Warm". With no '_',
			// indexOf gives -1 and the whole label shows.
			text.setText(label.substring(label.indexOf("_") + 1));
			text.setVisibility(View.VISIBLE);
		} else {
			lf.gravity = Gravity.CENTER;
			imageView.setLayoutParams(lf);
			// INVISIBLE, unlike GONE, keeps the label's space, so every item has the same layout.
			text.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
