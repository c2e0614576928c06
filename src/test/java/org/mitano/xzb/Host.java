/*
 * Each Host gets a fresh temp store and backend server, and sets the global server.url before
 * building MainActivity, so the activity's first load goes to that server. Tests drive it through
 * call, which invokes a bridge method by reflection, await, which pumps the main looper, and
 * callback, which combines the two. Whoever creates a Host must stop its server.
 */
package org.mitano.xzb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.webkit.WebView;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

/**
 * Plays the host's part for MainActivity under Robolectric: starts the backend stand-in and points
 * server.url at it, tells the media player the asset's length where it stands in the apk, builds
 * MainActivity, finishes its page load and calls the bridge `app` as the page would.
 */
class Host {
    final BackendServer server;
    /**
     * Temp directory the server writes uploads into; tests list it to see what arrived.
     */
    final Path store;
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final WebView webView;
    final ShadowWebView web;

    Host() throws Exception {
        // A relative path, resolved against the directory the tests run in.
        this(Paths.get("stubs/server/versions.tsv"));
    }

    Host(Path versions) throws Exception {
        store = Files.createTempDirectory("xzb-store");
        server = new BackendServer(versions, store);
        // Must come before buildActivity, because the page URL and every AppRestClient request
        // read this property.
        System.setProperty("server.url", server.baseUrl());
        AssetFileDescriptor audio = RuntimeEnvironment.getApplication().getAssets().openFd("audio.mp3");
        // Makes the media key for an asset's file descriptor depend only on its offset, so the key
        // registered below matches the one built when the same asset is later set as a MediaPlayer
        // source.
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getFileDescriptor(), audio.getStartOffset(), audio.getLength()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        audio.close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.wvContent);
        web = shadowOf(webView);
    }

    void finishPage() {
        // Under Robolectric the WebView never finishes loading on its own, so tests fire
        // onPageFinished on the app's client with the last URL.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
    }

    /** Calls the bridge method `name` with string arguments as the page would. */
    void call(String name, String... args) throws Exception {
        Object app = web.getJavascriptInterface("app");
        // Matches by name and argument count only, and every argument is passed as a string.
        for (Method method : app.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // The bridge object's class may not be public, and without this, invoke would
                // refuse access.
                method.setAccessible(true);
                method.invoke(app, (Object[]) args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Idles the main looper until the page gets a new callback or an activity is started, a few seconds at most. */
    Intent await(String lastUrl) throws InterruptedException {
        // 250 rounds of idling plus a 20 ms sleep allow about five seconds before the method gives
        // up with null.
        for (int i = 0; i < 250; i++) {
            // Idling runs work posted to the main thread, such as results from background HTTP
            // threads, while the sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Returns the started Intent, or null when only the URL changed. Each started Intent
            // is consumed from the queue.
            if (started != null || !Objects.equals(lastUrl, web.getLastLoadedUrl())) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The callback that MainActivity gives the page. */
    static String callbackUrl(String messageJson, String jsUUID) {
        // Tests compare this string exactly, so the expected JSON must match the app's output
        // character for character, key order included.
        return "javascript:window.na.callback('" + messageJson + "','" + jsUUID + "')";
    }

    /** Calls `name` and returns the callback that the page gets. */
    String callback(String name, String... args) throws Exception {
        // If no callback arrives within the wait, the old URL comes back unchanged.
        String lastUrl = web.getLastLoadedUrl();
        call(name, args);
        await(lastUrl);
        return web.getLastLoadedUrl();
    }
}
