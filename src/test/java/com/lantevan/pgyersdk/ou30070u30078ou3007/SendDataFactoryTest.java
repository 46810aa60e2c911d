package com.lantevan.pgyersdk.ou30070u30078ou3007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lantevan.pgyersdk.Oo.O8u3007oO8u300788_2;
import com.lantevan.pgyersdk.Oo.Oo0;
import com.lantevan.pgyersdk.PgyerSDKManager;
import com.lantevan.pgyersdk.u3007O;
import com.lantevan.pgyersdk.u3007ou30070Ou30070O;
import com.lantevan.pgyersdk.u30078u30070.u3007o0u3007o0;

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
        PgyerSDKManager.testDataCallback = sent::add;
        u3007ou30070Ou30070O.〇Ooo = "api-key";
        u3007ou30070Ou30070O.〇O8 = "token-1";
        u3007ou30070Ou30070O.〇O = "app-key";
        u3007ou30070Ou30070O.〇o0〇o0 = "channel-7";
        u3007o0u3007o0 settings = u3007o0u3007o0.〇Ooo();
        settings.Oo0("user-9");
        settings.〇O8("report@lantevan");
        settings.〇o0〇o0("auth@post");
        OOu30078.O8〇oO8〇88((Object) Collections.singletonMap("vip", "yes"));
    }

    @Test
    public void baseRecordCarriesTheAppTheDeviceAndTheSettings() {
        JSONObject record = JSON.parseObject(u3007O.O8〇oO8〇88(OOu30078.O8〇oO8〇88()));
        JSONObject device = record.getJSONObject("device");
        assertEquals("com.ci.dsyspider", device.getString("packageName"));
        assertEquals("1.0", device.getString("versionName"));
        assertEquals("user-9", record.getString("userId"));
        assertEquals("report@lantevan", record.getString("address"));
        assertEquals("report", record.getString("addressHead"));
        assertEquals("auth", record.getString("postValueHead"));
        assertEquals("token-1", record.getString("token"));
        assertEquals("app-key", record.getString("appKey"));
        assertEquals(PgyerSDKManager.getSdkVersion(), record.getString("sdkVersion"));
        assertEquals("yes", record.getJSONObject("userData").getString("vip"));
        assertTrue(record.getJSONObject("value").getFloat("value") > 0);
    }

    @Test
    public void codedRecordCopiesTheValueByItsCodeAndReachesTheCallback() {
        Oo0 payload = payload(512, 7.5f);
        Float recordValue = OOu30078.O8〇oO8〇88(512, payload).O〇〇〇o().〇O8();
        assertEquals(recordValue, payload.〇O8().〇00oOOo());

        JSONObject record = JSON.parseObject(sent.get(0));
        assertEquals(512, record.getIntValue("code"));
        assertTrue(Ou300780Oo0O.O8〇oO8〇88().O8〇oO8〇88(record.getString("id")));

        assertEquals(Float.valueOf(7.5f), OOu30078.O8〇oO8〇88(1281, payload(1281, 7.5f)).O〇〇〇o().〇O8());
    }

    @Test
    public void longRecordCarriesTheTimeUnderCode1024() {
        JSONObject record = JSON.parseObject(u3007O.O8〇oO8〇88(OOu30078.O8〇oO8〇88(1234567L)));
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
        OOu30078.O8〇oO8〇88(withMessage);
        JSONObject data = JSON.parseObject(sent.get(0)).getJSONObject("payload").getJSONObject("data");
        assertEquals(256, JSON.parseObject(sent.get(0)).getIntValue("code"));
        assertEquals("boom", data.getString("message"));
        assertEquals("com.ci.dsyspider.Player", data.getString("className"));
        assertEquals(42, data.getIntValue("line"));
        assertTrue(data.getString("stack").contains("Player.java:42"));

        RuntimeException noMessage = new RuntimeException();
        noMessage.setStackTrace(new StackTraceElement[]{new StackTraceElement("java.util.List", "get", "List.java", 7)});
        OOu30078.O8〇oO8〇88(noMessage);
        data = JSON.parseObject(sent.get(1)).getJSONObject("payload").getJSONObject("data");
        assertEquals("java.lang.RuntimeException", data.getString("message"));
        assertEquals("java.util.List", data.getString("className"));
    }

    @Test
    public void checkVersionAddressCarriesKeysAndTheChannelOnlyWhenSet() {
        com.lantevan.pgyersdk.Ou3007o8ooOou3007.u3007Ooo.〇O = true;
        assertEquals("https://www.lantevan.com/apiv2/app/check?_api_key=api-key&token=token-1&buildVersion=1.0"
                + "&channelKey=channel-7", OOu30078.〇O8());
        assertFalse(com.lantevan.pgyersdk.Ou3007o8ooOou3007.u3007Ooo.〇O);

        u3007ou30070Ou30070O.〇o0〇o0 = null;
        assertFalse(OOu30078.〇O8().contains("channelKey"));
    }

    @Test
    public void utilitiesCountIdsParseTracesFilesAndDigests() throws Exception {
        assertEquals(2, Ou300780Oo0O.O8〇oO8〇88("aaa", "aa"));
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Ou300780Oo0O utils = Ou300780Oo0O.O8〇oO8〇88();
        for (String id : new String[]{Ou300780Oo0O.〇o0〇o0(), Ou300780Oo0O.〇oO(),
                Ou300780Oo0O.O8〇oO8〇88(-1000L), Ou300780Oo0O.O8〇oO8〇88(context)}) {
            assertTrue(id, utils.O8〇oO8〇88(id));
        }
        assertTrue(Ou300780Oo0O.O8〇oO8〇88(context).endsWith(u3007O.〇O8("a1b2c3").substring(0, 16)));
        assertFalse(utils.O8〇oO8〇88("ABCDEF0123456789ABCDEF0123456789"));
        assertEquals(Long.valueOf(12), Ou300780Oo0O.〇O8("12"));
        assertNull(Ou300780Oo0O.〇O8("x"));
        assertEquals(Double.valueOf(1.5), Ou300780Oo0O.〇Ooo("1.5"));
        assertTrue(utils.O8〇oO8〇88(new IllegalStateException("bad")).toString().startsWith("java.lang.IllegalStateException: bad"));

        File file = File.createTempFile("lines", ".txt");
        Files.write(file.toPath(), "one\r\ntwo".getBytes());
        StringBuffer buffer = new StringBuffer();
        utils.O8〇oO8〇88(buffer, file.getPath());
        assertEquals("one\ntwo\n", buffer.toString());
    }

    @Test
    public void cacheIsEmptyUntilInitialisedThenKeepsStrings() {
        u300700oOOo.〇Ooo(u300700oOOo.〇o0〇o0, "lost");
        assertEquals("", u300700oOOo.O8〇oO8〇88(u300700oOOo.〇o0〇o0, "default"));

        u300700oOOo.O8〇oO8〇88(RuntimeEnvironment.getApplication());
        assertEquals("default", u300700oOOo.O8〇oO8〇88(u300700oOOo.〇o0〇o0, "default"));
        u300700oOOo.〇Ooo(u300700oOOo.〇o0〇o0, "uuid-1");
        assertEquals("uuid-1", u300700oOOo.O8〇oO8〇88(u300700oOOo.〇o0〇o0));
    }

    private static Oo0 payload(int code, Float value) {
        O8u3007oO8u300788_2 data = new O8u3007oO8u300788_2();
        data.〇oO(value);
        Oo0 payload = new Oo0();
        payload.O8〇oO8〇88(code);
        payload.O8〇oO8〇88(data);
        return payload;
    }
}
