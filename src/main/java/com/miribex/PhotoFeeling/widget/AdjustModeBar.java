/*
 * Hosts the adjustment tool strip. It inflates its own layout, finds the ResImageLayout inside it,
 * and routes that layout's item clicks through a private listener to whatever listener the owner
 * registered. loadAdapter fills the strip with a new AdjustAdapter and shows the bar, clearAdapter
 * empties and hides it, and dispose releases the current adapter.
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

public class AdjustModeBar extends RelativeLayout {
    /**
     * These ids have the same values as the AdjustAdapter constants, so an item id can be compared
     * against either class.
     */
    public static final int BRIGHTNESS = 65281;
    public static final int CONTRAST = 65282;
    public static final int SATURATION = 65283;
    public static final int EXPOSURE = 65284;
    public static final int TEMPERATURE = 65285;//色温
    public static final int SHARPEN = 65286;
    public static final int GAMMA = 65287;
    public static final int HUE = 65288;
    public static final int SHADOW = 65289;
    public static final int HIGHLIGHT = 65296;
    public static final int RCHANNEL = 65297;
    public static final int GCHANNEL = 65298;
    public static final int BCHANNEL = 65299;
    public static final int VIGNEETE = 65300;

    public ResImageLayout.OnItemClickListener mListener;
    private Context mContext;

    private ResImageLayout imgLayout;
    private ResImageAdapter adapter;

    public AdjustModeBar(Context context) {
        super(context);
        init(context);
    }

    public AdjustModeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attach set to true makes the inflated views children of the bar, which
        // lets findViewById on the following lines find the strip.
        inflater.inflate(R.layout.view_adjust_bar, this, true);

        mContext = context;
        imgLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
        // The inner listener is installed once, here. It reads mListener at click time, so
        // setItemClickListener works whether it is called before or after loadAdapter.
        imgLayout.mitemListener = new AdjustItemClickListener();
    }

    public void loadAdapter() {
        // Any previous adapter is disposed before it is replaced, so calling this method
        // repeatedly is allowed.
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
        adapter = new AdjustAdapter(mContext);
        // The item size is set before the adapter is attached, and the selection is reset to
        // position 0.
        adapter.setImageItemSize(40, 40);
        imgLayout.setSelectImageLocation(0);
        imgLayout.setAdapter(adapter);
        this.setVisibility(View.VISIBLE);
    }

    public void clearAdapter() {
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
            imgLayout.setAdapter(null);
        }
        this.setVisibility(View.INVISIBLE);
    }

    public void setItemClickListener(ResImageLayout.OnItemClickListener listener) {
        mListener = listener;
    }

    private void resetBarImageView() {

    }

    private class AdjustItemClickListener implements ResImageLayout.OnItemClickListener {
        @Override
        public void ItemClick(View convertView, int position, String strMessage) {
            resetBarImageView();
            // If no listener is registered, clicks are ignored.
            if (mListener != null) {
                mListener.ItemClick(convertView, position, strMessage);
            }
        }
    }

    public void dispose() {
        if (adapter != null) {
            adapter.dispose();
        }
    }
}
