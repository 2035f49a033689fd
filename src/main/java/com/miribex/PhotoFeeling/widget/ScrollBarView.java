/*
 * Hosts a ResImageLayout whose adapter can be swapped while running, and forwards the layout's
 * item clicks to a listener that can be replaced at any time. loadAdapter disposes the previous
 * adapter before installing the new one and shows the bar. clearAdapter disposes the adapter,
 * detaches it and hides the bar. Each adapter handed in is disposed by this view when it is
 * replaced or cleared.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.resource.adapter.ResImageAdapter;
import com.miribex.lib.resource.view.ResImageLayout;

public class ScrollBarView extends RelativeLayout implements IScrollBarView {

	private ResImageAdapter adapter;
	private Context mContext;
	private ResImageLayout imgLayout;
	/**
	 * Read on every click by the forwarder, so changing it needs no rewiring of imgLayout.
	 */
	private ResImageLayout.OnItemClickListener mListener;

	public ScrollBarView(Context context) {
		super(context);
		init(context);
	}

	public ScrollBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_scroll_bar, this, true);

		mContext = context;

		imgLayout = (ResImageLayout) findViewById(R.id.ImageLayout);

		// Attached once here, so later calls to setItemClickListener only change the stored field.
		imgLayout.setOnItemClickListener(new ItemClickListener());
	}

	@Override
	public void loadAdapter(ResImageAdapter imgAdapter) {
		// The old adapter is disposed before the new one is stored, so the caller should not use
		// the old one afterwards.
		if (adapter != null) {
			adapter.dispose();
			adapter = null;
		}

		adapter = imgAdapter;
		if (adapter != null) {
			imgLayout.setAdapter(adapter);
			this.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void clearAdapter() {
		if (adapter != null) {
			adapter.dispose();
			adapter = null;
			imgLayout.setAdapter(null);
		}
		// INVISIBLE keeps the bar's layout space. This line runs even when no adapter was loaded.
		this.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setItemClickListener(ResImageLayout.OnItemClickListener listener) {
		this.mListener = listener;
	}

	// Forwards item clicks from the image layout to the registered listener
	private class ItemClickListener implements ResImageLayout.OnItemClickListener {

		@Override
		public void ItemClick(View vw, int id, String strMessage) {
			if (mListener != null) {
				mListener.ItemClick(vw, id, strMessage);
			}
		}
	}
}
