package com.miribex.PhotoFeeling.resource.manager;

import android.content.Context;

import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Light-leak layers read from assets lightleaks/<n>.png; each layer image is also its icon.
 */
public class LightLeakManager implements WBManager {

	private static final int LAYER_COUNT = 3;

	private Context context;

	private List<GPUFilterRes> resList = new ArrayList<GPUFilterRes>();

	public LightLeakManager(Context context) {
		this.context = context;
	}

	/**
	 * Builds the list; must run before getCount and getRes.
	 */
	public void initResource() {
		// Clearing first lets initResource run again without doubling the list.
		resList.clear();
		// Files are numbered from 1: lightleaks/1.png to lightleaks/3.png, named leak_1 to leak_3.
		for (int i = 1; i <= LAYER_COUNT; i++) {
			resList.add(OverlayManager.layerRes(context, "leak_" + i,
					"lightleaks/" + i + ".png", GPUFilterType.BLEND_LIGHTLEAK));
		}
	}

	@Override
	public int getCount() {
		// This is 0 until initResource has run.
		return resList.size();
	}

	@Override
	public WBRes getRes(int index) {
		return resList.get(index);
	}
}
