/*
 * Inflates view_filter_bar and turns taps on its first three frames into mode ids (CLASSIC, RETRO,
 * FILM) sent to an OnFilterModeSelectedListener. init loads three preview bitmaps from assets into
 * the matching image views. onDestroy recycles those bitmaps, so it belongs at the end of the
 * bar's life.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.bitmap.BitmapUtil;

public class FilterModeBar extends FrameLayout {

    public static final int CLASSIC = 1;
    public static final int RETRO = 2;
    public static final int FILM = 3;
    public static final int BW = 4;
    public static final int PAINTING = 5;
    
    private View fr_1;private View fr_2; private View fr_3;
    private View fr_4; private View fr_5;
    
    private ImageView img_1;private ImageView img_2; private ImageView img_3;
    private ImageView img_4; private ImageView img_5;
    
    
    private Bitmap filter_1;private Bitmap filter_2; private Bitmap filter_3;
    
    public FilterModeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterModeBar(Context context) {
        super(context);
        init(context);
    }

    public interface OnFilterModeSelectedListener {
        void OnModeItemSelected(int m);
    }
    private OnFilterModeSelectedListener listener;

    public void setOnFilterModeSelectedListener(OnFilterModeSelectedListener l) {
        listener = l;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_bar, this, true);
        fr_1 = findViewById(R.id.fr_1);
        fr_2 = findViewById(R.id.fr_2);
        fr_3 = findViewById(R.id.fr_3);
        // Null checks let the bar work with a layout that lacks one of these frame ids.
        if (fr_1 != null) {
            fr_1.setOnClickListener(new OnModeItemClickListener(CLASSIC));
        }
        if (fr_2 != null) {
            fr_2.setOnClickListener(new OnModeItemClickListener(RETRO));
        }
        if (fr_3 != null) {
            fr_3.setOnClickListener(new OnModeItemClickListener(FILM));
        }
        if (fr_4 != null) {
            fr_4.setOnClickListener(new OnModeItemClickListener(BW));
        }
        
        img_1 = (ImageView)findViewById(R.id.img_1);
		img_2 = (ImageView)findViewById(R.id.img_2);
		img_3 = (ImageView)findViewById(R.id.img_3);
		
		
		// The bitmaps are kept in fields so onDestroy can recycle them later.
		filter_1 = BitmapUtil.getImageFromAssetsFile(getResources(), "filter/filter1.png");
		filter_2 = BitmapUtil.getImageFromAssetsFile(getResources(), "filter/filter2.png");
		filter_3 = BitmapUtil.getImageFromAssetsFile(getResources(), "filter/filter3.png");
		img_1.setImageBitmap(filter_1);
		img_2.setImageBitmap(filter_2);
		img_3.setImageBitmap(filter_3);
		
		
    }
    
    /**
     * The ImageViews still reference these bitmaps, and Android cannot draw a recycled bitmap, so
     * call this only once the bar will no longer be shown. Nulling the fields makes repeat calls
     * do nothing.
     */
    public void onDestroy(){
    	if(filter_1!=null){
    		if (filter_1 != null && !filter_1.isRecycled()) {
    			filter_1.recycle();
    			filter_1 = null;
    		}
    	}
    	
    	if(filter_2!=null){
    		if (filter_2 != null && !filter_2.isRecycled()) {
    			filter_2.recycle();
    			filter_2 = null;
    		}
    	}
    	if(filter_3!=null){
    		if (filter_3 != null && !filter_3.isRecycled()) {
    			filter_3.recycle();
    			filter_3 = null;
    		}
    	}
    }
    
    /**
     * Each instance carries the mode id fixed when it is built. The listener is read at click
     * time, so it can be set after init.
     */
    class OnModeItemClickListener implements OnClickListener {
        int itemId;

        public OnModeItemClickListener(int id) {
            itemId = id;
        }

        @Override
        public void onClick(View v) {
        	
            if (listener != null) {
                listener.OnModeItemSelected(itemId);
            }

        }

    }
}
