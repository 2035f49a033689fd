/*
 * Decides when to prompt the user by counting calls to active or active2 in persistent storage,
 * and keeps the user's answers as string flags under the "rate" section of StoreUtil. Each call
 * increments "keyusecount"; once it reaches keyLimit, the liked, notLiked, rated and latered flags
 * pick a RateDialog mode or none. The last dialog created sits in a static field, so the answer
 * methods that RateDialog's buttons call can close it through cancelRateDialog.
 */
package com.miribex.lib.rate;

import android.content.Context;

import com.miribex.lib.feedback.Feedback;
import com.miribex.lib.otherapp.OtherApp;
import com.miribex.lib.rate.dialog.RateDialog;
import com.miribex.lib.store.StoreUtil;

public class RateAgent {
    /**
     * Default 5
     */
    private static int keyLimit = 5;

    public static void setLimit(int limit) {
        keyLimit = limit;
    }

    /**
     * active, active2 and showDialog overwrite this without cancelling a dialog it already holds;
     * cancelRateDialog cancels and clears it.
     */
    private static RateDialog rateDialog = null;

    /**
     * Shows a Like dialog at once, ignoring the counter and flags; with the dialog's default
     * setting, pressing like turns this same dialog into Rate.
     */
    public static void showDialog(Context context, Feedback feedback) {
        rateDialog = new RateDialog(context, RateDialog.Mode.Like, feedback);
        rateDialog.show();
    }

    /**
     * Shows Like while neither liked nor notLiked is set, then Rate once liked and the count
     * reaches keyLimit + 3, unless rated or latered is set. With keyLimit 5 on a fresh install:
     * calls 1 to 4 show nothing and call 5 shows Like; after a like, calls 6 and 7 show nothing
     * and call 8 onward shows Rate. Returns true only when a dialog was shown.
     */
    public static boolean active2(Context context, Feedback feedback) {
        boolean result = false;
        String strvalue = StoreUtil.get(context, "rate", "keyusecount");
        if (strvalue == null) {
            strvalue = "0";
        }
        int keyuseCount = 0;
        try {
            // A stored value that is not an integer leaves the count at 0, so counting restarts at
            // 1.
            keyuseCount = Integer.valueOf(strvalue);
        } catch (Exception e) {
        }

        ++keyuseCount;
        // Saved before the checks, so every call counts even when nothing is shown.
        StoreUtil.save(context, "rate", "keyusecount", String.valueOf(keyuseCount));

        {
            if (keyuseCount >= keyLimit) {
                boolean notLiked = notLikeAlready(context);
                if (notLiked) {
                    rateDialog = null;
                } else {
                    rateDialog = null;
                    boolean hasLike = likeAlready(context);
                    if (!hasLike) {
                        rateDialog = new RateDialog(context, RateDialog.Mode.Like, feedback);
                        // With false, pressing like closes the dialog instead of switching it to
                        // Rate, which leaves Rate to a later call.
                        rateDialog.setIsLikeRateShowSameTime(false);

                    } else {

                        boolean rated = rateAlready(context);
                        boolean lateredAlready = lateredAlready(context);
                        if(!rated && !lateredAlready) {
                            if (keyuseCount >= keyLimit + 3) {
                                rateDialog = new RateDialog(context, RateDialog.Mode.Rate, feedback);
                                rateDialog.setIsLikeRateShowSameTime(false);
                            }
                        }else{
                            rateDialog = null;
                        }
                    }

                    if (rateDialog != null) {
                        rateDialog.show();
                        result = true;
                    }
                }
            }

        }

        return result;
    }

    /**
     * Counts like active2 but only ever offers Like: once liked or notLiked is set, it shows
     * nothing and returns false.
     */
    public static boolean active(Context context, Feedback feedback) {
        boolean result = false;
        String strvalue = StoreUtil.get(context, "rate", "keyusecount");
        if (strvalue == null) {
            strvalue = "0";
        }
        int keyuseCount = 0;
        try {
            keyuseCount = Integer.valueOf(strvalue);
        } catch (Exception e) {
        }

        ++keyuseCount;
        StoreUtil.save(context, "rate", "keyusecount", String.valueOf(keyuseCount));

        {
            if (keyuseCount >= keyLimit) {
                boolean notLiked = notLikeAlready(context);
                if (notLiked) {
                    rateDialog = null;
                } else {
                    boolean hasLike = likeAlready(context);
                    if (!hasLike) {
                        rateDialog = new RateDialog(context, RateDialog.Mode.Like, feedback);
                    } else {

                        boolean rated = rateAlready(context);
                        if (!rated) {
                            rateDialog = null;

                        }else{
                            rateDialog = null;
                        }
                    }

                    if (rateDialog != null) {
                        rateDialog.show();
                        result = true;
                    }
                }
            }

        }

        return result;
    }

    public static void cancelRateDialog() {
        if (rateDialog != null) {
            rateDialog.cancel();
        }
        rateDialog = null;
    }

    /**
     * Only the string "true", in any letter case, gives true, and a missing key is first written
     * as "false". The other Already getters work the same way on their own keys.
     */
    public static boolean likeAlready(Context context) {
        String strvalue = StoreUtil.get(context, "rate", "liked");
        if (strvalue == null) {
            strvalue = "false";
            StoreUtil.save(context, "rate", "liked", "false");
        }
        return Boolean.valueOf(strvalue);
    }

    public static void like(Context context) {
        StoreUtil.save(context, "rate", "liked", "true");
    }

    public static boolean notLikeAlready(Context context) {
        String strvalue = StoreUtil.get(context, "rate", "notLiked");
        if (strvalue == null) {
            strvalue = "false";
            StoreUtil.save(context, "rate", "notLiked", "false");
        }
        return Boolean.valueOf(strvalue);
    }

    public static void notLike(Context context) {
        StoreUtil.save(context, "rate", "notLiked", "true");
    }

    public static boolean rateAlready(Context context) {
        String strvalue = StoreUtil.get(context, "rate", "rated");
        if (strvalue == null) {
            strvalue = "false";
            StoreUtil.save(context, "rate", "rated", "false");
        }
        return Boolean.valueOf(strvalue);
    }

    /**
     * Sets rated before opening the store page for this package, which stops active2 from offering
     * Rate again.
     */
    public static void rate(Context context) {
        StoreUtil.save(context, "rate", "rated", "true");
        OtherApp.openInMarket(context, context.getPackageName());

        cancelRateDialog();
    }

    public static boolean feedbackAlready(Context context) {
        String strvalue = StoreUtil.get(context, "rate", "feedbacked");
        if (strvalue == null) {
            strvalue = "false";
            StoreUtil.save(context, "rate", "feedbacked", "false");
        }
        return Boolean.valueOf(strvalue);
    }

    /**
     * Dialogs built with the one-argument constructor have no Feedback; they only close.
     */
    public static void feedback(Context context, Feedback feedback) {
        StoreUtil.save(context, "rate", "feedbacked", "true");

        if (feedback != null) feedback.startFeedback();
        cancelRateDialog();
    }

    public static boolean lateredAlready(Context context) {
        String strvalue = StoreUtil.get(context, "rate", "latered");
        if (strvalue == null) {
            strvalue = "false";
            StoreUtil.save(context, "rate", "latered", "false");
        }
        return Boolean.valueOf(strvalue);
    }

    /**
     * Sets latered, which makes active2 skip Rate until notLater clears it.
     */
    public static void later(Context context) {
        StoreUtil.save(context, "rate", "latered", "true");

        cancelRateDialog();
    }

    public static void notLater(Context context) {
        StoreUtil.save(context, "rate", "latered", "false");
    }
}
