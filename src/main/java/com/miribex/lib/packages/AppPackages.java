package com.miribex.lib.packages;

/**
 * Package names of the maker's own apps.
 */
public class AppPackages {

	/**
	 * Returns a constant. Nothing checks whether that package is installed.
	 */
	public static String getInstasquarePackage() {
		return "com.miribex.instasquare";
	}
}
