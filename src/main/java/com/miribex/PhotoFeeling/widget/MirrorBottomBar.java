/*
 * Shows a bar of three mirror buttons, each with two mirror modes, and reports the mode picked to
 * a ResImageLayout.OnItemClickListener. Only the button last picked shows a pressed image.
 * buttonState holds the last mode code sent, and each click handler checks it to choose which of
 * its button's two codes to send. Before any click, iniButton marks BOTTOM_MIRROR_2_1 as picked
 * without telling the listener. While no listener is set, clicks change neither the state nor the
 * images.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.resource.view.ResImageLayout;

public class MirrorBottomBar extends RelativeLayout {
	/**
	 * Codes 16 to 18 are the first mode of buttons 1 to 3, and 32 to 34 are the second mode.
	 */
	public static final int BOTTOM_MIRROR_1_1 = 16;
	public static final int BOTTOM_MIRROR_2_1 = 17;
	public static final int BOTTOM_MIRROR_3_1 = 18;
	public static final int BOTTOM_MIRROR_1_2 = 32;
	public static final int BOTTOM_MIRROR_2_2 = 33;
	public static final int BOTTOM_MIRROR_3_2 = 34;
	
	private ImageView m1Btn;
	private ImageView m2Btn;
	private ImageView m3Btn;

	public MirrorBottomBar(Context context) {
		super(context);
		init(context);
	}

	public MirrorBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Can be set directly or through setItemClickListener. Each click handler reads it when the
	 * click happens, so it can be set after construction.
	 */
	public ResImageLayout.OnItemClickListener mListener;
	/**
	 * Holds the last mode code sent, or the default that iniButton sets. For example, if it holds
	 * 16 (1_1), clicking button 1 sends 32 (1_2), and the next click sends 16 again. If the state
	 * is 17 (2_1), clicking button 1 sends 16.
	 */
	private int buttonState;
	
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view is what lets the findViewById calls below find the three buttons.
		inflater.inflate(R.layout.view_bottom_mirror_bar, this, true);

		m1Btn = ((ImageView) findViewById(R.id.btn_mirror_1));
		m2Btn = ((ImageView) findViewById(R.id.btn_mirror_2));
		m3Btn = ((ImageView) findViewById(R.id.btn_mirror_3));
		
		// Each button toggles between its two mirror modes on repeated clicks
		m1Btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					if(buttonState == BOTTOM_MIRROR_1_1){
						mListener.ItemClick(null, BOTTOM_MIRROR_1_2, null);
						// Resetting must come before the pressed image is set, or resetButtonBar
						// would overwrite it and no button would look pressed.
						resetButtonBar();
						m1Btn.setImageResource(R.drawable.img_mirror_1_2_press);
						buttonState = BOTTOM_MIRROR_1_2;
					}
					else{
						mListener.ItemClick(null, BOTTOM_MIRROR_1_1, null);
						resetButtonBar();
						m1Btn.setImageResource(R.drawable.img_mirror_1_1_press);
						buttonState = BOTTOM_MIRROR_1_1;
					}
				}
				
			}
		});
		
		m2Btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					if(buttonState == BOTTOM_MIRROR_2_1){
						mListener.ItemClick(null, BOTTOM_MIRROR_2_2, null);
						resetButtonBar();
						m2Btn.setImageResource(R.drawable.img_mirror_2_2_press);
						buttonState = BOTTOM_MIRROR_2_2;
					}
					else{
						mListener.ItemClick(null, BOTTOM_MIRROR_2_1, null);
						resetButtonBar();
						m2Btn.setImageResource(R.drawable.img_mirror_2_1_press);
						buttonState = BOTTOM_MIRROR_2_1;
					}
				}
				
			}
		});
		
		m3Btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					if(buttonState == BOTTOM_MIRROR_3_1){
						mListener.ItemClick(null, BOTTOM_MIRROR_3_2, null);
						resetButtonBar();
						m3Btn.setImageResource(R.drawable.img_mirror_3_2_press);
						buttonState = BOTTOM_MIRROR_3_2;
					}
					else{
						mListener.ItemClick(null, BOTTOM_MIRROR_3_1, null);
						resetButtonBar();
						m3Btn.setImageResource(R.drawable.img_mirror_3_1_press);
						buttonState = BOTTOM_MIRROR_3_1;
					}
				}
				
			}
		});
		
		// Runs after the listeners are attached, so the bar starts with a known state. The
		// listener is not called here, so the caller's own starting mode must match 2_1.
		iniButton();
		
	}
	
	/**
	 * Can be called again later to return the bar to the 2_1 default.
	 */
	public void iniButton(){
		buttonState = BOTTOM_MIRROR_2_1;
		resetButtonBar();
		m2Btn.setImageResource(R.drawable.img_mirror_2_1_press);
	}
	
	public void dispose(){
		
	}
	
	
	public void setItemClickListener(ResImageLayout.OnItemClickListener listener) {
		this.mListener = listener;
	}
	
	/**
	 * Puts all three buttons back to their unpressed images before one of them is marked pressed.
	 */
	private void resetButtonBar(){
		m1Btn.setImageResource(R.drawable.img_mirror_1);
		m2Btn.setImageResource(R.drawable.img_mirror_2);
		m3Btn.setImageResource(R.drawable.img_mirror_3);
	}
}
