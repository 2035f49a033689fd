package com.miribex.lib.bitmap.output.save;

/**
 * Folders an image can be saved to.
 */
public enum SaveDIR {
	/**
	 * The app's own folder in the shared pictures folder: Pictures/<app folder>.
	 */
	PICTURESAPPDIR
}
