package com.miribex.instafilter.resource;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.instafilter.GPUFilter;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.listener.OnPostFilteredListener;
import com.miribex.lib.resource.WBAsyncPostIconListener;
import com.miribex.lib.resource.WBRes;

/**
 * Filter resource: a GPUFilterType, an optional layer image and icon in assets, and the source
 * bitmap its filtered thumbnail is made from.
 */
public class GPUFilterRes extends WBRes {

	/**
	 * setContext must be called before any of the decoding or icon methods, which read this field.
	 */
	private Context context;

	/**
	 * A resource whose type is never set gets a pass-through thumbnail.
	 */
	private GPUFilterType filterType = GPUFilterType.NOFILTER;

	/** Asset path of the layer blended over the photo; null for a plain filter. */
	private String imageFileName;

	/** Asset path of the icon; null when the icon is the filtered thumbnail. */
	private String iconFileName;

	private Bitmap src;

	@Override
	public void setContext(Context context) {
		super.setContext(context);
		this.context = context;
	}

	public GPUFilterType getFilterType() {
		return filterType;
	}

	public void setFilterType(GPUFilterType filterType) {
		this.filterType = filterType;
	}

	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}

	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	/**
	 * Decodes a new bitmap of the layer image on every call; the caller owns and recycles it.
	 */
	public Bitmap getLocalImageBitmap() {
		// The asset is decoded at full size, without sampling.
		return BitmapUtil.getImageFromAssetsFile(context.getResources(), imageFileName);
	}

	/**
	 * Decodes a new bitmap of the icon; a resource without an icon file keeps the base behaviour.
	 */
	@Override
	public Bitmap getIconBitmap() {
		if (iconFileName == null) {
			return super.getIconBitmap();
		}
		return BitmapUtil.getImageFromAssetsFile(context.getResources(), iconFileName);
	}

	/**
	 * The source is shared with the caller (FilterActivity gives every item the same thumbnail),
	 * so it is never recycled here.
	 */
	public void setSRC(Bitmap bmp) {
		this.src = bmp;
	}

	/**
	 * Posts the icon of a resource that has one; otherwise filters src with a new filter of this
	 * type and posts the result on the UI thread.
	 */
	public void getAsyncIconBitmap(final WBAsyncPostIconListener listener) {
		// An icon from a file is posted at once, on the caller's thread, before this method
		// returns. A filtered icon is posted later, on the UI thread.
		if (iconFileName != null) {
			listener.postIcon(getIconBitmap());
			return;
		}
		// setSRC must be called first. Blend types pass through here, so without an icon file
		// their thumbnail is an unfiltered copy of src.
		GPUFilter.asyncFilterForFilter(src, GPUFilter.createFilterForType(context, filterType),
				new OnPostFilteredListener() {
					@Override
					public void postFiltered(Bitmap item) {
						// Each call hands over a new bitmap, and nothing here keeps a reference to
						// it.
						listener.postIcon(item);
					}
				});
	}
}
