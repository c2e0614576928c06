/*
 * Drives the bridge jobs that go through the backend server Host starts: paying through the Alipay
 * and WeChat SDK classes, picking and uploading photos, and checking for and downloading an
 * update. Each test builds its own Host, and every answer is compared as the exact javascript:
 * callback URL the page last loaded.
 */
package org.mitano.xzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.baijiahulian.common.crop.PhotoPickerActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mitano.xzb.wxapi.WXPayEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * Order JSON as the page sends it, with orderPrice filled in by String.format; a price of "0"
     * is what the server refuses in the WeChat test.
     */
    private static final String ORDER = "{\"orderName\":\"房费\",\"orderDescription\":\"一晚\",\"orderPrice\":\"%s\",\"orderCode\":\"A1\"}";
    private static final String PAID = "{\"success\":true,\"msg\":\"支付成功\"}";
    private static final String UNPAID = "{\"success\":false,\"msg\":\"支付失败\"}";
    private Host host;

    /**
     * Stops this test's server and resets the static pay answers to the unpaid ones (6001 and -2),
     * which would otherwise carry into the next test in the same JVM.
     */
    @After
    public void stop() {
        host.server.stop();
        PayTask.setResultStatus("6001");
        WXAPIFactory.answerPayWith(-2);
    }

    @Test
    public void aliPayJSAnswersWhatAlipayAnswers() throws Exception {
        host = new Host();
        // With PayTask's default status, the page is answered unpaid under the id it passed.
        assertEquals(Host.callbackUrl(UNPAID, "a1"), host.callback("aliPayJS", String.format(ORDER, "99.5"), "a1"));
        // A 9000 status must produce the paid reply.
        PayTask.setResultStatus("9000");
        assertEquals(Host.callbackUrl(PAID, "a2"), host.callback("aliPayJS", String.format(ORDER, "99.5"), "a2"));
    }

    @Test
    public void wxPayJSAnswersWhatWeChatAnswersOrTheServersRefusal() throws Exception {
        host = new Host();
        // WeChat answering -2, the reset value, gives unpaid, and 0 gives paid.
        assertEquals(Host.callbackUrl(UNPAID, "w1"), wxPay("w1"));
        WXAPIFactory.answerPayWith(0);
        assertEquals(Host.callbackUrl(PAID, "w2"), wxPay("w2"));
        // The server's refusal must be the first change the await sees, before any WeChat activity
        // is started, so a zero price gets the refusal message straight back.
        assertEquals(Host.callbackUrl("{\"success\":false,\"msg\":\"订单金额无效\"}", "w3"),
                host.callback("wxPayJS", String.format(ORDER, "0"), "w3"));
    }

    /**
     * Plays the WeChat round trip. The first await returns the Intent MainActivity started, which
     * is fed to WXPayEntryActivity as its launching intent; that activity's broadcast must then
     * reach MainActivity, and the second await waits for the page's callback.
     */
    private String wxPay(String jsUUID) throws Exception {
        String lastUrl = host.web.getLastLoadedUrl();
        host.call("wxPayJS", String.format(ORDER, "99.5"), jsUUID);
        Intent answer = host.await(lastUrl);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        // Compares against the URL from before the call, so it returns as soon as the page
        // receives any new callback.
        host.await(lastUrl);
        return host.web.getLastLoadedUrl();
    }

    @Test
    public void showChooseImagesUploadsThePickedPhotos() throws Exception {
        host = new Host();
        // Both picked photos must be stored directly under the store root, each non-empty, and
        // each stored file name must appear quoted in the callback.
        String callback = pick("showChooseImages", "i1", 2);
        File[] stored = host.store.toFile().listFiles();
        assertEquals(2, stored.length);
        for (File image : stored) {
            assertTrue(image.length() > 0);
            assertTrue(callback, callback.contains("\"" + image.getName() + "\""));
        }
    }

    @Test
    public void uploadHeadUploadsOnePhotoUnderTheUser() throws Exception {
        host = new Host();
        // "42" goes before the jsUUID and becomes the folder the head photo lands in; of the two
        // photos picked, only one is uploaded.
        String callback = pick("uploadHead", "h1", 2, "42");
        File[] stored = host.store.resolve("42").toFile().listFiles();
        assertEquals(1, stored.length);
        assertTrue(callback, callback.contains("[\"" + stored[0].getName() + "\"]"));
        // An empty user id gets the failure reply.
        assertEquals(Host.callbackUrl("{\"success\":false,\"msg\":\"失败！\"}", "h2"), pick("uploadHead", "h2", 1, ""));
        // Neither picking no photos nor showChooseImages, which stores at the root, may add
        // anything to the 42 folder.
        pick("uploadHead", "h3", 0, "42");
        pick("showChooseImages", "i3", 1);
        assertEquals(1, host.store.resolve("42").toFile().listFiles().length);
    }

    /** Calls the bridge method, then picks that many photos in the picker and returns the page's callback. */
    private String pick(String method, String jsUUID, int photos, String... args) throws Exception {
        String lastUrl = host.web.getLastLoadedUrl();
        // Appends the jsUUID after the method's own arguments, and Host.call then chooses the
        // bridge method by this total count.
        String[] callArgs = new String[args.length + 1];
        System.arraycopy(args, 0, callArgs, 0, args.length);
        callArgs[args.length] = jsUUID;
        host.call(method, callArgs);
        // The Intent MainActivity started for the picker becomes the picker's own launching
        // intent.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, host.await(lastUrl)).create().get();
        // The picker must ask the system for content; this Intent is later answered as if a
        // gallery had returned the photos.
        Intent getContent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        ClipData clip = null;
        for (int i = 0; i < photos; i++) {
            // Each photo is a real 40x30 PNG in a temp file, so the upload has bytes to read; with
            // zero photos the clip stays null.
            File photo = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            if (clip == null) {
                // ClipData's constructor needs a first item, so later photos are appended with
                // addItem.
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Robolectric calls the picker's onActivityResult with this result.
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, picked);
        host.await(lastUrl);
        return host.web.getLastLoadedUrl();
    }

    @Test
    public void checkApkUpdateFindsANewerVersionAndUpdateApkDownloadsIt() throws Exception {
        host = new Host();
        assertEquals(Host.callbackUrl("{\"success\":true,\"msg\":\"为您检测到新版本：V1.1\"}", "u1"), host.callback("checkApkUpdate", "u1"));
        host.call("updateApk");
        DownloadManager downloads = (DownloadManager) host.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(host.server.baseUrl() + "apk/xzb1.1.apk"), ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(downloads).getRequest(0))).getUri());
    }

    @Test
    public void checkApkUpdateWithNoNewerVersion() throws Exception {
        // A single tab-separated client row with code 1 and name 1.0, the same as the app's own
        // version in getVersionName's reply, so nothing counts as newer.
        Path versions = Files.createTempFile("versions", ".tsv");
        Files.writeString(versions, "client\t1\t1.0\t首个版本\txzb1.0.apk\n");
        host = new Host(versions);
        assertEquals(Host.callbackUrl("{\"success\":false,\"msg\":\"暂无新版本！\"}", "u2"), host.callback("checkApkUpdate", "u2"));
    }
}
