/*
 * Resource that holds a puzzle layout's path, photo count, mode and ratio. The path defaults to
 * empty and each number defaults to 1, and every field has a plain getter and setter.
 */
package com.miribex.PhotoFeeling.resource.res;

import com.miribex.lib.resource.WBRes;

public class PuzzleRes extends WBRes {
	
    private String  mPuzzlePath	= "";
    
    private int		mPhotoAmount= 1;
    
    private int		mMode		= 1;

    private int 	mRatio		= 1;
    

    public String getPuzzlePath() {
		return mPuzzlePath;
	}

	public void setPuzzlePath(String value) {
		this.mPuzzlePath = value;
	}

	public int getPhotoAmount() {
		return mPhotoAmount;
	}

	public void setPhotoAmount(int value) {
		this.mPhotoAmount = value;
	}
	
	public int getMode() {
		return mMode;
	}

	public void setMode(int value) {
		this.mMode = value;
	}
	
	public int getRatio() {
		return mRatio;
	}

	public void setRatio(int value) {
		mRatio = value;
	}

}
