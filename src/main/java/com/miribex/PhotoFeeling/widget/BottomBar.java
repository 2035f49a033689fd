/*
 * Inflates view_bottom_bar, fills its ResImageLayout from a BottomAdapter and passes item clicks
 * to an outside listener. A click goes from the layout into the inner ItemClickListener, which
 * calls mListener, refreshes the adapter and recolours the TextView stored in each item so only
 * the clicked id is highlighted. loadAdapter and clearAdapter manage the adapter's lifetime and
 * the bar's visibility. Flags in the "temp" preferences decide when item 5's image view loses its
 * background.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.resource.adapter.ResImageAdapter;
import com.miribex.lib.resource.view.ResImageLayout;
import com.miribex.lib.sysutillib.PreferencesUtil;

import java.util.Map;

public class BottomBar extends RelativeLayout {
    public static final int ADJUST = 1;  
    private ResImageAdapter adapter;
    private ResImageLayout imgLayout;
    public ResImageLayout.OnItemClickListener mListener;
    private Context mContext;
    
    private View imgNew;
    
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with attachToRoot true puts the layout's children under this view, so findViewById
     * can find bottomImageLayout. The click hook is written straight into the layout's public
     * mitemListener field.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bottom_bar, this, true);
        mContext = context;
    	imgLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
    	imgLayout.mitemListener = new ItemClickListener();
    	

    }
    
    public void loadAdapter(){
        if (adapter != null){
            adapter.dispose();
            adapter = null;
        }
        
        adapter = new BottomAdapter(mContext);
    
        adapter.setImageItemSize(22, 22);
        imgLayout.setAdapter(adapter);
        
        setVisibility(View.VISIBLE);
    }
    
    /**
     * Sets each item's stored "TextViewObgect" back to black after the layout clears its
     * selection. Without a loaded adapter, getCount() throws a NullPointerException that the catch
     * prints, so only the layout is cleared.
     */
    public void clearSelectViewBackImage(){
    	imgLayout.clearSelectViewBackImage();
    	
    
    	try {
					
			for (int iCounter = 0;iCounter < adapter.getCount();iCounter++){
				Map<String,Object> aData = adapter.getItem(iCounter);
				if (aData != null){
					
					Object viewObject = aData.get("TextViewObgect");
				      if (viewObject instanceof TextView){
				    	  ((TextView)viewObject).setTextColor(Color.BLACK);
				      }
				    
				      // The check runs only at position 4, and only when "click_overlay_grad_btn"
				      // reads non-null. Item 5's image view is then made transparent, and fewer
				      // than six items sends the exception to the catch.
				      if (iCounter == 4)//Overlay
				      {
				    	  String click_overlay_grad_btn = PreferencesUtil.get(getContext(), "temp", "click_overlay_grad_btn");
				    	  if (click_overlay_grad_btn!=null){
				    		  viewObject = adapter.getItem(5).get("ImageViewObgect");
				    		  if (viewObject instanceof View){
				    			  ((View)viewObject).setBackgroundColor(Color.TRANSPARENT);
				    		  }
				    	  }
				      }
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

    private class ItemClickListener implements ResImageLayout.OnItemClickListener{
    	/**
    	 * The outer listener sees the click before any refresh or recolouring. With mListener null
    	 * the click is dropped and no colours change.
    	 */
    	public void ItemClick(View vw, int id, String strAsset) {
    		if (mListener != null){
    			
                mListener.ItemClick(vw, id, strAsset);
                adapter.notifyDataSetChanged();
               
                try {
                	for (int iCounter = 0;iCounter < adapter.getCount();iCounter++){
    					Map<String,Object> aData = adapter.getItem(iCounter);
    					if (aData != null){
    						// Highlight the text of the clicked item, reset the others
    						if (id == (Integer)aData.get("id")){
    							Object viewObject = aData.get("TextViewObgect");
    						      if (viewObject instanceof TextView){
    						    	  ((TextView)viewObject).setTextColor(Color.rgb(0xff, 0x36, 0x5c));  // FF 36 5C
    						      }
    						}else{
    							Object viewObject = aData.get("TextViewObgect");
       						      if (viewObject instanceof TextView){
       						    	  ((TextView)viewObject).setTextColor(Color.BLACK);
       						      }
    						}
    						
    						
    					}
    				}
                	
                	// For BOTTOM_LIGHTLEAK (52), item 5's image view is made transparent only when
                	// "click_lightleak_btn" reads null, and then "yes" is saved under that same
                	// "temp" key.
                	if (id == ClickedIdConfig.BOTTOM_LIGHTLEAK){
                		String click_lightleak_btn = PreferencesUtil.get(getContext(), "temp", "click_lightleak_btn");
              		  if (click_lightleak_btn==null){
              			 		Object viewObject = adapter.getItem(5).get("ImageViewObgect");
              			 		if (viewObject instanceof View){
	           					  ((View)viewObject).setBackgroundColor(Color.TRANSPARENT);
	           				    }
              			 		PreferencesUtil.save(getContext(), "temp", "click_lightleak_btn", "yes");
              		  }
                	}
                	
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
                
                
    		}
    	}
    }
	
    /**
     * Disposes and detaches the adapter only if one is loaded, but hides the bar either way.
     * INVISIBLE keeps the bar's layout space, unlike GONE.
     */
    public void clearAdapter(){
        if (adapter != null){
            adapter.dispose();
            adapter = null;
            
            imgLayout.setAdapter(null);
        }
         
        setVisibility(View.INVISIBLE);
    }
    
	public void setItemClickListener(ResImageLayout.OnItemClickListener lis){
		mListener = lis;
	}
}
