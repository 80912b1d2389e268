package com.dream.keigezhushou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.activity.GuideActivity;
import com.dream.keigezhushou.Activity.activity.LaunchActivity;

import java.util.function.BooleanSupplier;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What Robolectric, as the app's host, must be told (the backend, the service that bindService reaches), and
 * the way a user gets to a screen: from the launcher, through the screens the app opens.
 */
public final class Host {

    private static Backend backend;

    private Host() {
    }

    /**
     * Starts the backend stand-in on a free loopback port, once, and points the app at it (MyApplication reads
     * keige.backend when it is created, so call this from a test class's @BeforeClass).
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("keige.backend", backend.base());
        }
        return backend;
    }

    /** Creates PlayService and hands its binder to every bindService for it, as Android would. */
    public static PlayService playService() {
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class), service.onBind(new Intent(app, PlayService.class)));
        return service;
    }

    /** Runs the main looper until the condition holds (replies from the backend arrive on it), at most 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts (create, start, resume, visible) the screen that the activity asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's start: the launcher, the guide on a first start (left through "立即体验"), then the main screen. */
    public static <T extends Activity> T start() {
        Activity screen = next(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        if (screen instanceof GuideActivity) {
            screen.findViewById(com.dream.keigezhushou.R.id.btn_experience).performClick();
            screen = next(screen);
        }
        @SuppressWarnings("unchecked")
        T main = (T) screen;
        return main;
    }
}
