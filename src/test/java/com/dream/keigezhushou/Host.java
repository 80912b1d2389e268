package com.dream.keigezhushou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.activity.GuideActivity;
import com.dream.keigezhushou.Activity.activity.LaunchActivity;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * What Robolectric, as the app's host, must be told (the backend, the service that bindService reaches), and
 * the way a user gets to a screen: from the launcher, through the screens the app opens.
 */
public final class Host {

    private static Backend backend;

    private Host() {
    }

    /**
     * On a device SystemClock.sleep waits; Robolectric's moves its clock on instead, so the screens' position loops
     * (sleep 200 ms, while playing) would run songs to their end at once. Every test has it (robolectric.properties).
     */
    @Implements(SystemClock.class)
    public static class DeviceSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The device's geocoder: every fix is in 深圳市 (robolectric.properties). */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳市");
            return Collections.singletonList(address);
        }
    }

    /**
     * Alipay: the stand-in (stubs/java) answers unpaid; while a test sets paid, the user has paid and Alipay
     * answers 9000 (robolectric.properties). The test sets it back.
     */
    @Implements(value = PayTask.class, isInAndroidSdk = false)
    public static class Alipay {
        public static boolean paid;
        @RealObject
        private PayTask task;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            return paid ? Collections.singletonMap("resultStatus", "9000")
                    : reflector(Stand.class, task).payV2(orderInfo, isShowPayLoading);
        }

        @ForType(PayTask.class)
        interface Stand {
            @Direct
            Map<String, String> payV2(String orderInfo, boolean isShowPayLoading);
        }
    }

    /** The device's last location fix: in 深圳市, where the seed has venues. */
    public static void fixInShenzhen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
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

    /** Logs the seed user in as the app stores a login (LoginActivity → Login2Activity): the user, and isLogin. */
    public static UserBean logIn(String id) {
        Context app = RuntimeEnvironment.getApplication();
        UserBean user = JsonParse.getFromJson(new Gson().toJson(backend().user(id)), UserBean.class);
        PrefUtils.setObjectToShare(app, user);
        PrefUtils.putBoolean(app, "isLogin", true);
        return user;
    }

    /**
     * Creates PlayService and hands its binder to every bindService for it, as Android would. The device plays
     * any audio it is given: a source no test described (a late reply to an earlier test's request among them)
     * gets a 200 s track.
     */
    public static PlayService playService() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        // as on a device's start, no local song is loaded yet: PlayService loads them on a thread that first empties
        // the list, and a list left by the test before could be emptied between its onCreate's size check and read
        MusicUtils.sMusicList.clear();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class), service.onBind(new Intent(app, PlayService.class)));
        return service;
    }

    /** Every text under the view, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** True once every request sent so far has its reply (a reply is then queued on the main looper). */
    public static boolean answered() {
        return OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0;
    }

    /**
     * Waits until the stand-in has answered everything and stayed idle for 400 ms, the replies and pictures handed
     * on (Picasso hands pictures on in batches 200 ms apart): each test ends with it, since a reply or picture on
     * its way would land while Robolectric sets up the next test.
     */
    public static void settle() {
        long[] idle = {System.currentTimeMillis()};
        await(() -> {
            if (!answered() || backend().busy()) idle[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - idle[0] >= 400;
        });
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

    /**
     * ButterKnife takes a tap only after a runnable it posts on the last tap has run; the looper is reset
     * between tests, so a test that ended right after a tap would leave every later tap swallowed.
     */
    public static void releaseTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's start: the launcher, the guide on a first start (left through "立即体验"), then the main screen. */
    public static <T extends Activity> T start() {
        releaseTaps();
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
