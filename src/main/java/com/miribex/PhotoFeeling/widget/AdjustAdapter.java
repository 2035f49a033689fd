/*
 * Builds the list of adjustment tool icons for the adjust bar, with one entry per tool. Each entry
 * is a map holding three things: a bitmap decoded from assets under "image", the asset path of the
 * selected-state icon under "imageSelAssetFile", and an integer tool id under "id" that lets a
 * click be traced back to a tool. The constructor passes the entries to the inherited addObject in
 * a fixed order.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.resource.adapter.ResImageAdapter;

import java.util.HashMap;
import java.util.Map;

public class AdjustAdapter extends ResImageAdapter {

    /**
     * These are the tool ids stored under "id", and each value is distinct. GAMMA, HUE, SHADOW,
     * HIGHLIGHT and the three channel ids are declared but get no entry in this constructor.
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

    public AdjustAdapter(Context context) {
        super(context);
        Map<String, Object> item;
        Bitmap mm;

        // Only the normal-state icon is decoded to a bitmap here. The selected-state icon is
        // stored as a path string, not as a bitmap.
        item = new HashMap<String, Object>();
        mm = BitmapUtil.getImageFromAssetsFile(context.getResources(), "adjust/adjust_brightness1.png");
        item.put("image", mm);
        item.put("imageSelAssetFile", "adjust/adjust_brightness2.png");
        item.put("id",BRIGHTNESS);
        this.addObject(item);

        item = new HashMap<String, Object>();
        mm = BitmapUtil.getImageFromAssetsFile(context.getResources(), "adjust/adjust_contrast1.png");
        item.put("image", mm);
        item.put("imageSelAssetFile", "adjust/adjust_contrast2.png");
        item.put("id",CONTRAST);
        this.addObject(item);

        item = new HashMap<String, Object>();
        mm = BitmapUtil.getImageFromAssetsFile(context.getResources(), "adjust/adjust_saturation1.png");
        item.put("image", mm);
        item.put("imageSelAssetFile", "adjust/adjust_saturation2.png");
        item.put("id", SATURATION);
        this.addObject(item);


        item = new HashMap<String, Object>();
        mm = BitmapUtil.getImageFromAssetsFile(context.getResources(), "adjust/adjust_exposure1.png");
        item.put("image", mm);
        item.put("imageSelAssetFile", "adjust/adjust_exposure2.png");
        item.put("id",EXPOSURE);
        this.addObject(item);


        item = new HashMap<String, Object>();
        mm = BitmapUtil.getImageFromAssetsFile(context.getResources(), "adjust/adjust_temperature1.png");
        item.put("image", mm);
        item.put("imageSelAssetFile", "adjust/adjust_temperature2.png");
        item.put("id",TEMPERATURE);
        this.addObject(item);

        item = new HashMap<String, Object>();
        mm = BitmapUtil.getImageFromAssetsFile(context.getResources(), "adjust/adjust_sharpen1.png");
        item.put("image", mm);
        item.put("imageSelAssetFile", "adjust/adjust_sharpen2.png");
        item.put("id",SHARPEN);
        this.addObject(item);

        // Vignette is added after sharpen, which gives seven entries in all: brightness, contrast,
        // saturation, exposure, temperature, sharpen and vignette.
        item = new HashMap<String, Object>();
        mm = BitmapUtil.getImageFromAssetsFile(context.getResources(), "adjust/adjust_vignette1.png");
        item.put("image", mm);
        item.put("imageSelAssetFile", "adjust/adjust_vignette2.png");
        item.put("id",VIGNEETE);
        this.addObject(item);
    }

}
