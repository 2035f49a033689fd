package com.miribex.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base resource item: a name, and an icon that subclasses with an icon file decode.
 */
public class WBRes {

	/**
	 * Null until setName is called. WBScrollBarArrayAdapter shows it as the label, and null shows
	 * as empty text.
	 */
	private String name;

	public WBRes() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A plain resource reads no assets; subclasses that do keep the context.
	 */
	public void setContext(Context context) {
	}

	/**
	 * A plain resource has no icon file, so null. Subclasses with one decode a new bitmap on
	 * every call; the caller owns and recycles it.
	 */
	public Bitmap getIconBitmap() {
		return null;
	}
}
