/*
 * Panel with a grid of colour swatches and three marker views. Tapping a swatch reports the
 * matching GradientColos colour to an OnSelectorColor callback; the adapter and the click handler
 * index the same array, so positions line up. showMarker shows which of up to three positions is
 * current, and setVisibility attaches a fade on every show or hide.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.resource.manager.GradientManager;

public class ColorOptionPanelView  extends FrameLayout implements AdapterView.OnItemClickListener{
	
	public interface OnSelectorColor{
		public void selectorColor(int color);
	}

	private GridView gridView;
	private ColorOptionListAdapter adapter;
	
	private OnSelectorColor onSelectorColor;
	
	 private View marker1;
	 private View marker2;
	 private View marker3;
	    
	public ColorOptionPanelView(Context context) {
		super(context);
		iniView();
	}
	
	public ColorOptionPanelView(Context context, AttributeSet attrs ) {
		super(context,attrs);
		iniView();
	}
	
	 
		private void iniView(){
			 LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		        inflater.inflate(R.layout.view_color_qption_panel, this, true);
		        adapter = new ColorOptionListAdapter(getContext());
			        
					gridView = (GridView) findViewById(R.id.color_option_grid);
					gridView.setOnItemClickListener(this);
					gridView.setAdapter(adapter);
					
					
					 marker1 = findViewById(R.id.marker1_fl);
					 marker2 = findViewById(R.id.marker2_fl);
					 marker3 = findViewById(R.id.marker3_fl);
		}
		
		/**
		 * The first total markers take space, and only the one at curposition is visible. For
		 * example, (1,3) gives invisible, visible, invisible, and (0,1) shows marker1 and sets the
		 * others GONE. Pairs not listed, such as (1,1) or (0,4), leave the markers unchanged.
		 */
		public void showMarker(int curposition,int total){
			
			if(curposition == 0 ){
				if(total == 1 ){
					marker1.setVisibility(View.VISIBLE);
					marker2.setVisibility(View.GONE);
					marker3.setVisibility(View.GONE);
					
				}else if(total == 2){
					marker1.setVisibility(View.VISIBLE);
					marker2.setVisibility(View.INVISIBLE);
					marker3.setVisibility(View.GONE);
					
				}else if(total == 3){
					marker1.setVisibility(View.VISIBLE);
					marker2.setVisibility(View.INVISIBLE);
					marker3.setVisibility(View.INVISIBLE);
				}
			}else if(curposition == 1 ){
				if(total == 2){
					marker1.setVisibility(View.INVISIBLE);
					marker2.setVisibility(View.VISIBLE);
					marker3.setVisibility(View.GONE);
					
				}else if(total == 3){
					marker1.setVisibility(View.INVISIBLE);
					marker2.setVisibility(View.VISIBLE);
					marker3.setVisibility(View.INVISIBLE);
				
				}
			}else if(curposition == 2 ){
				marker1.setVisibility(View.INVISIBLE);
				marker2.setVisibility(View.INVISIBLE);
				marker3.setVisibility(View.VISIBLE);
			
			}else {
				// Any curposition other than 0, 1 or 2 hides all three markers but keeps their
				// space.
				marker1.setVisibility(View.INVISIBLE);
				marker2.setVisibility(View.INVISIBLE);
				marker3.setVisibility(View.INVISIBLE);
			}
		}
		
		/**
		 * Any value other than VISIBLE, including GONE, gets the fade-out. clearAnimation first
		 * drops a fade still attached, so quick toggles do not leave the old one in place.
		 */
		@Override
		public void setVisibility(int visibility) {
			// Fade in when shown, fade out otherwise
			if(visibility==View.VISIBLE){
				clearAnimation();
				 Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in); //加载动画资源文件
				 setAnimation(anim);
			}else{
				clearAnimation();
				 Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out); //加载动画资源文件
				 setAnimation(anim);
			}
			super.setVisibility(visibility);
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The position indexes GradientColos directly; with no callback set, the tap does
			// nothing.
			if(onSelectorColor!=null)
				onSelectorColor.selectorColor(GradientManager.GradientColos[position]);
		}


		public OnSelectorColor getOnSelectorColor() {
			return onSelectorColor;
		}


		public void setOnSelectorColor(OnSelectorColor onSelectorColor) {
			this.onSelectorColor = onSelectorColor;
		}
}
