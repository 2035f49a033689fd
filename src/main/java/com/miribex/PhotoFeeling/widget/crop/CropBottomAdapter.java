/*
 * Builds the crop-ratio choices for a bottom bar as an image adapter whose constructor adds eight
 * entries in a fixed order. Each entry is a map with the keys "image", "text", "id" and
 * "imageSelAssetFile". "image" holds a bitmap decoded from assets, "text" is the label, "id" is
 * one of the constants below, and "imageSelAssetFile" is an asset path for the selected icon.
 */
package com.miribex.PhotoFeeling.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.bitmap.BitmapDbUtil;
import com.miribex.lib.resource.adapter.ResImageAdapter;

import java.util.HashMap;
import java.util.Map;

public class CropBottomAdapter extends ResImageAdapter {
	/**
	 * Ids stored under the "id" key. The values 1 to 8 are distinct, so one entry can be told from
	 * another by id.
	 */
	public final static int     ORIGIN            = 1 ;
	public final static int     FREE              = 2 ;
	public final static int     B_1_1	            = 3  ;
	public final static int     B_4_3			    = 4 ;
	public final static int     B_3_4	            = 5  ;
	public final static int     B_16_9            = 6 ;
	public final static int     B_9_16	        = 7  ;
	public final static int     B_0618            = 8 ;
	
	/**
	 * Every icon bitmap is decoded here, so building the adapter reads eight asset files up front.
	 * The context is used only to look up label strings.
	 */
	public CropBottomAdapter(Context c) {
		super(c);
		
		
		{
			Map<String, Object> mData1 = new HashMap<String, Object>() ;
			String dsc = c.getResources().getString(R.string.crop_origin);
			// Only the unselected icon is decoded now. The selected icon is stored as a path
			// string at 35 and is not loaded here.
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_ori_1.png");
			mData1.put("image", bmp);
			mData1.put("text", dsc);
			mData1.put("id", ORIGIN) ;
			mData1.put("imageSelAssetFile", "crop/crop_ori_2.png");
			this.addObject(mData1);
		}
		
		{
			String dsc = c.getResources().getString(R.string.crop_free);
			Map<String, Object> mData1 = new HashMap<String, Object>();
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_free_1.png");
			mData1.put("image", bmp);
			mData1.put("text", dsc);
			mData1.put("id", FREE) ;
			mData1.put("imageSelAssetFile", "crop/crop_free_2.png");
			this.addObject(mData1);
		}
		
		
		{
			// The golden-ratio entry is added third although its id is 8. So list position 2
			// carries id 8, and position and id do not line up for entries after FREE.
			String dsc = c.getResources().getString(R.string.crop_goldenratio);
			Map<String, Object> mData1 = new HashMap<String, Object>();
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_gold_1.png");
			mData1.put("image", bmp);
			mData1.put("text", dsc);
			mData1.put("id", B_0618) ;
			mData1.put("imageSelAssetFile", "crop/crop_gold_2.png");
			this.addObject(mData1);
		}


		{
			Map<String, Object> mData1 = new HashMap<String, Object>() ;
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_11_1.png");
			mData1.put("image", bmp);
			// Fixed ratio labels are literal strings, unlike the three entries above, whose labels
			// come from string resources.
			mData1.put("text", "1:1");
			mData1.put("id", B_1_1) ;
			mData1.put("imageSelAssetFile", "crop/crop_11_2.png");
			this.addObject(mData1);
		}

		
		{
			Map<String, Object> mData1 = new HashMap<String, Object>() ;
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_43_1.png");
			mData1.put("image", bmp);
			mData1.put("text", "4:3");
			mData1.put("id", B_4_3) ;
			mData1.put("imageSelAssetFile", "crop/crop_43_2.png");
			this.addObject(mData1);
		}

		{
			Map<String, Object> mData1 = new HashMap<String, Object>() ;
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_34_1.png");
			mData1.put("image", bmp);
			mData1.put("text", "3:4");
			mData1.put("id", B_3_4) ;
			mData1.put("imageSelAssetFile", "crop/crop_34_2.png");
			this.addObject(mData1);
		}

		{
			Map<String, Object> mData1 = new HashMap<String, Object>() ;
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_169_1.png");
			mData1.put("image", bmp);
			mData1.put("text", "16:9");
			mData1.put("id", B_16_9) ;
			mData1.put("imageSelAssetFile", "crop/crop_169_2.png");
			this.addObject(mData1);
		}

		
		{
			 
			// This is the last entry, at position 7, with id B_9_16 (7).
			Map<String, Object> mData1 =new HashMap<String, Object>() ;
			Bitmap bmp  = BitmapDbUtil.getImageFromAssetsFile("crop/crop_916_1.png");
			mData1.put("image", bmp);
			mData1.put("text", "9:16");
			mData1.put("id", B_9_16) ;
			mData1.put("imageSelAssetFile", "crop/crop_916_2.png");
			this.addObject(mData1);
		}
		
	}


}
