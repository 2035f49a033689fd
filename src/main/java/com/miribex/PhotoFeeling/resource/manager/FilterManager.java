/*
 * Builds a fixed list of named GPU filter resources for the category chosen by the constructor's
 * mode, and serves them by index through WBManager.
 */
package com.miribex.PhotoFeeling.resource.manager;

import android.content.Context;

import com.miribex.PhotoFeeling.widget.FilterModeBar;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters of one FilterModeBar category; any other mode gives an empty list.
 */
public class FilterManager implements WBManager {

	private Context context;

	/**
	 * Only the constructor fills this list, so getCount and getRes see the same items for the
	 * object's whole life.
	 */
	private List<GPUFilterRes> resList = new ArrayList<GPUFilterRes>();

	public FilterManager(Context context, int mode) {
		// This must be set before the switch, because initItem copies the field into each item.
		this.context = context;
		// Each category adds four filters in display order. "Warm" and "Pop" appear in more than
		// one category, so the GPUFilterType is what tells them apart.
		switch (mode) {
			case FilterModeBar.CLASSIC:
				resList.add(initItem("Vivid", GPUFilterType.CLASSIC_VIVID));
				resList.add(initItem("Warm", GPUFilterType.CLASSIC_WARM));
				resList.add(initItem("Cool", GPUFilterType.CLASSIC_COOL));
				resList.add(initItem("Pop", GPUFilterType.CLASSIC_POP));
				break;
			case FilterModeBar.RETRO:
				resList.add(initItem("Fade", GPUFilterType.RETRO_FADE));
				resList.add(initItem("Warm", GPUFilterType.RETRO_WARM));
				resList.add(initItem("Vignette", GPUFilterType.RETRO_VIGNETTE));
				resList.add(initItem("Pop", GPUFilterType.RETRO_POP));
				break;
			case FilterModeBar.FILM:
				resList.add(initItem("Mono", GPUFilterType.FILM_MONO));
				resList.add(initItem("Contrast", GPUFilterType.FILM_CONTRAST));
				resList.add(initItem("Green", GPUFilterType.FILM_GREEN));
				resList.add(initItem("Pop", GPUFilterType.FILM_POP));
				break;
			default:
				break;
		}
	}

	private GPUFilterRes initItem(String name, GPUFilterType type) {
		GPUFilterRes res = new GPUFilterRes();
		res.setContext(context);
		res.setName(name);
		res.setFilterType(type);
		return res;
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int index) {
		// An index outside 0..getCount()-1 throws IndexOutOfBoundsException. With an unknown mode
		// the list is empty, so every index throws.
		return resList.get(index);
	}
}
