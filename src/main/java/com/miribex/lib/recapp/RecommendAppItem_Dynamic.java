package com.miribex.lib.recapp;

/**
 * One recommended app as RecommendAppView_Dynamic shows it: texts, and the icon and main image
 * URLs (null when the app has none).
 */
public class RecommendAppItem_Dynamic {

	private String beRecAppName;
	private String appText;
	private String iconPath;
	private String imagePath;
	private String okBtnText;
	private String cancelBtnText;

	/**
	 * Any argument may be null. RecommendApps passes null for each field that is missing or JSON
	 * null in the stored list.
	 */
	public RecommendAppItem_Dynamic(String beRecAppName, String appText, String iconPath,
			String imagePath, String okBtnText, String cancelBtnText) {
		this.beRecAppName = beRecAppName;
		this.appText = appText;
		this.iconPath = iconPath;
		this.imagePath = imagePath;
		this.okBtnText = okBtnText;
		this.cancelBtnText = cancelBtnText;
	}

	public String getBeRecAppName() {
		return beRecAppName;
	}

	public String getAppText() {
		return appText;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getOkBtnText() {
		return okBtnText;
	}

	public String getCancelBtnText() {
		return cancelBtnText;
	}
}
