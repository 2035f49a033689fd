package com.miribex.PhotoFeeling.resource.manager;

import android.content.Context;

import com.miribex.PhotoFeeling.resource.res.PuzzleRes;
import com.miribex.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The six mirror templates, each in assets mirror/<name>/PuzzleInfo.xml.
 */
public class FragmentPuzzleManager {

	private static final String[] NAMES = {"m1_1", "m2_1", "m3_1", "m1_2", "m2_2", "m3_2"};

	private List<PuzzleRes> resList = new ArrayList<PuzzleRes>();

	public FragmentPuzzleManager(Context context) {
		for (String name : NAMES) {
			PuzzleRes res = new PuzzleRes();
			res.setContext(context);
			res.setName(name);
			// The path ends in a slash so that a file name such as PuzzleInfo.xml can be appended
			// directly.
			res.setPuzzlePath("mirror/" + name + "/");
			resList.add(res);
		}
	}

	/**
	 * The template with this name, or null if there is none.
	 */
	public WBRes getRes(String name) {
		for (PuzzleRes res : resList) {
			// Exact, case-sensitive match. A null name matches nothing, so the result is null.
			if (res.getName().equals(name)) {
				return res;
			}
		}
		return null;
	}
}
