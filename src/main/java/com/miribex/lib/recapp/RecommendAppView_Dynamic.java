/*
 * Builds a card for a RecommendAppItem_Dynamic: a main image scaled to the available width at half
 * that height, an icon, a name, a description and two button areas. The constructor inflates the
 * layout, sizes the main image and both button areas from the screen width, and puts a bundled
 * loading bitmap in the main image. initWithTAdItem then fills the texts and starts loading the
 * icon and main image from the item's paths. Clicks on the button areas go to the listener passed
 * to setOnClickListener.
 */
package com.miribex.lib.recapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.SysRecommend.R;
import com.miribex.lib.net.onlineImag.AsyncImageLoader;
import com.miribex.lib.net.onlineImag.NetImageView;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class RecommendAppView_Dynamic extends FrameLayout {

    private int screenWidth=0;
    /**
     * Reference size of the main image; only its ratio matters, because the height is scaled by
     * the same factor that maps 668 onto the available width.
     */
    private int width = 668, height = 334;
    private int actualHeight = height;
    private int flActualHeight = height;


    OnDynamicAdViewClickEvent mListnere;

    private Bitmap iconBt;
    private Bitmap mainBt;

    TextView tx_loading;

    public interface OnDynamicAdViewClickEvent {
        void onOkClick ();
        void onCanceClick ();
    };

    private Context context;
    private RelativeLayout layout_container;

    private NetImageView image_main ;
    private NetImageView img_icon ;
    private RecommendAppItem_Dynamic item;

    private TextView btnCancel;
    private TextView appName;
    private TextView txt_Desc;
    private TextView btnOk;


    public RecommendAppView_Dynamic(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_recommend_app_dynamic, this, true);

        setBackgroundResource(android.R.color.transparent);


        // Available width is the screen width minus 32 dp.
        screenWidth = ScreenInfoUtil.screenWidth(context) - ScreenInfoUtil.dip2px(context, 32);
        float rate = (float)width/(float)screenWidth;

        // Example: if screenWidth comes to 1000 px, rate is 0.668 and actualHeight is 334 / 0.668,
        // about 500, so the image is half as tall as it is wide.
        actualHeight = (int)((float)height/rate);

        flActualHeight = actualHeight;


        image_main =(NetImageView)findViewById(R.id.image_main);
        img_icon =(NetImageView)findViewById(R.id.img_icon);

        //Relative layout
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image_main.getLayoutParams();
        lp.width = screenWidth;
        lp.height = flActualHeight;

        image_main.setLayoutParams(lp);


        // Each button area gets half the available width: the download area is shifted right by
        // that half, and the cancel area is 10 px narrower, e.g. a 500 px margin and a 490 px
        // width for 1000 px.
        int btnWidth = (int)(screenWidth/2.0f);

        View imgDownload = findViewById(R.id.ly_download);
        // New params are copied from the current ones so the size, rules and margins from the
        // layout file are kept and only the margin or width changes.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) imgDownload.getLayoutParams());
        rl.leftMargin = btnWidth;
        imgDownload.setLayoutParams(rl);

        imgDownload.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (mListnere != null)
                    mListnere.onOkClick();
            }
        });

        View ly_cancel = findViewById(R.id.ly_cancel);
        RelativeLayout.LayoutParams cRl = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) ly_cancel.getLayoutParams());
        cRl.width = btnWidth - 10;
        ly_cancel.setLayoutParams(cRl);

        btnCancel = (TextView) findViewById(R.id.btnCancel);
        ly_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (mListnere != null)
                    mListnere.onCanceClick();
            }
        });

        appName = (TextView)findViewById(R.id.appName);

        txt_Desc = (TextView) findViewById(R.id.txt_Desc);

        btnOk = (TextView) findViewById(R.id.btnOk);


        image_main.clearBitmap();
        if(mainBt != null && !mainBt.isRecycled()) {
            mainBt.recycle();
        }
        mainBt = null;

        // The placeholder fills the main image until initWithTAdItem loads the remote image.
        mainBt = BitmapFactory.decodeResource(this.getResources(), R.drawable.loading);

        image_main.setImageBitmap(mainBt);

    }

    /**
     * _adItem must not be null; the icon and main image load only when their path is non-null, and
     * both callbacks do nothing on success or error.
     */
    public void initWithTAdItem(RecommendAppItem_Dynamic _adItem) {
        appName.setText(_adItem.getBeRecAppName());
        txt_Desc.setText(_adItem.getAppText());

        btnCancel.setText(_adItem.getCancelBtnText());
        btnOk.setText(_adItem.getOkBtnText());

        if(_adItem.getIconPath()!=null){
            Log.v("iconPath", _adItem.getIconPath());
            img_icon.setImageBitmapFromUrl(_adItem.getIconPath(), new AsyncImageLoader.ImageCallback() {
                public void imageLoaded(Bitmap imageDrawable) {
                }
                public void imageLoadedError(Exception e) {}
            });
        }
        if(_adItem.getImagePath()!=null){
            Log.v("imagePath", _adItem.getImagePath());
            image_main.setImageBitmapFromUrl(_adItem.getImagePath(), new AsyncImageLoader.ImageCallback() {
                public void imageLoaded(Bitmap imageDrawable) {
                }
                public void imageLoadedError(Exception e) {}
            });
        }
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type rather than overriding it;
     * the download area reports onOkClick and the cancel area reports onCanceClick.
     */
    public void setOnClickListener(OnDynamicAdViewClickEvent _listener) {
        mListnere = _listener;
    }

    /**
     * Clears the bitmaps held by both network image views through NetImageView.clearBitmap.
     */
    public void recycleBitmap(){
        img_icon.clearBitmap();
        image_main.clearBitmap();
    }

}
