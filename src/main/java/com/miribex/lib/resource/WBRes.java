package com.miribex.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.lib.bitmap.BitmapUtil;

/**
 * Base resource item: a name and an icon read from an asset file.
 */
public class WBRes {

	private String name;

	private Context context;

	/** Asset path of the icon; null when the resource has no icon file. */
	private String iconFileName;

	public WBRes() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	protected void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	/**
	 * Decodes a new bitmap of the icon on every call; the caller owns and recycles it.
	 */
	public Bitmap getIconBitmap() {
		if (iconFileName == null) {
			return null;
		}
		return BitmapUtil.getImageFromAssetsFile(context.getResources(), iconFileName);
	}
}
