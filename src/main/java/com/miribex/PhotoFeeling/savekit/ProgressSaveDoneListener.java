/*
 * Save-done listener that can also receive progress updates as a variable list of integers.
 */
package com.miribex.PhotoFeeling.savekit;

import com.miribex.lib.bitmap.output.save.SaveDoneListener;

public interface ProgressSaveDoneListener extends SaveDoneListener {

    void onProgressUpdate(Integer... values);
}
