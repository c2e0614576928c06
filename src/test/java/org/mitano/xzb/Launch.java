/*
 * Runs a script of bridge calls against a real MainActivity and prints what each one produces. A
 * call that neither starts an activity nor changes the page prints only its own line, after
 * waiting about five seconds.
 */
package org.mitano.xzb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: mvn -q test -Dtest=Launch -Dcalls=FILE. Each line of FILE is a bridge method's name, then
 * its string arguments, tab-separated; each call is made on `app` and its callback and started Intents printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // From here on, starting an activity that nothing on the device resolves fails, as it
        // would on a device, instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host host = new Host();
        System.out.println("page: " + host.web.getLastLoadedUrl());
        // Fires onPageFinished once, as a device would after loading, before any call is made.
        host.finishPage();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // For example, a line "getVersionName", tab, "v1" calls getVersionName("v1").
            String[] parts = line.split("\t");
            System.out.println("> " + line);
            String lastUrl = host.web.getLastLoadedUrl();
            host.call(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
            // await returns the first Intent, and the loop then drains any other Intents the same
            // call started until the queue gives null.
            for (Intent started = host.await(lastUrl); started != null; started = shadowOf(host.activity).getNextStartedActivity()) {
                System.out.println("started: " + started + " " + started.getExtras());
            }
            // Compared as strings, so an answer identical to the previous URL counts as no
            // callback.
            if (!host.web.getLastLoadedUrl().equals(lastUrl)) {
                System.out.println("callback: " + host.web.getLastLoadedUrl());
            }
        }
        host.server.stop();
    }
}
