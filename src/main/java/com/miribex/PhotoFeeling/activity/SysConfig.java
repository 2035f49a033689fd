/*
 * Holds app-wide configuration: fixed ids for ad, analytics and WeChat services, the saved-folder
 * name, and helpers that read stored settings. The save size goes through PreferencesUtil under
 * the Config store, while the image quality setting comes from StoreUtil's Setting store. Each
 * reader falls back to a default when the value is missing or not a number.
 * getImageQuality(String) derives a pixel size from the device's memory.
 */
package com.miribex.PhotoFeeling.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.lib.store.StoreUtil;
import com.miribex.lib.sysutillib.PreferencesUtil;

public class SysConfig  {


    /**
     * Store name and key shared by setSavePix and getSavePix.
     */
    static final String prefsName = "Config";
    static final String key_save_pix = "key_save_pix";
    public static final String facebook_nativead_chart_id = "YOUR_FACEBOOK_NATIVE_AD_ID";
    public static final String facebook_bannerad_id = "YOUR_FACEBOOK_BANNER_AD_ID";
    public static boolean isShowAD(){
        int sdkVersion = Build.VERSION.SDK_INT;
        // True on SDK level 9 and above.
        return sdkVersion >= 9 ? true : false;
    }

    public static final String flurry_id = "YOUR_FLURRY_API_KEY";

    public static final String mogoId = "YOUR_MOGO_ID";

    public static final String admob_meida_id = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String wechat_appid = "YOUR_WECHAT_APP_ID";
    public static final String saved_folder = "Lidow";
    public static final String app_id = "com.miribex.PhotoFeeling";
    /**
     * Unlike the rest of the class, this and getSavePix are instance methods; the size is stored
     * as text and parsed back by getSavePix.
     */
    public  void setSavePix(Context mContext, int pix) {
        PreferencesUtil.save(mContext, prefsName, key_save_pix, String.valueOf(pix));
    }
    public int getSavePix(Context mContext) {
        String pix = PreferencesUtil.get(mContext, prefsName, key_save_pix);
        // 612 is returned when nothing is stored or the stored text is not an integer.
        int rtn = 612;
        if (pix != null) {
            try {
                rtn = Integer.parseInt(pix);
            } catch (Exception e) {

            }
        }
        return rtn;
    }

    public static String getAppid(){
        return "com.miribex.stylephotomirror.activity";
    }

    /**
     * Reads the ImgQuality setting and returns 960 when it is absent or cannot be parsed.
     */
    public static int getImageQuality(){
        int intR = 960;// set default value

        String strValue = StoreUtil.get(PhotoFeelingApplication.getContext(),"Setting","ImgQuality");

        if(strValue!=null){
            try {
                intR = Integer.parseInt(strValue);
            }catch (Exception ex){

            }
        }
        return intR;
    }
    public static int getImageQuality(String imageQuality) {
        int quality = 800;// set default value
        // Below SDK 14, the label and the application's memory flags pick from a fixed table, with
        // the low-memory flag checked first; an unknown label gives 960. From SDK 14 on, the label
        // is ignored.
        if (getAndroidSDKVersion() < 14) {
            if ("high".equals(imageQuality)) {
                if(PhotoFeelingApplication.isLowMemoryDevice){
                    quality = 800;
                }else  if(PhotoFeelingApplication.islargeMemoryDevice){
                    quality = 1280;
                }else{
                    quality = 960;
                }
            }else if ("middle".equals(imageQuality)) {
                if(PhotoFeelingApplication.isLowMemoryDevice){
                    quality = 600;
                }else  if(PhotoFeelingApplication.islargeMemoryDevice){
                    quality = 960;
                }else{
                    quality = 800;
                }
            }else if ("lower".equals(imageQuality)) {
                if(PhotoFeelingApplication.isLowMemoryDevice){
                    quality = 480;
                }else  if(PhotoFeelingApplication.islargeMemoryDevice){
                    quality = 800;
                }else{
                    quality = 612;
                }
            }else{
                quality = 960;
            }
        } else {
            ActivityManager am = (ActivityManager) PhotoFeelingApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);

            // The memory class is the per-app heap limit in megabytes.
            int memory = am.getMemoryClass();

            byte bytesPerPixel = 4;
            if (memory > 48) {
                // This is the side of a square bitmap that fills a tenth of the heap at four bytes
                // per pixel, capped at 2000. Example: 64 MB gives sqrt(64 * 0.1 / 4 * 1000000) =
                // sqrt(1600000) = 1264, and 256 MB gives 2529, capped to 2000. At 48 MB or less
                // the result stays 800.
                double dVal = Math.sqrt(memory * 0.1f / bytesPerPixel * 1000000f);
                if (dVal > 2000) {
                    dVal = 2000;
                }
                quality = (int) dVal;
            }
        }
        return quality;
    }

    /**
     * Get Android Sdk Version
     *
     */
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            // Parses the string form of the SDK level; 0 is returned if it is not numeric.
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {

        }
        return version;
    }

}
