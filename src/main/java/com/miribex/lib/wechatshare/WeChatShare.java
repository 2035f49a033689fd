package com.miribex.lib.wechatshare;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.miribex.lib.bitmap.output.share.ShareToNoTagApp;
import com.miribex.lib.checkinstall.CheckInstallApp;

/**
 * Shares an image to WeChat by handing it to WeChat's own share screens (chat or Moments)
 * with a SEND; this needs no WeChat SDK.
 */
public class WeChatShare {

	/**
	 * WeChat's package. Both share screens are addressed inside it by explicit class name.
	 */
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	private Context context;

	/**
	 * appId is the id the WeChat SDK registers with; the share screens reached here do not ask
	 * for it.
	 */
	public WeChatShare(Context context, String appId) {
		this.context = context;
	}

	public boolean isWechatInstall() {
		// Only this one package is checked.
		return CheckInstallApp.appsInstalled(context, new String[] { WECHAT_PACKAGE });
	}

	/**
	 * Sends the image to a chat the user picks in WeChat.
	 */
	public void sendWeChatSession(Bitmap bitmap) {
		send(bitmap, "com.tencent.mm.ui.tools.ShareImgUI");
	}

	/**
	 * Posts the image to the user's Moments.
	 */
	public void sendWeChatTimeLine(Bitmap bitmap) {
		send(bitmap, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
	}

	/**
	 * Nothing is sent when the image can't be written. NEW_TASK because the context may be the
	 * application.
	 */
	private void send(Bitmap bitmap, String screen) {
		Uri uri = ShareToNoTagApp.saveShareImage(context, bitmap);
		if (uri == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		// With an explicit component, startActivity throws ActivityNotFoundException when the
		// activity is missing. Check isWechatInstall first.
		intent.setComponent(new ComponentName(WECHAT_PACKAGE, screen));
		intent.setType("image/jpeg");
		// Only the saved file's uri is passed. The bitmap itself is not put in the Intent.
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
