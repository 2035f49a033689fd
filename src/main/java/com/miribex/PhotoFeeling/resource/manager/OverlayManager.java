package com.miribex.PhotoFeeling.resource.manager;

import android.content.Context;

import com.miribex.PhotoFeeling.widget.OverlayModeBar;
import com.miribex.instafilter.resource.GPUFilterRes;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay layers of one OverlayModeBar category, read from assets overlay/<category>/<n>.png;
 * each layer image is also its icon. A category without layers gives an empty list.
 */
public class OverlayManager implements WBManager {

	/** Layers per category: overlay/<category>/1.png up to this number. */
	private static final int LAYER_COUNT = 3;

	private Context context;

	private int type;

	private List<GPUFilterRes> resList = new ArrayList<GPUFilterRes>();

	public OverlayManager(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	/**
	 * Builds the list; items are named "<category>_<n>", which OverlayActivity reads to pick the
	 * default strength of the blur layers.
	 */
	public void initResource() {
		// Clearing first lets initResource run again without doubling the list.
		resList.clear();
		// Only flare uses the light-leak blend; the other three categories use soft light. An
		// unknown type leaves the list empty.
		switch (type) {
			case OverlayModeBar.OVERLAY_BLUR:
				addLayers("blur", GPUFilterType.BLEND_SOFT_LIGHT);
				break;
			case OverlayModeBar.OVERLAY_FLARE:
				addLayers("flare", GPUFilterType.BLEND_LIGHTLEAK);
				break;
			case OverlayModeBar.OVERLAY_TEXTURE:
				addLayers("texture", GPUFilterType.BLEND_SOFT_LIGHT);
				break;
			case OverlayModeBar.OVERLAY_NOISE:
				addLayers("noise", GPUFilterType.BLEND_SOFT_LIGHT);
				break;
			default:
				break;
		}
	}

	private void addLayers(String category, GPUFilterType blendType) {
		for (int i = 1; i <= LAYER_COUNT; i++) {
			// For example, category "blur" with i = 2 gives the name blur_2 and the path
			// overlay/blur/2.png.
			resList.add(layerRes(context, category + "_" + i,
					"overlay/" + category + "/" + i + ".png", blendType));
		}
	}

	/**
	 * A layer resource of the given blend type whose layer image, in assets at path, is also its
	 * icon.
	 */
	static GPUFilterRes layerRes(Context context, String name, String path, GPUFilterType blendType) {
		// Package-private, so LightLeakManager builds its layers the same way.
		GPUFilterRes res = new GPUFilterRes();
		res.setContext(context);
		res.setName(name);
		res.setFilterType(blendType);
		res.setImageFileName(path);
		res.setIconFileName(path);
		return res;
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
