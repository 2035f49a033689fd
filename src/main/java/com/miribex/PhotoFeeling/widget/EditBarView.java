/*
 * Inflates view_bottom_edit, fills its ResImageLayout with an EditAdapter and forwards every item
 * click unchanged to mListener. loadAdapter and clearAdapter create or dispose the adapter and
 * show or hide the bar. Unlike BottomBar, there is no recolouring or preference handling here.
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

public class EditBarView  extends RelativeLayout {

	private ResImageAdapter adapter;
	private ResImageLayout imgLayout;
	public ResImageLayout.OnItemClickListener mListener;
	private Context mContext;
	
	public EditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
	
	public EditBarView(Context context) {
        super(context);
        init(context);
    }
	
	private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bottom_edit, this, true);
        mContext = context;
    	imgLayout = (ResImageLayout) findViewById(R.id.ImageLayout);
    	// The inner listener is installed once here, and it reads mListener at click time, so the
    	// outer listener can be set later.
    	imgLayout.setOnItemClickListener(new ItemClickListener());

    }
	
	public void loadAdapter(){
        if (adapter != null){
            adapter.dispose();
            adapter = null;
        }
        
        adapter = new EditAdapter(mContext);
    
        // Edit icons are sized 32 by 32, larger than BottomBar's 22.
        adapter.setImageItemSize(32, 32);
        imgLayout.setAdapter(adapter);
        
        setVisibility(View.VISIBLE);
    }
    
    public void clearAdapter(){
        if (adapter != null){
            adapter.dispose();
            adapter = null;
            
            imgLayout.setAdapter(null);
        }
         
        setVisibility(View.INVISIBLE);
    }

    private class ItemClickListener implements ResImageLayout.OnItemClickListener{
    	/**
    	 * Clicks are dropped while mListener is null.
    	 */
    	public void ItemClick(View vw, int id, String strAsset) {
    		if (mListener != null){
    			
                mListener.ItemClick(vw, id, strAsset);
                
                
    		}
    	}
    }
	
	public void setItemClickListener(ResImageLayout.OnItemClickListener lis){
		mListener = lis;
	}
}
