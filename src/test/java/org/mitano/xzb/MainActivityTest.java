/*
 * Checks MainActivity directly: page loading and the start overlay, bridge calls answered on the
 * device itself (media, version, cache, map, share and date picker), the back key, tel links, and
 * Alipay result parsing. Every test gets a fresh Host in @Before, and @After stops its server.
 * Callbacks are compared as the exact javascript: URL.
 */
package org.mitano.xzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mitano.xzb.pay.PayResult;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The expected reply both for an unparseable coordinate string and for a map app that cannot
     * be started.
     */
    private static final String MAP_FAILED = "{\"success\":false,\"msg\":\"未安装高德地图，请下载安装！\"}";
    private Host host;

    @Before
    public void start() throws Exception {
        host = new Host();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void startLoadsThePageFromServerUrlAndHidesTheOverlayOncePageFinished() {
        // Pausing and resuming must not reload the page: the last URL is still the initial
        // index.html.
        host.controller.pause().resume();
        assertEquals(host.server.baseUrl() + "index.html", host.web.getLastLoadedUrl());
        assertNotNull(host.web.getJavascriptInterface("app"));
        View ivStart = host.activity.findViewById(R.id.ivStart);
        // Three seconds without onPageFinished must leave the overlay visible, so time alone does
        // not hide it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, ivStart.getVisibility());
        host.finishPage();
        // Once the page finishes, the overlay must be GONE within three more seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, ivStart.getVisibility());
    }

    @Test
    public void playMP3PlaysTheAsset() throws Exception {
        host.call("playMP3", "p1");
        // Works only because Host registered the asset's media info, and mediaPlayer must be
        // visible to this package.
        assertTrue(host.activity.mediaPlayer.isPlaying());
    }

    @Test
    public void getVersionNameAnswersTheManifestsVersionUnderItsOwnId() throws Exception {
        String version = "{\"success\":true,\"result\":{\"versionCode\":1,\"versionName\":\"1.0\"},\"msg\":\"成功！\"}";
        assertEquals(Host.callbackUrl(version, "v1"), host.callback("getVersionName", "v1"));
        // Two calls made back to back must each be answered under their own id. Running one task
        // at a time catches each callback URL before the next one overwrites it, and the loop
        // stops after both answers or about five seconds, comparing them as a set so order does
        // not matter.
        String lastUrl = host.web.getLastLoadedUrl();
        Set<String> answers = new HashSet<>();
        host.call("getVersionName", "v2");
        host.call("cleanCache", "c2");
        for (int i = 0; i < 250 && answers.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (!lastUrl.equals(host.web.getLastLoadedUrl())) {
                lastUrl = host.web.getLastLoadedUrl();
                answers.add(lastUrl);
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(Host.callbackUrl(version, "v2"),
                Host.callbackUrl("{\"success\":true,\"msg\":\"清除成功！\"}", "c2"))), answers);
    }

    @Test
    public void cleanCacheDeletesTheDownloadedFiles() throws Exception {
        // A file in the app's external Downloads folder, named like a downloaded update, must be
        // deleted by cleanCache.
        File downloaded = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "xzb1.1.apk");
        assertTrue(downloaded.createNewFile());
        assertEquals(Host.callbackUrl("{\"success\":true,\"msg\":\"清除成功！\"}", "c1"), host.callback("cleanCache", "c1"));
        assertFalse(downloaded.exists());
    }

    @Test
    public void openMapLoadNavigatesInTheMapAppOrAnswersTheError() throws Exception {
        // Valid coordinates start the map app by its package, with lng sent as the lon query
        // parameter.
        host.call("openMapLoad", "{\"lat\":39.9,\"lng\":116.4}", "m1");
        Intent navigation = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertEquals("39.9", navigation.getData().getQueryParameter("lat"));
        assertEquals("116.4", navigation.getData().getQueryParameter("lon"));

        assertEquals(Host.callbackUrl(MAP_FAILED, "m2"), host.callback("openMapLoad", "not json", "m2"));
        // From here on, starting an app that nothing resolves fails, as when the map app is not
        // installed, and the valid call must then get the failure reply.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(Host.callbackUrl(MAP_FAILED, "m3"), host.callback("openMapLoad", "{\"lat\":39.9,\"lng\":116.4}", "m3"));
    }

    @Test
    public void wxShareHandsTheLinkToAChatOrTheTimeline() throws Exception {
        for (String type : new String[]{"0", "1"}) {
            // Types "0" and "1" become the scene extra, and each share Intent must carry the link
            // and a non-empty thumbnail.
            host.call("wxShare", type, "https://example.org/hotel", "s" + type);
            Intent share = shadowOf(host.activity).getNextStartedActivity();
            assertEquals("com.tencent.mm", share.getPackage());
            assertEquals(Integer.parseInt(type), share.getIntExtra("scene", -1));
            assertEquals("https://example.org/hotel", share.getStringExtra("webpageUrl"));
            assertTrue(share.getByteArrayExtra("thumbData").length > 0);
        }
    }

    @Test
    public void gotoDatePickerActivityAnswersThePickedDates() throws Exception {
        host.call("gotoDatePickerActivity", "d1");
        // The date screen is started for a result, and the test plays it by building
        // DatePickerActivity with that same Intent.
        Intent request = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, request).setup().get();
        ((DatePicker) picker.findViewById(R.id.dpBegin)).updateDate(2026, 11, 24);
        ((DatePicker) picker.findViewById(R.id.dpEnd)).updateDate(2027, 0, 2);
        // updateDate months are 0-based, so (2026, 11, 24) and (2027, 0, 2) come back as
        // 2026-12-24 and 2027-01-02.
        picker.findViewById(R.id.btnConfirm).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's code 2100 and intent to MainActivity, whose answer is already loaded
        // when this returns, so no await is needed.
        shadowOf(host.activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Host.callbackUrl("{\"success\":true,\"result\":{\"beginDate\":\"2026-12-24\",\"endDate\":\"2027-01-02\"},\"msg\":\"成功！\"}", "d1"),
                host.web.getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackInTheWebViewWhenItCan() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        host.web.setCanGoBack(true);
        // With a back history, the key is consumed and goBack is called once.
        assertTrue(host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, host.web.getGoBackInvocations());
        host.web.setCanGoBack(false);
        // Without a back history, goBack is not called again, so the count stays at 1.
        host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, host.web.getGoBackInvocations());
    }

    @Test
    public void telLinkOpensTheDialer() {
        // A tel: link opens the dialer and returns true, while a plain http URL returns false so
        // the WebView loads it itself.
        assertTrue(host.web.getWebViewClient().shouldOverrideUrlLoading(host.webView, "tel:02388886666"));
        Intent dial = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02388886666", dial.getDataString());
        assertFalse(host.web.getWebViewClient().shouldOverrideUrlLoading(host.webView, "http://127.0.0.1/a.html"));
    }

    @Test
    public void payResultParsesAlipaysAnswer() {
        // Each value is wrapped in braces, and the result's inner text is kept as it is, quotes
        // and & included.
        PayResult paid = new PayResult("resultStatus={9000};result={out_trade_no=\"A1\"&success=\"true\"};memo={}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"A1\"&success=\"true\"", paid.getResult());
        // Empty input leaves both fields null.
        PayResult empty = new PayResult("");
        assertEquals(null, empty.getResultStatus());
    }
}
