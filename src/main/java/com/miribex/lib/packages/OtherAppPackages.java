package com.miribex.lib.packages;

/**
 * Package names of third-party apps the image can be shared to.
 */
public class OtherAppPackages {

	/**
	 * These are constants only. Nothing here checks that the apps are installed.
	 */
	public static final String qqPackage = "com.tencent.mobileqq";
	public static final String qzonePackage = "com.qzone";
	public static final String twitterPackage = "com.twitter.android";
}
