package com.miribex.PhotoFeeling.resource.manager;

import android.content.Context;

import com.miribex.PhotoFeeling.resource.res.GradientRes;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gradient presets for the gradient tool, plus the palette of its colour picker. Index 0 is the
 * preset shown when the tool opens.
 */
public class GradientManager implements WBManager {

	/**
	 * Colours of the picker grid, all opaque; -1 (white) and 0 are left out because
	 * GradientColorsView reads them as an unset colour.
	 */
	public static final int[] GradientColos = new int[]{
			0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
			0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4,
			0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
			0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFF795548
	};

	private Context context;

	private List<GradientRes> resList = new ArrayList<GradientRes>();

	public GradientManager(Context context) {
		this.context = context;
		// A third colour of -1 makes a two-colour gradient.
		resList.add(initItem("Sunset", 0xFFFF9800, 0xFFE91E63, -1, 0.6f, 0, 0.5f, 0.5f, false));
		resList.add(initItem("Ocean", 0xFF03A9F4, 0xFF3F51B5, -1, 0.6f, 90, 0.5f, 0.5f, false));
		resList.add(initItem("Candy", 0xFFFFEB3B, 0xFFF44336, 0xFF9C27B0, 0.5f, 45, 0.5f, 0.5f, false));
		// Halo is the only preset that loops, and the only one with a scale other than 0.5.
		resList.add(initItem("Halo", 0xFFFFC107, 0xFF673AB7, -1, 0.5f, 0, 0.5f, 0.8f, true));
	}

	/**
	 * Each argument maps one to one onto a setter, so the calls above must keep this parameter
	 * order.
	 */
	private GradientRes initItem(String name, int color1, int color2, int color3, float alpha,
								 int rotate, float move, float scale, boolean loopFlag) {
		GradientRes res = new GradientRes();
		res.setContext(context);
		res.setName(name);
		res.setColor1(color1);
		res.setColor2(color2);
		res.setColor3(color3);
		res.setAlpha(alpha);
		res.setRotate(rotate);
		res.setMove(move);
		res.setScale(scale);
		res.setLoopFlag(loopFlag);
		return res;
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int index) {
		// index must be in 0..getCount()-1; List.get throws otherwise.
		return resList.get(index);
	}

	/**
	 * Recycles the icons the presets have cached.
	 */
	public void dispose() {
		// Each preset frees its own icon. The list itself is kept, so getCount still reports four
		// presets afterwards.
		for (GradientRes res : resList) {
			res.dispose();
		}
	}
}
