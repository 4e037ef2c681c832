package kr.co.velvador.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shares a link through KakaoTalk: the link request is a kakaolink: address that KakaoTalk opens.
 */
public class KakaoLink {
	private static final String LINK_URI = "kakaolink://sendurl";
	private static final String API_VER = "2.0";
	
	private final Context context;
	
	private KakaoLink(Context context) {
		this.context = context;
	}
	
	public static KakaoLink getLink(Context context) {
		return new KakaoLink(context);
	}
	
	/**
	 * Whether an installed app takes the link request.
	 */
	public boolean isAvailableIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_URI));
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}
	
	/**
	 * Sends the link: url and message, the app that shares it, and for each platform where to
	 * install or how to start that app (metaInfoArray).
	 */
	public void openKakaoAppLink(Activity activity, String url, String message, String appId,
			String appVer, String appName, String encoding, ArrayList<Map<String, String>> metaInfoArray) {
		JSONArray metaInfo = new JSONArray();
		for (Map<String, String> info : metaInfoArray) {
			metaInfo.put(new JSONObject(info));
		}
		
		String link = LINK_URI
				+ "?url=" + encode(url, encoding)
				+ "&msg=" + encode(message, encoding)
				+ "&appid=" + encode(appId, encoding)
				+ "&appver=" + encode(appVer, encoding)
				+ "&appname=" + encode(appName, encoding)
				+ "&apiver=" + API_VER
				+ "&type=app"
				+ "&metainfo=" + encode("{\"metainfo\":" + metaInfo + "}", encoding);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
	
	private static String encode(String value, String encoding) {
		try {
			return URLEncoder.encode(value, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
