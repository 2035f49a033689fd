/*
 * Stand-in for the Facebook Audience Network native ad (com.facebook.ads.NativeAd), which cannot be had here.
 * An ad service that never fills: loadAd reports onError to the listener and never onAdLoaded, the getters
 * return null, and the view and image methods do nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	private AdListener adListener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/** No ad is ever served: the listener is told so at once. */
	public void loadAd() {
		if (adListener != null) {
			adListener.onError(this, new AdError());
		}
	}

	public String getAdSocialContext() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public Image getAdIcon() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}

	public Rating getAdStarRating() {
		return null;
	}

	public void registerViewForInteraction(View view) {
	}

	public void unregisterView() {
	}

	/** Nothing to download: the ImageView is left as it is. */
	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
	}

	/** Ad image descriptor; never made, as no ad is served. */
	public static class Image {
		private final int width;
		private final int height;

		private Image(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	/** Ad star rating; never made, as no ad is served. */
	public static class Rating {
		private final double value;
		private final double scale;

		private Rating(double value, double scale) {
			this.value = value;
			this.scale = scale;
		}

		public double getValue() {
			return value;
		}

		public double getScale() {
			return scale;
		}
	}
}
