/*
 * Fills a ResImageAdapter with eleven entries as soon as it is built. Each entry is a map holding
 * a bitmap decoded from the assets folder "cltl/" under "image", and its name under "text".
 * Entries are added in a fixed order, so position 0 is s1_1 and position 10 is s16_9. Reordering
 * these blocks changes which entry each position means to any code that reads them.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.lib.bitmap.BitmapDbUtil;
import com.miribex.lib.resource.adapter.ResImageAdapter;

import java.util.HashMap;
import java.util.Map;

public class ScaleAdapter extends ResImageAdapter {

	public ScaleAdapter(Context context) {
		super(context);

		// Each entry gets its own map, so no two added objects share one map instance.
		Map<String, Object> map = new HashMap<String, Object>();
		// This decode takes only an asset path and no Resources, unlike the BitmapUtil call in
		// OverlayModeBar.
		Bitmap bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s1_1.png");
		map.put("image", bmp);
		// The text is the same name as the asset file, without the folder or extension.
		map.put("text", "s1_1");
		this.addObject(map);

		
		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s2_3.png");
		map.put("image", bmp);
		map.put("text", "s2_3");
		this.addObject(map);

		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s3_2.png");
		map.put("image", bmp);
		map.put("text", "s3_2");
		this.addObject(map);

		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s3_4.png");
		map.put("image", bmp);
		map.put("text", "s3_4");
		this.addObject(map);

		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s4_3.png");
		map.put("image", bmp);
		map.put("text", "s4_3");
		this.addObject(map);

		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s3_5.png");
		map.put("image", bmp);
		map.put("text", "s3_5");
		this.addObject(map);
		
		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s5_3.png");
		map.put("image", bmp);
		map.put("text", "s5_3");
		this.addObject(map);
		
		
		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s5_7.png");
		map.put("image", bmp);
		map.put("text", "s5_7");
		this.addObject(map);
		
		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s7_5.png");
		map.put("image", bmp);
		map.put("text", "s7_5");
		this.addObject(map);
		
		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s9_16.png");
		map.put("image", bmp);
		map.put("text", "s9_16");
		this.addObject(map);
		
		map = new HashMap<String, Object>();
		bmp = BitmapDbUtil.getImageFromAssetsFile("cltl/s16_9.png");
		map.put("image", bmp);
		map.put("text", "s16_9");
		this.addObject(map);

	}
}
