/*
 * Builds the item list for the edit bar's ResImageLayout: crop, two rotations and two flips, added
 * in that display order. Each item is a map holding its normal bitmap from assets, the asset path
 * of a second image, and its int id.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.lib.bitmap.BitmapDbUtil;
import com.miribex.lib.resource.adapter.ResImageAdapter;

import java.util.HashMap;
import java.util.Map;

public class EditAdapter extends ResImageAdapter {
	
	/**
	 * The ids run from 0xFF00 (65280) to 65284. They are larger than every ClickedIdConfig value,
	 * whose highest is 52, so the two sets never coincide.
	 */
	public static final int CROP =  0xFF00;
	public static final int LEFTROTATION = CROP +1;
	public static final int RIGHTROTATION = CROP +2; 
	public static final int FLIPAROUND = CROP +3;
	public static final int UPSIDEDOWN = CROP +4;
	
	public EditAdapter(Context context){
		super(context);
		{
	        // Each block builds one item map with the keys "image", "imageSelAssetFile" and "id".
	        // The order of addObject calls sets the item order.
	        Map<String, Object> aItem = new HashMap<String, Object>();
	        Bitmap bmp = BitmapDbUtil.getImageFromAssetsFile("tools/edit_crop1.png");
	 
	        aItem.put("image", bmp);    
	        aItem.put("imageSelAssetFile", "tools/edit_crop2.png"); 
	        aItem.put("id", CROP);
	        addObject(aItem);
	    }
		{
			 Map<String, Object> aItem = new HashMap<String, Object>();
		     Bitmap bmp = BitmapDbUtil.getImageFromAssetsFile("tools/edit_left1.png");
		    	
		     aItem.put("image", bmp);   
		     aItem.put("imageSelAssetFile", "tools/edit_left2.png"); 
		     aItem.put("id", LEFTROTATION);
		     addObject(aItem);
		}
		{
			Map<String, Object> aItem = new HashMap<String, Object>();
		    Bitmap bmp = BitmapDbUtil.getImageFromAssetsFile("tools/edit_right1.png");
		    
		    aItem.put("image", bmp);   
		    aItem.put("imageSelAssetFile", "tools/edit_right2.png"); 
		    aItem.put("id", RIGHTROTATION);
		    addObject(aItem);
		}
		{
			Map<String, Object> aItem = new HashMap<String, Object>();
		    Bitmap bmp = BitmapDbUtil.getImageFromAssetsFile("tools/edit_leftright1.png");
		    
		    aItem.put("image", bmp);   
		    aItem.put("imageSelAssetFile", "tools/edit_leftright2.png"); 
		    aItem.put("id", FLIPAROUND);
		    addObject(aItem);
		}
		{
			Map<String, Object> aItem = new HashMap<String, Object>();
		    Bitmap bmp = BitmapDbUtil.getImageFromAssetsFile("tools/edit_updown1.png");
		    
		    aItem.put("image", bmp);   
		    aItem.put("imageSelAssetFile", "tools/edit_updown2.png"); 
		    aItem.put("id", UPSIDEDOWN);
		    addObject(aItem);
		}
	}
}
