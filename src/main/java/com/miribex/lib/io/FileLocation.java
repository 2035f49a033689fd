package com.miribex.lib.io;

/**
 * Where a template's files are read from; ASSERT (sic) means the app's assets.
 */
public enum FileLocation {
	/**
	 * This is the only value, so every template is read from the assets.
	 */
	ASSERT
}
