package com.miribex.lib.recommend;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.miribex.lib.otherapp.OtherApp;
import com.miribex.lib.recapp.RecommendAppItem_Dynamic;
import com.miribex.lib.recapp.RecommendAppView_Dynamic;
import com.miribex.lib.store.StoreUtil;
import com.miribex.lib.sysoperation.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the recommended apps that RecData_Dynamic loaded, one RecommendAppView_Dynamic card per
 * app, in a dialog.
 */
public class RecommendApps {

	/**
	 * The colour fills the dialog behind the cards. A card's OK opens that app's market page and
	 * its cancel closes the dialog. With no list loaded (or an empty one) a toast says so.
	 */
	public static void recommend(final Activity activity, int color) {
		// Stays null when nothing is stored or the stored text is not a JSON array.
		JSONArray apps = null;
		// Kept by RecData_Dynamic.loadRecData.
		String data = StoreUtil.get(activity, "RecData_Dynamic", "apps");
		if (data != null) {
			try {
				apps = new JSONArray(data);
			} catch (JSONException e) {
			}
		}
		// Nothing stored, unparsable text and an empty array all end in the same toast.
		if (apps == null || apps.length() == 0) {
			Toast.makeText(activity, R.string.rec_no_data, Toast.LENGTH_SHORT).show();
			return;
		}

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(color);
		// The list is kept so the dismiss listener can reach every card.
		final List<RecommendAppView_Dynamic> cards = new ArrayList<RecommendAppView_Dynamic>();
		for (int i = 0; i < apps.length(); i++) {
			// Entries that are not objects are skipped. A list made only of such entries opens an
			// empty dialog.
			JSONObject app = apps.optJSONObject(i);
			if (app == null) {
				continue;
			}
			// May be null; the market link is then built with the text "null".
			final String packageName = text(app, "package");
			RecommendAppView_Dynamic card = new RecommendAppView_Dynamic(activity, null);
			card.initWithTAdItem(new RecommendAppItem_Dynamic(text(app, "name"), text(app, "text"),
					text(app, "icon"), text(app, "image"), text(app, "ok"), text(app, "cancel")));
			card.setOnClickListener(new RecommendAppView_Dynamic.OnDynamicAdViewClickEvent() {
				@Override
				public void onOkClick() {
					OtherApp.openInMarket(activity, packageName);
				}

				@Override
				public void onCanceClick() {
					// Any card's cancel closes the whole dialog, which also recycles every card's
					// images.
					dialog.dismiss();
				}
			});
			list.addView(card);
			cards.add(card);
		}
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(list);
		dialog.setContentView(scroll);
		// The cards' downloaded images are released when the dialog goes.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				for (RecommendAppView_Dynamic card : cards) {
					card.recycleBitmap();
				}
			}
		});
		dialog.show();
	}

	/**
	 * The string under name, or null when it is missing or JSON null.
	 */
	private static String text(JSONObject app, String name) {
		// Non-string values come back as their text, e.g. the number 5 as "5".
		return app.isNull(name) ? null : app.optString(name);
	}
}
