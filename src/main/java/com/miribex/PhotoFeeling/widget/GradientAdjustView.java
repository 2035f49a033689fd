/*
 * Gives one SeekBar to three gradient settings (rotate, gradient, ratio), chosen by three buttons.
 * The seek bar writes its progress into the chosen GradientAdjustType and reports that type to a
 * GradientAdjustChangeListener. Each button reloads the seek bar with its type's stored progress.
 * iniData loads all three values and resets the selection to rotate.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.PhotoFeeling.R;

public class GradientAdjustView extends FrameLayout {

	/**
	 * Progress lives on the enum constants, which are single shared objects. Every
	 * GradientAdjustView therefore shares these three values, starting at 0, 50 and 50.
	 */
	public enum GradientAdjustType {
		/**
		 * 旋转
		 */
		ROTATE(0),
		/**
		 * 渐变
		 */
		GRADIENT(50),
		/**
		 * 位置
		 */
		RATIO(50);
		
		private int progress;
		GradientAdjustType(int pro){
			this.progress = pro;
		}
		public int getProgress() {
			return progress;
		}
		public void setProgress(int progress) {
			this.progress = progress;
		}

	};

	public interface GradientAdjustChangeListener {
		public void onAdjustChangeListener(GradientAdjustType adjustType);
	}

	private SeekBar seekBar;

	private View rotateBtn;

	private View gradientBtn;

	private View ratioBtn;

	private GradientAdjustType adjustType = GradientAdjustType.ROTATE ;

	private GradientAdjustChangeListener gradientAdjustChangeListener;

	/**
	 * This is the only constructor, so the view must be built from XML with attributes.
	 */
	public GradientAdjustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iniView();
	}

	private void iniView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_gradient_adjust, this, true);

		seekBar = (SeekBar) findViewById(R.id.gradient_adjust_seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekbar) {
			}

			public void onStartTrackingTouch(SeekBar seekbar) {
			}

			public void onProgressChanged(SeekBar bar, int progrees,
					boolean fromUser) {
				// Changes made while the view is not VISIBLE neither update the stored progress
				// nor reach the listener.
				if (getVisibility() == View.VISIBLE) {
					adjustType.setProgress(progrees);
					if (gradientAdjustChangeListener != null) {
						gradientAdjustChangeListener.onAdjustChangeListener(adjustType);
					}
				}
			}
		});

		rotateBtn = findViewById(R.id.btn_rotate_fl);
		gradientBtn = findViewById(R.id.btn_gradient_fl);
		ratioBtn = findViewById(R.id.btn_ratio_fl);
		rotateBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				adjustType = GradientAdjustType.ROTATE;
				rotateBtn.setSelected(true);
				gradientBtn.setSelected(false);
				ratioBtn.setSelected(false);
				// setProgress fires onProgressChanged when the value differs. While visible,
				// switching buttons can therefore report the new type at once.
				seekBar.setProgress(adjustType.getProgress());
			}
		});
		gradientBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				adjustType = GradientAdjustType.GRADIENT;
				rotateBtn.setSelected(false);
				gradientBtn.setSelected(true);
				ratioBtn.setSelected(false);
				seekBar.setProgress(adjustType.getProgress());
			}
		});
		ratioBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				adjustType = GradientAdjustType.RATIO;
				rotateBtn.setSelected(false);
				gradientBtn.setSelected(false);
				ratioBtn.setSelected(true);
				seekBar.setProgress(adjustType.getProgress());
			}
		});
	}
	
	/**
	 * Maps inputs onto the stored progress values. For example, scale 0.5 gives 50, move 0.25
	 * gives 25, and rotate 90 gives 100*90/360 = 25. Multiplying before dividing keeps precision:
	 * rotate 100 gives 27. Rotate is then selected and its value loaded into the seek bar.
	 */
	public void iniData(int rotate, float move,float scale){
		GradientAdjustType.GRADIENT.setProgress((int)(scale *100));
		GradientAdjustType.ROTATE.setProgress(100 * rotate / 360);
		GradientAdjustType.RATIO.setProgress((int)(move *100));
		
		adjustType = GradientAdjustType.ROTATE;
		seekBar.setProgress(adjustType.getProgress());
		
		rotateBtn.setSelected(true);
		gradientBtn.setSelected(false);
		ratioBtn.setSelected(false);
	}

	public GradientAdjustChangeListener getGradientAdjustChangeListener() {
		return gradientAdjustChangeListener;
	}

	public void setGradientAdjustChangeListener(
			GradientAdjustChangeListener gradientAdjustChangeListener) {
		this.gradientAdjustChangeListener = gradientAdjustChangeListener;
	}
}
