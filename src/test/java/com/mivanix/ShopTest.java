/*
 * Base for these Robolectric tests. Before each test it takes the application, starts a ShopServer
 * and saves its URL as the site preference. It stops the server after each test. Subclasses poll
 * with await and pop started intents with nextStarted.
 */
package com.mivanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mivanix.API.LinkMaker;
import com.mivanix.AppSetting.pref.Pref;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/** Runs each test against the stand-in shop server on a free 127.0.0.1 port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ShopTest {
    protected Application app;
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick the port, and url() then reports it.
        server = ShopServer.start(0);
        new Pref(app).SetValue(LinkMaker.PREF_SITE, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; false after 5 s. */
    protected boolean await(BooleanSupplier condition) throws InterruptedException {
        // Each of the 250 rounds idles the looper 20 ms and then checks the condition. The 20 ms
        // real sleep gives background threads, such as server replies, time to run.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Each call removes the intent it returns, so repeated calls walk through the started
     * activities and return null when none is left.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
