package com.example.bzc.myreader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import apistub.ApiServer;

/**
 * Starts a fresh API stand-in for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        System.setProperty(HttpRequest.API_ADDRESS_PROPERTY, server.baseUrl());
        // SharePreferenceUtil caches the preferences of the first application it saw.
        Field cached = SharePreferenceUtil.class.getDeclaredField("sharedPreferences");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @After
    public void stopServer() {
        // ButterKnife takes clicks again only after the main looper has run once more.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(HttpRequest.API_ADDRESS_PROPERTY);
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Lets the requests in flight finish and their results reach the screen. */
    protected void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
