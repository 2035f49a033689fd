/*
 * Fills the bottom toolbar list with ten fixed entries. Each is a map holding an icon bitmap, a
 * label string, a click id and the asset path of its selected icon, added in display order.
 * getView inflates an item view for a position and stores that view's icon and label back into the
 * item's map. It sizes the icon from the dp values set through setImageItemSize and trims each
 * label up to its first underscore. Position 5 (light leak) gets an extra background until a
 * stored preference exists.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.bitmap.BitmapDbUtil;
import com.miribex.lib.resource.adapter.ResImageAdapter;
import com.miribex.lib.sysutillib.PreferencesUtil;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部布局.
 */
public class BottomAdapter extends ResImageAdapter {


    /**
     * The order of the addObject calls sets each item's position: splash 0, blur 1, mirror 2,
     * color filter 3, square 4, light leak 5, filter 6, overlay 7, adjust 8, edit 9. getView
     * checks for position 5 by number.
     */
    public BottomAdapter(Context context) {
        super(context);
        this.context = context;

        Map<String, Object> map ;

        map = new HashMap<String, Object>();
        // Only the normal icon is decoded now. The selected icon is kept only as an asset path.
        Bitmap bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_splash1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_splash));
        // The id, taken from ClickedIdConfig, lets click handling tell items apart whatever their
        // position.
        map.put("id", ClickedIdConfig.BOTTOM_SPLASH);


        map.put("imageSelAssetFile", "bottom/tab_splash2.png");
        addObject(map);

        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_blur1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_blur));
        map.put("id", ClickedIdConfig.BOTTOM_BLUR);


        map.put("imageSelAssetFile", "bottom/tab_blur2.png");
        addObject(map);

        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_mirror1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_mirror));
        map.put("id", ClickedIdConfig.BOTTOM_MIRROR);


        map.put("imageSelAssetFile", "bottom/tab_mirror2.png");
        addObject(map);

         map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_colorfilter1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_colorfilter));
        map.put("id", ClickedIdConfig.BOTTOM_COLORFILTER);


        map.put("imageSelAssetFile", "bottom/tab_colorfilter1.png");
        addObject(map);

        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_square1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_square));
        map.put("id", ClickedIdConfig.BOTTOM_SQUARE);


        map.put("imageSelAssetFile", "bottom/tab_square1.png");
        addObject(map);

        //漏光
        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_lightleak1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_lightleak));
        map.put("id", ClickedIdConfig.BOTTOM_LIGHTLEAK);


        map.put("imageSelAssetFile", "bottom/tab_lightleak2.png");




        addObject(map);

        //滤镜
        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_fx1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_filter));
        map.put("id", ClickedIdConfig.BOTTOM_FILTER);//滤镜

        map.put("imageSelAssetFile", "bottom/tab_fx2.png");
        addObject(map);


        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_overlay1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_overlay));
        map.put("id", ClickedIdConfig.BOTTOM_OVERLAY);


        map.put("imageSelAssetFile", "bottom/tab_overlay2.png");
        addObject(map);


        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_adjust1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_abjust));
        map.put("id", ClickedIdConfig.BOTTOM_ADJUST);


        map.put("imageSelAssetFile", "bottom/tab_adjust2.png");
        addObject(map);



        map = new HashMap<String, Object>();
        bmp = BitmapDbUtil.getImageFromAssetsFile("bottom/tab_edit1.png");
        map.put("image", bmp);
        map.put("text", context.getResources().getString(R.string.bootom_edit));
        map.put("id", ClickedIdConfig.BOTTOM_EDIT);


        map.put("imageSelAssetFile", "bottom/tab_edit2.png");
        addObject(map);


    }


    @Override
    public void setImageItemSize(int imageWidth, int imageHeight) {
        super.setImageItemSize(imageWidth, imageHeight);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Default icon size of 32 dp, used until setImageItemSize is called.
     */
    int imageWidth = 32;
    int imageHeight = 32;
    private Context context;

    @Override
    public View getView(int location, View convertView, ViewGroup parent) {

        // Every call inflates a new item layout and does not attach it to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.res_view_image_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
        Map<String, Object> map = getItem(location);
        imageView.setImageBitmap((Bitmap) map.get("image"));

        TextView text = (TextView) view.findViewById(R.id.item_text);

        // Stores the views just made in the item's map under these keys, replacing those from any
        // earlier getView call for the same item.
        map.put("ImageViewObgect", imageView);
        map.put("TextViewObgect", text);



        Log.d("MyTest", "loding " + location);
        // Position 5 is the light leak item. It gets the img_mirror_new background only while the
        // preference "click_lightleak_btn" in "temp" has no value.
        if (location == 5){
           if(PreferencesUtil.get(context,"temp","click_lightleak_btn") == null){
               imageView.setBackgroundResource(R.drawable .img_mirror_new);
           }

        }
        if (map.get("text") != null) {
            // Icon is centred horizontally, sized from the stored dp values, and placed 5 dp below
            // the top.
            FrameLayout.LayoutParams lf = new FrameLayout.LayoutParams(ScreenInfoUtil.dip2px(context, imageWidth), ScreenInfoUtil.dip2px(context, imageHeight));
            lf.gravity = Gravity.CENTER_HORIZONTAL;
            lf.topMargin = ScreenInfoUtil.dip2px(context, 5);
            imageView.setLayoutParams(lf);

            FrameLayout.LayoutParams lfText = (FrameLayout.LayoutParams) text.getLayoutParams();
            // Places the label just under the icon: icon height plus the same 5 dp offset, for
            // example 32 + 5 = 37 dp.
            lfText.topMargin = ScreenInfoUtil.dip2px(context, imageHeight + 5);
            lfText.gravity = Gravity.TOP;
            String label = map.get("text").toString();
            // Drops everything up to and including the first underscore: "a_Blur" becomes "Blur".
            // With no underscore, indexOf returns -1, the start index becomes 0 and the whole
            // label is kept.
            int intindex = label.indexOf("_") + 1;
            label = label.substring(intindex);
            text.setText(label);
            text.setVisibility(View.VISIBLE);
        } else {
            // Items without text hide the label and centre the icon with no top margin.
            text.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams lf = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            lf.topMargin = 0;
            lf.height = ScreenInfoUtil.dip2px(context, imageWidth);
            lf.width = ScreenInfoUtil.dip2px(context, imageHeight);
            lf.gravity = Gravity.CENTER;
        }


        return view;
    }
}
