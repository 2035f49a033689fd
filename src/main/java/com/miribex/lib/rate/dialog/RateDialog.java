/*
 * Presents a two-button prompt whose views and button actions depend on a mode of Like, Rate or
 * Suggest. onCreate finds the views, attaches one click listener to each button and calls
 * requestViewsContent to fill them for the starting mode. In Like mode either button records an
 * answer through RateAgent: the left one switches this same dialog to Suggest, and the right one
 * switches it to Rate or closes it, depending on isLikeRateShowSameTime. In Rate and Suggest modes
 * both buttons call RateAgent and then cancel the dialog.
 */
package com.miribex.lib.rate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.lib.feedback.Feedback;
import com.miribex.lib.rate.RateAgent;
import com.miribex.lib.sysoperation.R;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class RateDialog extends AlertDialog {

    public enum Mode {
        Like, Rate, Suggest,
    }

    private Context mContext;
    /**
     * Starting mode comes from the constructor; the click listeners change it in place, and
     * requestViewsContent reads it to choose texts and images.
     */
    private Mode curMode = Mode.Like;

    private TextView tips;
    private ImageView emoji;

    private ImageView stars;

    private TextView leftButtonText;
    private TextView rightButtonText;
    private ImageView leftButtonImage;
    private ImageView rightButtonImage;

    private Feedback mFeedback;

    // Like button will shows Like, Rate button in a same time
    public void setIsLikeRateShowSameTime(boolean isLikeRateShowSameTime) {
        this.isLikeRateShowSameTime = isLikeRateShowSameTime;
    }

    /**
     * Defaults to true, so after like the dialog turns into Rate unless the setter is called; in
     * Rate mode it also chooses between two tips strings.
     */
    private boolean isLikeRateShowSameTime = true;

    public RateDialog(Context context) {
        this(context, Mode.Like, null);
    }

    public RateDialog(Context context, Mode mode, Feedback feedback) {
        // Views are looked up only in onCreate, so the view fields stay null and
        // requestViewsContent cannot run until the dialog has been created.
        super(context, R.style.dialog);
        mContext = context;
        curMode = mode;
        mFeedback = feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);

        // On screens wider than 500 dp, the width on the content's existing layout params is set
        // to 400 dp.
        if (ScreenInfoUtil.screenWidthDp(mContext) > 500) {
            ViewGroup.LayoutParams lay = this.findViewById(R.id.rateContent).getLayoutParams();
            lay.width = ScreenInfoUtil.dip2px(mContext, 400);
        }

        tips = (TextView) findViewById(R.id.tips);
        emoji = (ImageView) findViewById(R.id.emoji);
        stars = (ImageView) findViewById(R.id.stars);
        leftButtonText = (TextView) findViewById(R.id.leftbuttonText);
        rightButtonText = (TextView) findViewById(R.id.rightbuttonText);
        leftButtonImage = (ImageView) findViewById(R.id.leftbuttonImage);
        rightButtonImage = (ImageView) findViewById(R.id.rightbuttonImage);

        View leftbutton = findViewById(R.id.leftbutton);
        leftbutton.setOnClickListener(new LeftButtonClick());

        View rightButton = findViewById(R.id.rightbutton);
        rightButton.setOnClickListener(new RightButtonClick());

        requestViewsContent();

        // With cancelling off, the back key and outside touches do not close the dialog, so only
        // the buttons end it.
        setCancelable(false);
    }

    private class RightButtonClick implements android.view.View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (curMode == Mode.Like) {
                // When true, liked is recorded and the dialog stays open showing the Rate
                // question.
                if (isLikeRateShowSameTime) {
                    curMode = Mode.Rate;
                    requestViewsContent();
                    RateAgent.like(mContext);
                } else {
                    // Otherwise liked is recorded, and both RateAgent's held dialog and this one
                    // are closed.
                    RateAgent.like(mContext);
                    RateAgent.cancelRateDialog();
                    cancel();
                }
            } else {
                if (curMode == Mode.Rate) {
                    RateAgent.rate(mContext);
                }
                if (curMode == Mode.Suggest) {
                    RateAgent.feedback(mContext, mFeedback);
                }
                // RateAgent closes only the dialog it holds, which may be another one.
                cancel();
            }
        }

    }

    private class LeftButtonClick implements android.view.View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // The left button in Like mode records notLiked and moves to Suggest in the same
            // dialog; active and active2 stop prompting after that.
            if (curMode == Mode.Like) {
                curMode = Mode.Suggest;
                requestViewsContent();
                RateAgent.notLike(mContext);
            } else {
                // Rate's left button sets latered; Suggest's left button closes dialogs without
                // recording anything.
                if (curMode == Mode.Rate) {
                    RateAgent.later(mContext);
                }
                if (curMode == Mode.Suggest) {
                    RateAgent.cancelRateDialog();
                }
                cancel();
            }
        }

    }

    /**
     * Every mode sets the tips, the emoji and the visibility of all button images, texts and
     * stars, so calling this after a mode change fully replaces the previous mode's content.
     */
    private void requestViewsContent() {
        if (curMode == Mode.Like) {
            tips.setText(R.string.rate_like);
            emoji.setImageResource(R.drawable.like);
            stars.setVisibility(View.INVISIBLE);

            leftButtonImage.setVisibility(View.VISIBLE);
            leftButtonText.setVisibility(View.INVISIBLE);

            rightButtonImage.setVisibility(View.VISIBLE);
            rightButtonText.setVisibility(View.INVISIBLE);
        }

        if (curMode == Mode.Rate) {

            // Rate reached from like in the same dialog uses rate_5stars; a Rate dialog built with
            // the flag off uses rate_5stars_2.
            if(isLikeRateShowSameTime) {
                tips.setText(R.string.rate_5stars);
            }else {
                tips.setText(R.string.rate_5stars_2);
            }
            emoji.setImageResource(R.drawable.kiss);
            stars.setVisibility(View.VISIBLE);

            leftButtonImage.setVisibility(View.INVISIBLE);
            rightButtonImage.setVisibility(View.INVISIBLE);

            leftButtonText.setText(R.string.rate_5stars_left);
            rightButtonText.setText(R.string.rate_5stars_right);
            leftButtonText.setVisibility(View.VISIBLE);
            rightButtonText.setVisibility(View.VISIBLE);
        }

        if (curMode == Mode.Suggest) {
            tips.setText(R.string.rate_suggest);
            emoji.setImageResource(R.drawable.sorry);
            stars.setVisibility(View.INVISIBLE);

            leftButtonImage.setVisibility(View.INVISIBLE);
            rightButtonImage.setVisibility(View.INVISIBLE);

            leftButtonText.setText(R.string.rate_suggest_left);
            rightButtonText.setText(R.string.rate_suggest_right);
            leftButtonText.setVisibility(View.VISIBLE);
            rightButtonText.setVisibility(View.VISIBLE);
        }
    }

}
