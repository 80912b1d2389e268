package com.dream.keigezhushou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Robolectric, as the app's host, must be told: the service that bindService reaches. */
public final class Host {

    private Host() {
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
