package com.lantevan.pgyersdk.ou30070u30078ou3007;

import android.text.TextUtils;
import android.util.Log;

import com.lantevan.pgyersdk.PgyerSDKManager;
import com.lantevan.pgyersdk.u3007O;
import com.lantevan.pgyersdk.u3007oO;
import com.lantevan.pgyersdk.u3007ou30070Ou30070O;

/**
 * 上传数据的构造工厂
 **/
public class OOu30078 {


	private static final String O8〇oO8〇88 = "PGY_SENDDATAFACTORY";

	/**
	 * When non-null, this object is attached to every request built from the base request below.
	 */
	private static Object 〇Ooo;

	/**
	 * 构造基础数据
	 */
	public static com.lantevan.pgyersdk.Oo.u3007oO O8〇oO8〇88() {
		// Every request built in this class starts from here, so fields set here are shared by
		// every request type.
		com.lantevan.pgyersdk.Oo.u3007oO request = new com.lantevan.pgyersdk.Oo.u3007oO();
		request.O8〇oO8〇88(new com.lantevan.pgyersdk.Oo.Oo0());
		request.O8〇oO8〇88(com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0.〇Ooo().Oo0());
		request.O8〇oO8〇88(com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0.〇Ooo().O8〇oO8〇88());
		request.〇00oOOo(com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0.〇Ooo().〇oO());
		request.〇O().O8〇oO8〇88(com.lantevan.pgyersdk.u3007oO.〇o0〇o0(PgyerSDKManager.mContext));
		request.〇O().O8〇oO8〇88(com.lantevan.pgyersdk.u3007oO.〇〇(PgyerSDKManager.mContext));
		request.〇O().O8〇oO8〇88(com.lantevan.pgyersdk.u3007oO.OO〇8());
		request.〇O().〇Ooo(com.lantevan.pgyersdk.u3007oO.O8〇oO8〇88(PgyerSDKManager.mContext));
		String url = com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0.〇Ooo().〇O8();
		// The full value is stored, and so is the part before its first '@'.
		if (!TextUtils.isEmpty(url)) {
			request.〇o0〇o0(url);
			request.〇O8(O8〇oO8〇88(url));
		}
		if (!TextUtils.isEmpty(com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0.〇Ooo().〇o0〇o0())) {
			String postAuth = com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0.〇Ooo().〇o0〇o0();
			request.〇O(postAuth);
			request.Oo0(O8〇oO8〇88(postAuth));
		}
		request.〇〇(com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇O8);

		request.〇00oOOo(com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0.〇Ooo().〇oO());
		request.〇o〇0O〇0O(com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇O);
		request.〇Ooo(com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇oO);
		request.OO〇8(PgyerSDKManager.getSdkVersion());
		request.O〇〇〇o().O8〇oO8〇88(Float.valueOf(u3007oO.〇Ooo()));
		if (〇Ooo() != null) {
			u3007ou30070Ou30070O.〇Ooo("userData---->>>>", "" + 〇Ooo());
			request.O8〇oO8〇88(〇Ooo());
		}
		return request;
	}


	/**
	 * 构造一个基础数据
	 */
	public static com.lantevan.pgyersdk.Oo.u3007oO O8〇oO8〇88(int code,
										   com.lantevan.pgyersdk.Oo.Oo0 base) {

		// The 32-character id from the utility class.
		String idString = Ou300780Oo0O.〇o0〇o0();

		com.lantevan.pgyersdk.Oo.u3007oO request = O8〇oO8〇88();

		request.〇oO(idString);
		request.O8〇oO8〇88(code);
		// For any code except 1281, the value is copied from the request into base. For 1281 it is
		// copied from base into the request.
		if (base.〇o0〇o0() != 1281) {
			base.〇O8().〇oO(request.O〇〇〇o().〇O8());
		} else {
			request.O〇〇〇o().O8〇oO8〇88(base.〇O8().〇00oOOo());
		}
		request.O8〇oO8〇88(base);

		// The callback field is read once into a local so that the null check and the call see the
		// same value.
		com.lantevan.pgyersdk.o8o0.O8u3007oO8u300788_2 testDataCallback = PgyerSDKManager.testDataCallback;
		if (testDataCallback != null) {
			testDataCallback.O8〇oO8〇88(u3007O.O8〇oO8〇88(request));
		}
		return request;
	}

	/**
	 * 长数据构造
	 */
	public static com.lantevan.pgyersdk.Oo.u3007oO O8〇oO8〇88(long time) {

		String idString = Ou300780Oo0O.〇o0〇o0();

		com.lantevan.pgyersdk.Oo.u3007oO request = O8〇oO8〇88();

		// Long data uses code 1024 on both the request and its payload.
		request.O8〇oO8〇88(1024);
		request.Oo0().O8〇oO8〇88(1024);

		com.lantevan.pgyersdk.Oo.O8u3007oO8u300788_2 longData = new com.lantevan.pgyersdk.Oo.O8u3007oO8u300788_2();
		longData.O8〇oO8〇88(Long.valueOf(time));
		longData.〇oO(request.O〇〇〇o().〇O8());
		request.Oo0().O8〇oO8〇88(longData);
		request.〇oO(idString);
		return request;
	}

	/**
	 * 构建异常数据
	 *
	 * @param throwable 异常
	 */
	public static com.lantevan.pgyersdk.Oo.u3007oO O8〇oO8〇88(Throwable throwable) {

		String idString = Ou300780Oo0O.〇o0〇o0();

		com.lantevan.pgyersdk.Oo.u3007oO request = O8〇oO8〇88();

		request.〇oO(idString);
		// Exception data uses code 256 on both the request and its payload.
		request.O8〇oO8〇88(256);
		request.Oo0().O8〇oO8〇88(256);

		com.lantevan.pgyersdk.Oo.O8u3007oO8u300788_2 longData = new com.lantevan.pgyersdk.Oo.O8u3007oO8u300788_2();
		String message;
		//当能获取到message的时候
		if (!TextUtils.isEmpty(throwable.getLocalizedMessage())) {
			message = throwable.getLocalizedMessage();
		} else {
			if (Ou300780Oo0O.O8〇oO8〇88().O8〇oO8〇88(throwable) == null) return null;

			String stackMessage = Ou300780Oo0O.O8〇oO8〇88().O8〇oO8〇88(throwable).toString();
			if (stackMessage.contains("\n")) {
				message = stackMessage.substring(0, stackMessage.indexOf("\n"));
			} else {
				if (stackMessage.length() <= 999) {
					message = stackMessage.substring(0, stackMessage.length());
				} else {
					message = stackMessage.substring(0, 999);
				}
			}
		}
		longData.〇Ooo(message);
		// If no frame's class name matches, the top frame (index 0) is reported.
		int i = 0;
		if (throwable.getStackTrace().length > 0) {
			for (int j = 0; j < throwable.getStackTrace().length; j++) {
				if (throwable.getStackTrace()[j].getClassName().contains(request.〇O().〇O8())) {
					i = j;
					break;
				}
			}
			// Only runs for a non-empty trace, so an empty trace leaves class and line unset.
			longData.〇O8(throwable.getStackTrace()[i].getClassName());
			longData.〇Ooo(Integer.valueOf(throwable.getStackTrace()[i].getLineNumber()));
		}
		longData.〇O(Ou300780Oo0O.O8〇oO8〇88().O8〇oO8〇88(throwable).toString());
		longData.〇oO(request.O〇〇〇o().〇O8());

		request.Oo0().O8〇oO8〇88(longData);

		com.lantevan.pgyersdk.o8o0.O8u3007oO8u300788_2 testDataCallback = PgyerSDKManager.testDataCallback;
		if (testDataCallback != null) {
			testDataCallback.O8〇oO8〇88(u3007O.O8〇oO8〇88(request));
		}
		return request;
	}

	/**
	 * 将@前的字符返回
	 */
	public static String O8〇oO8〇88(String url) {
		// "abc@xyz" returns "abc". Null, empty or '@'-free input is returned unchanged.
		if (!TextUtils.isEmpty(url) && url.contains("@")) {
			int index = url.indexOf("@");
			return url.substring(0, index);
		}
		return url;
	}

	public static void O8〇oO8〇88(Object userData) {
		OOu30078.〇Ooo = userData;
	}

	/**
	 * 构建检查应用版本的请求地址
	 */
	public static String 〇O8() {

		com.lantevan.pgyersdk.Ou3007o8ooOou3007.u3007Ooo.〇O = false;

		// Values are appended exactly as stored. The channel key is added only when non-empty.
		StringBuilder sb = new StringBuilder();
		sb.append("?_api_key=");
		sb.append(com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇Ooo);
		sb.append("&");
		sb.append("token=");
		sb.append(com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇O8);
		sb.append("&buildVersion=");
		sb.append(com.lantevan.pgyersdk.u3007oO.〇o〇0O〇0O());

		if (!TextUtils.isEmpty(com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇o0〇o0)) {
			Log.d("PGY_SENDDATAFACTORY", "current channel key is " + com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇o0〇o0);
			sb.append("&channelKey=");
			sb.append(com.lantevan.pgyersdk.u3007ou30070Ou30070O.〇o0〇o0);
		} else {
			Log.d("PGY_SENDDATAFACTORY", "current channel key is null");
		}
		return "https://www.lantevan.com/apiv2/app/check" + sb.toString();
	}

	public static Object 〇Ooo() {
		return 〇Ooo;
	}
}
