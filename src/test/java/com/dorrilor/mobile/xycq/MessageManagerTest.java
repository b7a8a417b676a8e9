/*
 * Message handling once the game runs. The @Before puts alice's first small account in game, then
 * each test sends messages as the page would. It checks GameTool and TAG logs, H5 replies, toasts,
 * cached files, the clipboard and started activities.
 */
package com.dorrilor.mobile.xycq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.common.Constant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the game page sends once a small account has entered the game. */
public class MessageManagerTest extends AppTestBase {

    @Before
    public void inGame() {
        start(0x20000);
        // Every test here starts from a game that has already been entered.
        login();
    }

    @Test
    public void logMessages() {
        send("sendToNative", "a");
        send("@onState", "b");
        send("@onError", "c");
        send("@onJSError", "d");
        send("10001", "{\"roleName\":\"hero\",\"level\":\"3\",\"url\":\"res/a.png\"}");
        send("10002", "");
        String log = logs("GameTool");
        // Each log message comes back as "Get id: payload", and 10001 joins the role name, level
        // and url with commas.
        assertTrue(log.startsWith("Get sendToNative: a\nGet @onState: b\nGet @onError: c\nGet @onJSError: d\nhero,3,res/a.png\n"));
        // 10002 leads to the line that GameTool.printNativePath writes.
        assertTrue(log.contains("preloadPath: " + APPConfig.ins.getAPP_preloadPath()));
    }

    @Test
    public void versionCheckDropsCacheOnlyForNewVersion() throws IOException {
        File cached = new File(APPConfig.ins.getAPP_preloadPath(), "game.js");
        // The first version differs from the stored one, so the still-absent cache is dropped and
        // 1.0.2 is stored.
        send("ReqGetVersion", "1.0.2");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        // The same version again keeps the file; 1.0.3 differs and deletes the whole preload tree.
        send("ReqGetVersion", "1.0.2");
        assertTrue(cached.exists());
        send("ReqGetVersion", "1.0.3");
        assertFalse(cached.exists());
        // An empty version is answered with a fixed message instead of a version.
        send("ReqGetVersion", "");
        // Every ReqGetVersion gets exactly one ResVersionFinish, whether or not the cache was
        // dropped.
        assertTrue(h5().endsWith("ResVersionFinish: 1.0.2\nResVersionFinish: 1.0.2\nResVersionFinish: 1.0.3\nResVersionFinish: 版本号空的\n"));
    }

    @Test
    public void olderAppThanTheGameBaseAsksForNewApp() throws IOException {
        new File(APPConfig.ins.getAPP_preloadPath()).mkdirs();
        try (FileWriter base = new FileWriter(APPConfig.ins.getAPP_preloadPath() + "config.json")) {
            // A base version of 5, above the app's own, makes getIsNeedLoadNewAPP true; the reply
            // 1_5 pairs the app's 1 with the base's 5.
            base.write("{\"baseVersion\":5}");
        }
        send("ReqGetVersion", "");
        assertEquals("请下载最新游戏客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(h5().endsWith("ResNeedLoadNewAPP: 1_5\nResVersionFinish: 版本号空的\n"));
    }

    @Test
    public void inGameVersionGoesIntoNextGameUrlUntilCleared() {
        // 1009 stores 7; after a logout and a new login, the new game URL carries it.
        send("1009", "7");
        send("1003", "");
        login();
        assertTrue(h5().contains("&ingameVersion=7"));
        // 1025 clears every stored version, the in-game one included.
        send("1025", "");
        assertEquals("", APPVersion.ins.getIngameVersion());
    }

    @Test
    public void rolesOfEachTypeAreUploaded() {
        String role = "{\"roleId\":\"88\",\"roleName\":\"hero\",\"level\":5,\"sid\":\"12\",\"serverName\":\"s12\"}";
        for (String msgId : new String[]{"1002", "1004", "1001", "1005", "1008"}) {
            send(msgId, role);
        }
        // roleId 无 and level -1 are sent as 0, an empty sid fails, and the bare roleId message
        // adds no line.
        send("1004", "{\"roleId\":\"无\",\"roleName\":\"new\",\"level\":-1,\"sid\":\"12\",\"serverName\":\"s12\"}");
        send("1004", "{\"roleId\":\"88\",\"roleName\":\"hero\",\"level\":5,\"sid\":\"\",\"serverName\":\"s12\"}");
        send("1004", "{\"roleId\":\"88\"}");
        String ok = "上传角色回调: 上传成功：12,88,hero,5\n";
        // 1002 uploads with role name 0, while the other four types upload hero.
        assertEquals("上传角色回调: 上传成功：12,88,0,5\n" + ok + ok + ok + ok
                + "上传角色回调: 上传成功：12,0,new,0\n上传角色回调: 上传失败：区服或角色为空\n", logs("TAG").substring(logs("TAG").indexOf("上传角色回调")));
    }

    @Test
    public void payGoesThroughBillingScreen() {
        String order = "{\"id\":6,\"name\":\"元宝\",\"desc\":\"60元宝\",\"rmb\":45,\"serverName\":\"s12\",\"sid\":\"12\",\"roleName\":\"hero\",\"roleId\":\"88\",\"level\":\"5\"}";
        // An order without price and ids starts no billing screen.
        send("1007", "{\"name\":\"元宝\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A full order opens MCHPayActivity, which answers failure by default; nothing is reported
        // while MonitorInit is false.
        send("1007", order);
        Robolectric.buildActivity(MCHPayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals("支付回调：支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", logs("PayReporter"));

        // With MonitorInit set and the screen told to answer "0", the pay succeeds and rmb 45 is
        // reported as 45.0; the finally resets the static flag for later tests.
        Constant.MonitorInit = true;
        try {
            MCHPayActivity.answerNextWith("0");
            send("1007", order);
            Robolectric.buildActivity(MCHPayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        } finally {
            Constant.MonitorInit = false;
        }
        assertEquals("支付回调：支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("onPay 45.0\n", logs("PayReporter"));
    }

    @Test
    public void copyPutsTextOnClipboard() {
        // 1011 copies its payload to the clipboard word for word.
        send("1011", "邀请码 ABC");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 ABC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openLinkStartsBrowsableView() {
        // 1012 opens its payload as a browsable ACTION_VIEW intent.
        send("1012", "https://localhost/notice?id=1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://localhost/notice?id=1", intent.getDataString());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
