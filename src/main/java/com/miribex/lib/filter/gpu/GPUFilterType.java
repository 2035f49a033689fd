package com.miribex.lib.filter.gpu;

/**
 * Filter kinds: NOFILTER, the filters of the three filter modes (CLASSIC, RETRO, FILM) and the
 * two blends of a layer over the photo. GPUFilter builds a filter for each.
 */
public enum GPUFilterType {
	/**
	 * Reordering the constants changes their ordinal values and the order of values().
	 */
	NOFILTER,
	CLASSIC_VIVID,
	CLASSIC_WARM,
	CLASSIC_COOL,
	CLASSIC_POP,
	RETRO_FADE,
	RETRO_WARM,
	RETRO_VIGNETTE,
	RETRO_POP,
	FILM_MONO,
	FILM_CONTRAST,
	FILM_GREEN,
	FILM_POP,
	BLEND_SOFT_LIGHT,
	BLEND_LIGHTLEAK
}
