package com.dream.keigezhushou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Robolectric, as the app's host, must be told: the backend, and the service that bindService reaches. */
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
}
