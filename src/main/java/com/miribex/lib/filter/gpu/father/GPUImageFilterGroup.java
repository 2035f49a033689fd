package com.miribex.lib.filter.gpu.father;

import java.util.List;

/**
 * Runs its filters one after another, each on the output of the one before, each with its own
 * mix; the group's own mix then blends the chain's result over the source.
 */
public class GPUImageFilterGroup extends GPUImageFilter {

	private List<GPUImageFilter> filters;

	/**
	 * The list is kept, not copied, so addFilter appends to the caller's list.
	 */
	public GPUImageFilterGroup(List<GPUImageFilter> filters) {
		this.filters = filters;
	}

	public void addFilter(GPUImageFilter filter) {
		filters.add(filter);
	}

	public List<GPUImageFilter> getFilters() {
		return filters;
	}

	@Override
	protected void onFilter(int[] pixels, int width, int height) {
		// filterPixels returns a new array each time, so pixels keeps the group's input until the
		// copy below.
		int[] current = pixels;
		for (GPUImageFilter filter : filters) {
			current = filter.filterPixels(current, width, height);
		}
		// onFilter must work in place; with an empty list the pixels stay as they were.
		System.arraycopy(current, 0, pixels, 0, pixels.length);
	}
}
