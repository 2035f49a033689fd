/*
 * Gives ColorOptionPanelView's grid one rounded swatch for each entry of
 * GradientManager.GradientColos. The list position serves both as the array index and as the item
 * id.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.resource.manager.GradientManager;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class ColorOptionListAdapter  extends BaseAdapter {
	private Context context;
	public ColorOptionListAdapter(Context context){
		this.context = context;
	}
	@Override
	public int getCount() {
		return GradientManager.GradientColos.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is returned; ColorOptionPanelView reads the colour from GradientColos by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(  Context.LAYOUT_INFLATER_SERVICE);
		// A new item view is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.color_option_list_item, null);
		ImageView img = (ImageView) view.findViewById(R.id.color_option_img);
		
		GradientDrawable gd = new GradientDrawable();
		int color = GradientManager.GradientColos[position];
		gd.setColor(color); 
		// The 28-dip corner radius is converted to pixels for the current screen.
		gd.setCornerRadius(ScreenInfoUtil.dip2px(context, 28f));
		img.setImageDrawable(gd);
		return view;
	}

}
