package com.miribex.PhotoFeeling.view.mirror;

import com.miribex.lib.io.FileLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * A mirror template read from PuzzleInfo.xml: its photo pieces in drawing order, and whether the
 * file could be read. The root path and location say where the template's folder is.
 */
public class Puzzle {

	/**
	 * Pieces are kept in file order, and drawing follows it, so a later piece covers an earlier
	 * one where they overlap.
	 */
	private List<PhotoPuzzlePiece> mPhotoPuzzlePieceArray = new ArrayList<PhotoPuzzlePiece>();

	/**
	 * Set by PuzzleParser. Pieces read before a failure stay in the list.
	 */
	private boolean mParseFailed = false;

	private String mRootPath = "";

	private FileLocation mLocation = FileLocation.ASSERT;

	public List<PhotoPuzzlePiece> getPhotoPuzzlePieceArray() {
		return mPhotoPuzzlePieceArray;
	}

	public boolean getParseFailed() {
		return mParseFailed;
	}

	void setParseFailed(boolean value) {
		mParseFailed = value;
	}

	public void setRootPath(String value) {
		mRootPath = value;
	}

	public void setLocation(FileLocation value) {
		mLocation = value;
	}
}
