package com.miribex.PhotoFeeling.widget.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.resource.adapter.ResImageAdapter;
import com.miribex.lib.resource.view.ResImageLayout;

/**
 * Bottom bar of the crop screen: the CropBottomAdapter ratios in a ResImageLayout; clicks are
 * forwarded to mListener with the item's id (CropBottomAdapter.ORIGIN to B_0618).
 */
public class CropBottomBar extends RelativeLayout {

	private ResImageLayout.OnItemClickListener mListener;
	private Context mContext;

	private ResImageLayout imgLayout;
	private ResImageAdapter adapter;

	public CropBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_crop_bar, this, true);

		mContext = context;
		imgLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
		// Clicks go through CropItemClickListener, which reads mListener at click time, so a
		// listener set after construction with setItemClickListener still gets them.
		imgLayout.mitemListener = new CropItemClickListener();
	}

	/**
	 * Builds a new CropBottomAdapter (disposing an earlier one) and shows the bar.
	 */
	public void loadAdapter() {
		// The earlier adapter is disposed before it is replaced, so calling loadAdapter again does
		// not keep two adapters alive.
		if (adapter != null) {
			adapter.dispose();
			adapter = null;
		}
		adapter = new CropBottomAdapter(mContext);
		adapter.setImageItemSize(30, 30);
		// The screen starts with free cropping, the second item
		imgLayout.setSelectImageLocation(1);
		imgLayout.setAdapter(adapter);
		this.setVisibility(View.VISIBLE);
	}

	public void clearAdapter() {
		if (adapter != null) {
			adapter.dispose();
			adapter = null;
			// The layout is detached only when there was an adapter to dispose.
			imgLayout.setAdapter(null);
		}
		// INVISIBLE, not GONE, so the bar keeps its space in the layout.
		this.setVisibility(View.INVISIBLE);
	}

	public void setItemClickListener(ResImageLayout.OnItemClickListener listener) {
		mListener = listener;
	}

	private class CropItemClickListener implements ResImageLayout.OnItemClickListener {
		@Override
		public void ItemClick(View view, int id, String strMessage) {
			// Clicks made before a listener is set are dropped.
			if (mListener != null) {
				mListener.ItemClick(view, id, strMessage);
			}
		}
	}
}
