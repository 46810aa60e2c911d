/*
 * Assembles the SDK's records and its version-check address. buildBaseData fills a fresh record
 * from CallerSettings, DeviceInfo, SdkConfig, the SDK version and a used-memory sample. buildData,
 * buildLongData and buildExceptionData each start from it, set an id and codes, and fill the
 * payload. Only buildData and buildExceptionData pass the record's JSON to the test callback.
 * buildCheckVersionUrl reads only SdkConfig and DeviceInfo.
 */
package com.lantevan.pgyersdk.ou30070u30078ou3007;

import android.text.TextUtils;
import android.util.Log;

import com.lantevan.pgyersdk.CodecUtils;
import com.lantevan.pgyersdk.DeviceInfo;
import com.lantevan.pgyersdk.Oo.Payload;
import com.lantevan.pgyersdk.Oo.PayloadData;
import com.lantevan.pgyersdk.Oo.SendData;
import com.lantevan.pgyersdk.Ou3007o8ooOou3007.VersionCheckState;
import com.lantevan.pgyersdk.PgyerSDKManager;
import com.lantevan.pgyersdk.SdkConfig;
import com.lantevan.pgyersdk.o8o0.TestDataCallback;
import com.lantevan.pgyersdk.u30078u30070.CallerSettings;

/**
 * 上传数据的构造工厂
 **/
public class SendDataFactory {


	private static final String TAG = "PGY_SENDDATAFACTORY";

	/**
	 * When non-null, this object is attached to every request built from the base request below.
	 */
	private static Object userData;

	/**
	 * 构造基础数据
	 */
	public static SendData buildBaseData() {
		// Every request built in this class starts from here, so fields set here are shared by
		// every request type.
		SendData request = new SendData();
		request.setPayload(new Payload());
		request.setUserId(CallerSettings.getInstance().getUserId());
		request.setCustomData(CallerSettings.getInstance().getCustomData());
		request.setUserName(CallerSettings.getInstance().getUserName());
		// PgyerSDKManager.mContext must be set before any build, because these lookups use it
		// directly.
		request.getDevice().setPackageName(DeviceInfo.getPackageName(PgyerSDKManager.mContext));
		request.getDevice().setVersionCode(DeviceInfo.getVersionCode(PgyerSDKManager.mContext));
		request.getDevice().setAbis(DeviceInfo.getAbis());
		request.getDevice().setVersionName(DeviceInfo.getVersionName(PgyerSDKManager.mContext));
		String url = CallerSettings.getInstance().getAddress();
		// The full value is stored, and so is the part before its first '@'.
		if (!TextUtils.isEmpty(url)) {
			request.setAddress(url);
			request.setAddressHead(substringBeforeAt(url));
		}
		if (!TextUtils.isEmpty(CallerSettings.getInstance().getPostValue())) {
			String postAuth = CallerSettings.getInstance().getPostValue();
			request.setPostValue(postAuth);
			request.setPostValueHead(substringBeforeAt(postAuth));
		}
		request.setToken(SdkConfig.token);

		request.setUserName(CallerSettings.getInstance().getUserName());
		request.setAppKey(SdkConfig.appKey);
		request.setDebug(SdkConfig.debug);
		request.setSdkVersion(PgyerSDKManager.getSdkVersion());
		// Used memory is sampled once per record; the typed builders copy this sample into the
		// payload data.
		request.getValue().setValue(DeviceInfo.getUsedMemory());
		// The same object is attached, not a copy, and it is logged only in debug mode.
		if (getUserData() != null) {
			SdkConfig.log("userData---->>>>", "" + getUserData());
			request.setUserData(getUserData());
		}
		return request;
	}


	/**
	 * 构造一个基础数据
	 */
	public static SendData buildData(int code, Payload base) {

		// The 32-character id from the utility class.
		String idString = Utils.createId();

		// base and its data are used below without checks, so both must be non-null.
		SendData request = buildBaseData();

		request.setId(idString);
		// The record's code comes from the argument, while the copy direction below follows the
		// payload's own code.
		request.setCode(code);
		// For any code except 1281, the value is copied from the request into base. For 1281 it is
		// copied from base into the request.
		if (base.getCode() != 1281) {
			// e.g. payload code 256: the data's value becomes this record's memory sample.
			base.getData().setValue(request.getValue().getValue());
		} else {
			// e.g. payload code 1281 with data value 2.5: the record's value becomes 2.5 and the
			// sample is replaced.
			request.getValue().setValue(base.getData().getValue());
		}
		// The caller's Payload is stored as it is, so later changes to it show in the record.
		request.setPayload(base);

		// The callback field is read once into a local so that the null check and the call see the
		// same value.
		TestDataCallback testDataCallback = PgyerSDKManager.testDataCallback;
		if (testDataCallback != null) {
			// Runs before return; an exception from the callback or from the encoding stops the
			// build.
			testDataCallback.onTestData(CodecUtils.toJson(request));
		}
		return request;
	}

	/**
	 * 长数据构造
	 */
	public static SendData buildLongData(long time) {

		String idString = Utils.createId();

		SendData request = buildBaseData();

		// Long data uses code 1024 on both the request and its payload.
		request.setCode(1024);
		request.getPayload().setCode(1024);

		PayloadData longData = new PayloadData();
		longData.setTime(time);
		longData.setValue(request.getValue().getValue());
		request.getPayload().setData(longData);
		request.setId(idString);
		// Unlike the other two builders, long data is not passed to the test callback.
		return request;
	}

	/**
	 * 构建异常数据
	 *
	 * @param throwable 异常
	 */
	public static SendData buildExceptionData(Throwable throwable) {

		String idString = Utils.createId();

		SendData request = buildBaseData();

		request.setId(idString);
		// Exception data uses code 256 on both the request and its payload.
		request.setCode(256);
		request.getPayload().setCode(256);

		PayloadData exceptionData = new PayloadData();
		String message;
		//当能获取到message的时候
		if (!TextUtils.isEmpty(throwable.getLocalizedMessage())) {
			message = throwable.getLocalizedMessage();
		} else {
			if (Utils.getInstance().getStackTrace(throwable) == null) return null;

			// With no message, the first line of the printed trace is used instead; if it has no
			// line break, at most its first 999 characters are used.
			String stackMessage = Utils.getInstance().getStackTrace(throwable).toString();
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
		exceptionData.setMessage(message);
		// If no frame's class name matches, the top frame (index 0) is reported.
		int i = 0;
		if (throwable.getStackTrace().length > 0) {
			for (int j = 0; j < throwable.getStackTrace().length; j++) {
				// Picks the first frame whose class name contains the app's package name, so a
				// trace that passes through library code still points at app code.
				if (throwable.getStackTrace()[j].getClassName().contains(request.getDevice().getPackageName())) {
					i = j;
					break;
				}
			}
			// Only runs for a non-empty trace, so an empty trace leaves class and line unset.
			exceptionData.setClassName(throwable.getStackTrace()[i].getClassName());
			exceptionData.setLine(throwable.getStackTrace()[i].getLineNumber());
		}
		// The full trace is kept apart from the shortened message.
		exceptionData.setStack(Utils.getInstance().getStackTrace(throwable).toString());
		exceptionData.setValue(request.getValue().getValue());

		request.getPayload().setData(exceptionData);

		TestDataCallback testDataCallback = PgyerSDKManager.testDataCallback;
		if (testDataCallback != null) {
			testDataCallback.onTestData(CodecUtils.toJson(request));
		}
		return request;
	}

	/**
	 * 将@前的字符返回
	 */
	public static String substringBeforeAt(String url) {
		// "abc@xyz" returns "abc". Null, empty or '@'-free input is returned unchanged.
		if (!TextUtils.isEmpty(url) && url.contains("@")) {
			// The first '@' is used, so "a@b@c" returns "a".
			int index = url.indexOf("@");
			return url.substring(0, index);
		}
		return url;
	}

	public static void setUserData(Object userData) {
		// Static, so it applies to every later build until it is replaced; setting null stops the
		// attaching.
		SendDataFactory.userData = userData;
	}

	/**
	 * 构建检查应用版本的请求地址
	 */
	public static String buildCheckVersionUrl() {

		VersionCheckState.checked = false;

		// Values are appended exactly as stored. The channel key is added only when non-empty.
		StringBuilder sb = new StringBuilder();
		sb.append("?_api_key=");
		// A null setting is appended as the text "null".
		sb.append(SdkConfig.apiKey);
		sb.append("&");
		sb.append("token=");
		sb.append(SdkConfig.token);
		sb.append("&buildVersion=");
		sb.append(DeviceInfo.getBuildVersion());

		if (!TextUtils.isEmpty(SdkConfig.channelKey)) {
			// Logged through Log.d directly, not through SdkConfig.log, so it prints even when
			// debug is off.
			Log.d(TAG, "current channel key is " + SdkConfig.channelKey);
			sb.append("&channelKey=");
			sb.append(SdkConfig.channelKey);
		} else {
			Log.d(TAG, "current channel key is null");
		}
		// The query begins with '?', so it is appended directly to the fixed base address.
		return "https://www.lantevan.com/apiv2/app/check" + sb.toString();
	}

	public static Object getUserData() {
		return userData;
	}
}
