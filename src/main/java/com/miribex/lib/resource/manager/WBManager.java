package com.miribex.lib.resource.manager;

import com.miribex.lib.resource.WBRes;

/**
 * A list of resources, read by index.
 */
public interface WBManager {

	int getCount();

	WBRes getRes(int index);
}
