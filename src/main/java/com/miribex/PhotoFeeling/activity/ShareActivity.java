/*
 * Runs the save-and-share screen for a finished picture. The save button writes the bitmap in
 * SwapBitmap.swapOut through ProgressSaveToSD and widens a progress bar as progress is reported.
 * It then shows the saved path, and tapping the path opens the file in a viewer. The device
 * language chooses one of two share rows, and each button hands the same shared bitmap to a share
 * helper. Fields carry state between callbacks: clickSave gates saving, shareUri passes the saved
 * file onward, and the save button's selected flag marks the result as shown.
 */
package com.miribex.PhotoFeeling.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.PhotoFeeling.Application.PhotoFeelingApplication;
import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.savekit.ProgressSaveDoneListener;
import com.miribex.PhotoFeeling.savekit.ProgressSaveToSD;
import com.miribex.lib.bitmap.output.save.SaveDIR;
import com.miribex.lib.bitmap.output.share.ShareToFacebook;
import com.miribex.lib.bitmap.output.share.ShareToInstagram;
import com.miribex.lib.bitmap.output.share.ShareToNoTagApp;
import com.miribex.lib.bitmap.output.share.ShareToWeibo;
import com.miribex.lib.packages.OtherAppPackages;
import com.miribex.lib.swap.SwapBitmap;
import com.miribex.lib.sysutillib.ScreenInfoUtil;
import com.miribex.lib.wechatshare.WeChatShare;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.Locale;

public class ShareActivity extends LidowFragmentFather {

    ImageView img_wechat;
    ImageView img_moments;
    ImageView img_qq;
    ImageView img_qzone;
    ImageView img_weibo;
    ImageView img_more;
    ImageView img_facebook;
    ImageView img_instagram;
    ImageView img_line;
    ImageView img_tumblr;
    ImageView img_twitter;

    /**
     * Bar whose width grows during a save; updateThread hides it and a failed save sets its width
     * back to zero.
     */
    ImageView progressImage;
    TextView txtSaveSuccess;
    TextView tx_save_photo;

    View bt_back;
    View bt_save;

    /**
     * Created by loadNativeChart and replaced by addNativeAd, which only shows an ad while this
     * field is non-null.
     */
    private NativeAd nativeAdFacebook;
    /**
     * Ad container that addNativeAd empties and refills; it is bound at the end of
     * initContentView, so an ad must not be added before that.
     */
    private RelativeLayout nativeView;
    private View facebookNativeView;
    private boolean clickSave;
    /**
     * Location of the saved file, set in onSaveDone; it stays null until a save succeeds, so
     * tapping the path text does nothing before then.
     */
    Uri shareUri = null;
    int intImageQuality = 960;// Default value
    /**
     * Underlined HTML form of the saved path, built by updateThread; once set it keeps its last
     * value.
     */
    String msgs = null;
    int share_gray;
    int share_select_gray;
    boolean blnShareClicked = false;



    @Override
    protected void initIntentParam() {

    }

    @Override
    protected void initContentView() {
        // The layout must be set first, because every findViewById call below looks views up in
        // it.
        setContentView(R.layout.activity_share);

        share_gray = this.getResources().getColor(R.color.share_gray);
        share_select_gray = this.getResources().getColor(R.color.share_item_select);

        View bt_home = this.findViewById(R.id.btHome);
        bt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
                // are finished rather than a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        bt_back = this.findViewById(R.id.vBack);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the intent that launched this screen, unchanged, with RESULT_OK.
                ShareActivity.this.setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });

        bt_save = this.findViewById(R.id.btn_save_layout);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });

        progressImage = (ImageView) findViewById(R.id.img_save_progress);
        txtSaveSuccess = (TextView) findViewById(R.id.txtSaveSuccess);
        txtSaveSuccess.setOnClickListener(new TxtSaveOnClickListener());
        tx_save_photo = (TextView) findViewById(R.id.img_save_text);
        // Builds the share row before nativeView is bound; SetShareLayout only touches the two
        // share containers.
        SetShareLayout();

        nativeView = (RelativeLayout) findViewById(R.id.nativeView);
    }


    @Override
    protected void measureNoAd() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The clickSave flag lets only the first tap start a save. It is set even when saveToSD
     * returns early on a null or recycled bitmap, so a later tap will not retry; a failed save
     * clears it again.
     */
    private void clickSave() {
        if (!clickSave) {
            saveToSD();
            clickSave = true;
        }
    }

    /**
     * Takes the bitmap from the static SwapBitmap.swapOut slot, not from this activity. A recycled
     * bitmap is cleared from that slot, so later taps find null. The outer catch swallows any
     * exception thrown while the save is being started, and clickSave still ends up true.
     */
    private void saveToSD() {
        try {
            Bitmap bitmap = SwapBitmap.swapOut;
            if(bitmap!=null){
                if (bitmap.isRecycled()) {
                    SwapBitmap.swapOut = null;
                } else {
                    // save to sd card
                    ProgressSaveToSD.saveImage(PhotoFeelingApplication.getContext(), bitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new ProgressSaveDoneListener() {
                        @Override
                        public void onSavingException(Exception ex) {
                            ex.printStackTrace();
                            // The bar empties and the error shows; the next tap saves again.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    progressImage.getLayoutParams().width = 0;
                                    progressImage.requestLayout();
                                    txtSaveSuccess.setText(R.string.data_error);
                                    clickSave = false;
                                }
                            });
                        }

                        @Override
                        public void onSaveDone(String imagePath, Uri uri) {
                            // Stored before the UI update so that updateThread and the path-text
                            // listener can read it.
                            shareUri = uri;
                            // updateThread sets the selected flag, so a second done report does
                            // not run the success display again.
                            if (bt_save != null && !bt_save.isSelected()) {
                                ShareActivity.this.getActivity().runOnUiThread(updateThread);
                            }

                        }




                        @Override
                        public void onProgressUpdate(final Integer... progress) {
                            Handler h = new Handler(ShareActivity.this.getActivity().getMainLooper());
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) progressImage.getLayoutParams();
                                        View saveFrame = findViewById(R.id.btn_save_layout);
                                        if (saveFrame != null) {
                                            // The bar's full width is the save frame minus 60 dp,
                                            // and progress is treated as a percent. Multiplying
                                            // before dividing keeps integer precision. Example: a
                                            // 600 px frame with 60 dp = 120 px leaves 480, and
                                            // progress 25 gives 480 * 25 / 100 = 120 px.
                                            int width = saveFrame.getWidth() - ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 60);
                                            lp.width = width * progress[0] / 100;
                                            progressImage.setLayoutParams(lp);
                                            progressImage.invalidate();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    });
                }}
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread after a successful save and turns the save area into a result display.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            if (progressImage != null) {
                progressImage.setVisibility(View.INVISIBLE);
            }
            if (shareUri != null) {
                // The underline marks the path as tappable; TxtSaveOnClickListener opens it.
                msgs = "<u>"+shareUri.getPath()+"</u>";
            }
            if (bt_save != null) {
                // Marks the result as shown; onSaveDone checks this flag before posting this
                // runnable again.
                bt_save.setSelected(true);
            }
            if (msgs != null && txtSaveSuccess != null && tx_save_photo != null) {
                txtSaveSuccess.setText(Html.fromHtml(msgs));
                txtSaveSuccess.setBackgroundResource(R.drawable.img_share_text_bg);
                tx_save_photo.setTextColor(Color.rgb(88, 200, 28));
                tx_save_photo.setText(R.string.save_to);
            } else if (txtSaveSuccess != null) {
                txtSaveSuccess.setText(ShareActivity.this.getResources().getString(R.string.data_error));
            }
            // The save icon is hidden in both the success and the error case.
            findViewById(R.id.img_save_ic).setVisibility(View.GONE);

            // scan to picture folder
            try {
                // Asks the media scanner to index the saved file so it appears in gallery apps.
                // With a null shareUri the getPath call throws; the catch prints it and no
                // broadcast is sent.
                Intent updateI = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(shareUri.getPath()));
                updateI.setData(uri);
                PhotoFeelingApplication.getContext().sendBroadcast(updateI);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Picks the share row by the default locale's language code: exactly "zh" gets the Chinese row
     * and every other language gets the foreign one. Only the chosen container stays visible.
     */
    private void SetShareLayout(){

        String lang = Locale.getDefault().getLanguage();
        if (lang.compareTo("zh") == 0){
            iniChinaShareBtn();
        }else{
            iniForeignShareBtn();
        }
    }

    private void iniChinaShareBtn(){
        // Hides the other container; the chosen row is inflated without a parent and then added to
        // its own container.
        findViewById(R.id.ly_foreign).setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vShareView = inflater.inflate(R.layout.view_share_china, null, false);
        FrameLayout fly_share = (FrameLayout) findViewById(R.id.ly_china);
        fly_share.addView(vShareView);

        img_qq = (ImageView) vShareView.findViewById(R.id.img_qq);
        // Every share button follows one pattern. A null bitmap does nothing, and a recycled one
        // is cleared from SwapBitmap.swapOut so later taps do nothing too. A live bitmap goes to
        // the matching helper. QQ and Qzone pass a target package to the generic helper, while the
        // more button passes none.
        img_qq.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SwapBitmap.swapOut;
                if(bitmap!=null){
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        ShareToNoTagApp.shareImage(ShareActivity.this.getActivity(), OtherAppPackages.qqPackage,bitmap);
                    }
                }
            }
        });

        img_weibo = (ImageView) vShareView.findViewById(R.id.img_weibo);
        img_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SwapBitmap.swapOut;
                if(bitmap!=null){
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        ShareToWeibo.shareImage(ShareActivity.this.getActivity(), bitmap);
                    }
                }
            }
        });

        img_qzone = (ImageView) vShareView.findViewById(R.id.img_qqzone);
        img_qzone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        ShareToNoTagApp.shareImage(ShareActivity.this.getActivity(), OtherAppPackages.qzonePackage,bitmap);

                    }
                }
            }
        });

        img_more = (ImageView) vShareView.findViewById(R.id.img_more);
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        ShareToNoTagApp.shareImage(ShareActivity.this.getActivity(), bitmap);
                    }
                }
            }
        });


        img_instagram = (ImageView) vShareView.findViewById(R.id.img_instagram);
        img_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        // The foreign row uses the same Instagram call with the same flag.
                        ShareToInstagram.shareImage(ShareActivity.this.getActivity(), bitmap, true);
                    }
                }
            }
        });

        img_wechat = (ImageView) vShareView.findViewById(R.id.img_wechat);
        img_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat install check runs before the bitmap check, but its toast only shows
                // when the bitmap is live and WeChat is not installed.
                WeChatShare wechat = new WeChatShare(getActivity(), SysConfig.wechat_appid);
                boolean blnInstall = wechat.isWechatInstall();
                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        if (blnInstall) {
                            wechat.sendWeChatSession(bitmap);
                        } else {
                            Toast.makeText(PhotoFeelingApplication.getContext(), "Need Install Wechat!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        img_moments = (ImageView) vShareView.findViewById(R.id.img_moments);
        img_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with the application context, whereas the session button passes the
                // activity.
                WeChatShare wechat = new WeChatShare(PhotoFeelingApplication.getContext(), SysConfig.wechat_appid);
                boolean blnInstall = wechat.isWechatInstall();
                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        if (blnInstall) {
                            wechat.sendWeChatTimeLine(bitmap);
                        } else {
                            Toast.makeText(PhotoFeelingApplication.getContext(), "Need Install Wechat!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    private void iniForeignShareBtn(){
        // Mirrors iniChinaShareBtn: hides the Chinese container and wires up the foreign row.
        findViewById(R.id.ly_china).setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vShareView = inflater.inflate(R.layout.view_share_foreign, null, false);
        FrameLayout fly_share = (FrameLayout) findViewById(R.id.ly_foreign);
        fly_share.addView(vShareView);

        img_facebook = (ImageView) vShareView.findViewById(R.id.img_facebook);
        img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        ShareToFacebook.shareImage(ShareActivity.this.getActivity(), bitmap);
                    }
                }

            }
        });

        img_twitter = (ImageView) vShareView.findViewById(R.id.img_twitter);
        img_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        // Twitter goes through the generic helper with its package, as QQ does in
                        // the Chinese row.
                        ShareToNoTagApp.shareImage(ShareActivity.this.getActivity(), OtherAppPackages.twitterPackage,bitmap);
                    }
                }
            }
        });

        img_instagram = (ImageView) vShareView.findViewById(R.id.img_instagram);
        img_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        ShareToInstagram.shareImage(ShareActivity.this.getActivity(), bitmap, true);
                    }
                }
            }
        });

        img_more = (ImageView) vShareView.findViewById(R.id.img_more);
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bitmap = SwapBitmap.swapOut;
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        SwapBitmap.swapOut = null;
                    } else {
                        ShareToNoTagApp.shareImage(ShareActivity.this.getActivity(), bitmap);
                    }
                }
            }
        });
    }

    /**
     * Opens the saved image in an app that handles image views; does nothing while shareUri is
     * still null.
     */
    protected class TxtSaveOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
        if (shareUri != null)
        {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setDataAndType(shareUri, "image/*");
            ShareActivity.this.startActivity(mIntent);
        }
    }
    }

    /**
     * Fills the ad layout from the native ad's fields and sizes the cover image to the screen. It
     * then registers the whole view so that the SDK handles its clicks.
     */
    public void inflateAd(NativeAd nativeAd, View adView) {

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        ImageView nativeAdImage = (ImageView) adView.findViewById(R.id.nativeAdImage);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.nativeAdSocialContext);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);
        RatingBar nativeAdStarRating = (RatingBar) adView.findViewById(R.id.nativeAdStarRating);
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int width = adCoverImage.getWidth();
        int height = adCoverImage.getHeight();
        int screenWidth = ScreenInfoUtil.screenWidth(PhotoFeelingApplication.getContext());
        final int padding = ScreenInfoUtil.dip2px(PhotoFeelingApplication.getContext(), 50);
        int containerWidth = screenWidth - padding;
        // The height keeps the cover's aspect ratio at the container width. Example: a 1080 px
        // screen with 50 dp = 150 px of padding leaves 930, and a 1200 x 627 cover then gets (930
        // / 1200) * 627 = 485.9, truncated to 485 px.
        int hegiht = (int)( ((double)containerWidth/(double)width)*height);
        LinearLayout.LayoutParams param= new LinearLayout.LayoutParams(containerWidth, hegiht);
        nativeAdImage.setLayoutParams(param);
        NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdImage);

        // Setting the star rating.
        NativeAd.Rating rating = nativeAd.getAdStarRating();
        // With no rating the bar is hidden; otherwise the star count is the rating scale truncated
        // to an int.
        if (rating != null) {
            nativeAdStarRating.setVisibility(View.VISIBLE);
            nativeAdStarRating.setNumStars((int) rating.getScale());
            nativeAdStarRating.setRating((float) rating.getValue());
        } else {
            nativeAdStarRating.setVisibility(View.GONE);
        }

        // Register the ad view for click handling by the Facebook SDK
        nativeAd.registerViewForInteraction(adView);
    }

    /**
     * Starts loading a native ad and passes it to addNativeAd when it loads. Load errors, clicks
     * and exceptions thrown by loadAd are all ignored.
     */
    private void loadNativeChart() {
        nativeAdFacebook = new NativeAd(PhotoFeelingApplication.getContext(), SysConfig.facebook_nativead_chart_id);
        nativeAdFacebook.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                addNativeAd((NativeAd) ad);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        try {
            nativeAdFacebook.loadAd();
        }
        catch (Exception ex){}

    }

    /**
     * Synchronized on the activity, so two ads cannot update the container at the same time. It
     * acts only while nativeAdFacebook is set. It unregisters the current ad's view, empties the
     * container, adopts the new ad, then inflates ad_unit_share and fills it through inflateAd.
     */
    public synchronized void addNativeAd(NativeAd ad) {
        if (nativeAdFacebook != null) {
            if (nativeAdFacebook != null) {
                nativeAdFacebook.unregisterView();
                nativeAdFacebook = null;
            }
            nativeView.removeAllViews();
            nativeAdFacebook = ad;

            // Add the Ad view into the ad container.
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the Ad view.
            facebookNativeView = inflater.inflate(R.layout.ad_unit_share, null);
            inflateAd(ad, facebookNativeView);
            nativeView.addView(facebookNativeView);
        }
    }

}
