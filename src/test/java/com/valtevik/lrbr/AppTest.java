package com.valtevik.lrbr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.activity.FirstActivity;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.api_climate.ApiClimate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, which serves a copy of the tests'
 * own data (test resources, folder "race") on the port that Constants names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Long enough for one tick of the app's 2 s polling timers, and the answers it waits for.
     */
    public static final long POLL = 3000;

    /**
     * One server for all the tests of a class.
     */
    private static StubServer server;
    /**
     * The folder the server reads on each request; a test may change it.
     */
    public static Path data;

    @BeforeClass
    public static void startServer() throws Exception {
        Path race = Paths.get(AppTest.class.getResource("/race").toURI());
        // A fresh copy, so a test that changes the data leaves the resources as they were.
        data = Files.createTempDirectory("race");
        try (Stream<Path> files = Files.walk(race)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk lists a folder before its contents, so each target folder exists
                // before its files arrive. The root maps to data itself, an empty folder that
                // REPLACE_EXISTING lets the copy replace.
                Files.copy(file, data.resolve(race.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Before any test: the application asks the server for its data as it is created.
        server = new StubServer(new URL(Constants.SERVER_URL).getPort(), data.toFile());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test stands for a new process of the app, so the clients that live as long as the
     * process go with the old one.
     */
    @After
    public void endProcess() throws Exception {
        // These field names must match those in Api and ApiClimate, or getDeclaredField throws
        // NoSuchFieldException.
        for (Class<?> client : new Class<?>[]{Api.class, ApiClimate.class}) {
            Field queue = client.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(null)).stop();
            Field instance = client.getDeclaredField("instance");
            instance.setAccessible(true);
            // With the instance cleared, the next test builds its client anew.
            instance.set(null, null);
        }
    }

    /**
     * Lets the app run for the given time: its timers tick in real time, and the tasks that they,
     * Volley and the views post to the main thread run as they come.
     */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The sleep gives Volley's and the server's threads real time. idleFor then moves the
            // main looper's clock by the same 20 ms, so delayed tasks come due. POLL makes about
            // 150 steps.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Pulls the list down, as a user's drag that starts a refresh does.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // A private field of the support library's SwipeRefreshLayout. Calling the listener
        // directly starts the refresh without the spinner's own state.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Starts the app from its launcher, which opens the dashboard.
     */
    public static DashboardActivity launch() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The dashboard is built from the intent the launcher sent, so it gets the launcher's
        // extras.
        Intent next = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }
}
