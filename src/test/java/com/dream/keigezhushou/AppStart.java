package com.dream.keigezhushou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.activity.GuideActivity;
import com.dream.keigezhushou.Activity.activity.LaunchActivity;
import com.dream.keigezhushou.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): with the backend stand-in running, starts the app as its users do, through the
 * manifest's launcher. On a first start that is the guide, left through "立即体验"; then the main screen. It
 * prints each screen's visible texts and writes the main screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @Test
    public void start() throws Exception {
        Host.playService();
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity activity = open(shadowOf(launcher).getNextStartedActivity());
        if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).findViewById(R.id.btn_experience).performClick();
            activity = open(shadowOf(activity).getNextStartedActivity());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG target/start.png " + root.getWidth() + "x" + root.getHeight());
    }

    /** Starts the screen the intent names, lets 3 s pass (its requests to the backend come back), prints its texts. */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println("SCREEN " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
