package com.miribex.lib.resource.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.resource.adapter.ResImageAdapter;

import java.util.Map;

/**
 * Horizontal strip with one child per item of a ResImageAdapter. A clicked item shows its
 * "imageSelAssetFile" icon until another item is clicked or the selection is cleared.
 */
public class ResImageLayout extends LinearLayout {

	public interface OnItemClickListener {
		void ItemClick(View view, int id, String strMessage);
	}

	public OnItemClickListener mitemListener;

	private ResImageAdapter mAdapter;

	// Position of the highlighted item, -1 for none
	private int mSelectIndex = -1;

	// Position to highlight once the next adapter is set
	private int mPendingSelect = -1;

	// Decoded selected icon, owned here
	private Bitmap mSelBitmap;

	public ResImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mitemListener = listener;
	}

	/**
	 * Rebuilds the children from the adapter; null only clears them.
	 */
	public void setAdapter(ResImageAdapter adapter) {
		// This runs before the children are removed, so the old icon goes back while its view can
		// still be found and the decoded selected icon is recycled.
		restoreSelected();
		removeAllViews();
		mAdapter = adapter;
		if (adapter == null) {
			// Clearing the adapter also drops any pending selection.
			mPendingSelect = -1;
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			final int position = i;
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(v, position);
				}
			});
			addView(child);
		}
		// A pending position outside the new adapter's range is dropped without notice.
		if (mPendingSelect >= 0 && mPendingSelect < adapter.getCount()) {
			selectItem(mPendingSelect);
		}
		mPendingSelect = -1;
	}

	/**
	 * Highlights the item at position; before an adapter is set it applies to the next one.
	 */
	public void setSelectImageLocation(int position) {
		if (mAdapter != null && position >= 0 && position < mAdapter.getCount()) {
			selectItem(position);
		} else {
			// A position of -1 or out of range does not clear the current highlight;
			// clearSelectViewBackImage does that.
			mPendingSelect = position;
		}
	}

	/**
	 * Gives the highlighted item its normal icon back; nothing stays selected.
	 */
	public void clearSelectViewBackImage() {
		restoreSelected();
	}

	private void onItemClick(View view, int position) {
		selectItem(position);
		if (mitemListener != null) {
			Map<String, Object> item = mAdapter.getItem(position);
			Object id = item.get("id");
			Object text = item.get("text");
			// A non-Integer "id" falls back to the position, and a missing "text" is passed as an
			// empty string.
			mitemListener.ItemClick(view, id instanceof Integer ? (Integer) id : position,
					text != null ? text.toString() : "");
		}
	}

	private void selectItem(int position) {
		// Only one decoded selected icon exists at a time; the previous one is recycled first.
		restoreSelected();
		Object selAsset = mAdapter.getItem(position).get("imageSelAssetFile");
		// An item without a selected asset still counts as selected and keeps its normal icon.
		if (selAsset != null) {
			mSelBitmap = BitmapUtil.getImageFromAssetsFile(getResources(), selAsset.toString());
			ImageView imageView = findImageView(position);
			if (imageView != null && mSelBitmap != null) {
				imageView.setImageBitmap(mSelBitmap);
			}
		}
		mSelectIndex = position;
	}

	private void restoreSelected() {
		// A disposed adapter has no items left, so only the selected icon is released then
		if (mAdapter != null && mSelectIndex >= 0 && mSelectIndex < mAdapter.getCount()) {
			ImageView imageView = findImageView(mSelectIndex);
			if (imageView != null) {
				// The normal icon is put back before the selected bitmap is recycled below, so the
				// view never draws a recycled bitmap.
				imageView.setImageBitmap((Bitmap) mAdapter.getItem(mSelectIndex).get("image"));
			}
		}
		if (mSelBitmap != null && !mSelBitmap.isRecycled()) {
			mSelBitmap.recycle();
		}
		mSelBitmap = null;
		mSelectIndex = -1;
	}

	/**
	 * The item's icon view: the one an adapter put into the map, else the child's item_image.
	 */
	private ImageView findImageView(int position) {
		// The key must match exactly the one the adapter writes into the map.
		Object view = mAdapter.getItem(position).get("ImageViewObgect");
		if (view instanceof ImageView) {
			return (ImageView) view;
		}
		View child = getChildAt(position);
		// The child index equals the position, because setAdapter adds one child per item in
		// order.
		return child != null ? (ImageView) child.findViewById(R.id.item_image) : null;
	}
}
