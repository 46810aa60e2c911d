/*
 * Tests the report-record builders and their helpers against static state that setUp fills: the
 * SDK context, the config keys, the caller settings and user data. buildData and
 * buildExceptionData also pass the record's JSON to testDataCallback, which setUp points at the
 * sent list, so those tests read the sent text by index. The other builders are checked by
 * serialising their return value. The last tests check the version URL, the id and digest helpers,
 * the file reader and the string cache.
 */
package com.lantevan.pgyersdk.ou30070u30078ou3007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lantevan.pgyersdk.CodecUtils;
import com.lantevan.pgyersdk.Oo.Payload;
import com.lantevan.pgyersdk.Oo.PayloadData;
import com.lantevan.pgyersdk.PgyerSDKManager;
import com.lantevan.pgyersdk.SdkConfig;
import com.lantevan.pgyersdk.u30078u30070.CallerSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendDataFactoryTest {
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        PgyerSDKManager.mContext = RuntimeEnvironment.getApplication();
        // Every record handed to the callback lands here as JSON text, with the first one at index
        // 0.
        PgyerSDKManager.testDataCallback = sent::add;
        // The config and settings are static, so each test starts from these values; the version
        // test clears channelKey after this runs.
        SdkConfig.apiKey = "api-key";
        SdkConfig.token = "token-1";
        SdkConfig.appKey = "app-key";
        SdkConfig.channelKey = "channel-7";
        CallerSettings settings = CallerSettings.getInstance();
        settings.setUserId("user-9");
        settings.setAddress("report@lantevan");
        settings.setPostValue("auth@post");
        SendDataFactory.setUserData(Collections.singletonMap("vip", "yes"));
    }

    @Test
    public void baseRecordCarriesTheAppTheDeviceAndTheSettings() {
        JSONObject record = JSON.parseObject(CodecUtils.toJson(SendDataFactory.buildBaseData()));
        JSONObject device = record.getJSONObject("device");
        assertEquals("com.ci.dsyspider", device.getString("packageName"));
        assertEquals("1.0", device.getString("versionName"));
        assertEquals("user-9", record.getString("userId"));
        assertEquals("report@lantevan", record.getString("address"));
        // The heads are the text before the @, so the address set in setUp gives report and the
        // post value gives auth.
        assertEquals("report", record.getString("addressHead"));
        assertEquals("auth", record.getString("postValueHead"));
        assertEquals("token-1", record.getString("token"));
        assertEquals("app-key", record.getString("appKey"));
        assertEquals(PgyerSDKManager.getSdkVersion(), record.getString("sdkVersion"));
        assertEquals("yes", record.getJSONObject("userData").getString("vip"));
        // The record's value field must hold a positive number even though no payload was given.
        assertTrue(record.getJSONObject("value").getFloat("value") > 0);
    }

    @Test
    public void codedRecordCopiesTheValueByItsCodeAndReachesTheCallback() {
        Payload payload = payload(512, 7.5f);
        // buildData copies the payload's value into the record's value, here 7.5, and sends the
        // record.
        Float recordValue = SendDataFactory.buildData(512, payload).getValue().getValue();
        assertEquals(recordValue, payload.getData().getValue());

        JSONObject record = JSON.parseObject(sent.get(0));
        assertEquals(512, record.getIntValue("code"));
        // The id must pass isMd5, which takes 32 lowercase hex characters, as the later check on
        // an upper-case string shows.
        assertTrue(Utils.getInstance().isMd5(record.getString("id")));

        // Code 1281 must carry the value over in the same way.
        assertEquals(Float.valueOf(7.5f), SendDataFactory.buildData(1281, payload(1281, 7.5f)).getValue().getValue());
    }

    @Test
    public void longRecordCarriesTheTimeUnderCode1024() {
        // Code 1024 is set on both the record and its payload, and the time goes into the payload
        // data unchanged.
        JSONObject record = JSON.parseObject(CodecUtils.toJson(SendDataFactory.buildLongData(1234567L)));
        assertEquals(1024, record.getIntValue("code"));
        assertEquals(1024, record.getJSONObject("payload").getIntValue("code"));
        assertEquals(1234567L, record.getJSONObject("payload").getJSONObject("data").getLongValue("time"));
    }

    @Test
    public void exceptionRecordPointsAtTheAppsFrameElseTheTopOne() {
        RuntimeException withMessage = new RuntimeException("boom");
        withMessage.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("java.lang.Thread", "run", "Thread.java", 10),
                new StackTraceElement("com.ci.dsyspider.Player", "play", "Player.java", 42)});
        SendDataFactory.buildExceptionData(withMessage);
        JSONObject data = JSON.parseObject(sent.get(0)).getJSONObject("payload").getJSONObject("data");
        assertEquals(256, JSON.parseObject(sent.get(0)).getIntValue("code"));
        assertEquals("boom", data.getString("message"));
        assertEquals("com.ci.dsyspider.Player", data.getString("className"));
        assertEquals(42, data.getIntValue("line"));
        assertTrue(data.getString("stack").contains("Player.java:42"));

        // Without a message, the exception's class name is used; with no app frame, the top
        // frame's class is reported.
        RuntimeException noMessage = new RuntimeException();
        noMessage.setStackTrace(new StackTraceElement[]{new StackTraceElement("java.util.List", "get", "List.java", 7)});
        SendDataFactory.buildExceptionData(noMessage);
        data = JSON.parseObject(sent.get(1)).getJSONObject("payload").getJSONObject("data");
        assertEquals("java.lang.RuntimeException", data.getString("message"));
        assertEquals("java.util.List", data.getString("className"));
    }

    @Test
    public void checkVersionAddressCarriesKeysAndTheChannelOnlyWhenSet() {
        // Building the URL must clear this flag; it is set first so that the clearing can be seen.
        com.lantevan.pgyersdk.Ou3007o8ooOou3007.VersionCheckState.checked = true;
        assertEquals("https://www.lantevan.com/apiv2/app/check?_api_key=api-key&token=token-1&buildVersion=1.0"
                + "&channelKey=channel-7", SendDataFactory.buildCheckVersionUrl());
        assertFalse(com.lantevan.pgyersdk.Ou3007o8ooOou3007.VersionCheckState.checked);

        SdkConfig.channelKey = null;
        // With no channel, the parameter is left out entirely.
        assertFalse(SendDataFactory.buildCheckVersionUrl().contains("channelKey"));
    }

    @Test
    public void utilitiesCountIdsParseTracesFilesAndDigests() throws Exception {
        // Overlapping matches count: aa is found at index 0 and at index 1 in aaa, giving 2.
        assertEquals(2, Utils.countOccurrences("aaa", "aa"));
        Context context = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID makes the device id checkable: it must end with the first 16 hex
        // characters of that id's MD5.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Utils utils = Utils.getInstance();
        for (String id : new String[]{Utils.createId(), Utils.createRandomId(),
                Utils.createId(-1000L), Utils.createDeviceId(context)}) {
            assertTrue(id, utils.isMd5(id));
        }
        assertTrue(Utils.createDeviceId(context).endsWith(CodecUtils.md5("a1b2c3").substring(0, 16)));
        assertFalse(utils.isMd5("ABCDEF0123456789ABCDEF0123456789"));
        assertEquals(Long.valueOf(12), Utils.parseLong("12"));
        // Text that cannot be parsed gives null rather than an exception.
        assertNull(Utils.parseLong("x"));
        assertEquals(Double.valueOf(1.5), Utils.parseDouble("1.5"));
        assertTrue(utils.getStackTrace(new IllegalStateException("bad")).toString().startsWith("java.lang.IllegalStateException: bad"));

        File file = File.createTempFile("lines", ".txt");
        // Each CRLF line end comes back as a single newline, and the last line gets one too.
        Files.write(file.toPath(), "one\r\ntwo".getBytes());
        StringBuffer buffer = new StringBuffer();
        utils.readFile(buffer, file.getPath());
        assertEquals("one\ntwo\n", buffer.toString());
    }

    @Test
    public void cacheIsEmptyUntilInitialisedThenKeepsStrings() {
        // Before init, the cache drops the write and returns an empty string, not the default
        // passed in.
        PgyerCache.putString(PgyerCache.KEY_UUID, "lost");
        assertEquals("", PgyerCache.getString(PgyerCache.KEY_UUID, "default"));

        PgyerCache.init(RuntimeEnvironment.getApplication());
        // After init, the earlier write is still absent, so the default is returned.
        assertEquals("default", PgyerCache.getString(PgyerCache.KEY_UUID, "default"));
        PgyerCache.putString(PgyerCache.KEY_UUID, "uuid-1");
        assertEquals("uuid-1", PgyerCache.getString(PgyerCache.KEY_UUID));
    }

    private static Payload payload(int code, Float value) {
        PayloadData data = new PayloadData();
        data.setValue(value);
        Payload payload = new Payload();
        payload.setCode(code);
        payload.setData(data);
        return payload;
    }
}
