package com.dalvevan.universal.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import app.zalvatec.RecordingIrEmitter;

/**
 * The start command (README "Start the app"): launches the manifest's launcher activity under
 * Robolectric, follows every screen it starts while the main looper runs, then prints the screen
 * that shows with its visible texts and writes target/start-screen.png.
 * Run with: mvn -q -B -o test -Dtest=StartApp; add -Dir=true to start on a phone with an IR emitter
 * (RecordingIrEmitter, which prints each transmit).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = RecordingIrEmitter.class)
public class StartApp {

    /** Virtual time the route gets to settle after the last screen started (the ad timeout is 8 s). */
    private static final Duration SETTLE = Duration.ofSeconds(12);

    @Test
    public void start() throws Exception {
        RecordingIrEmitter.present = Boolean.getBoolean("ir");
        // The IR home's endless animations: frames wait for the clock to move (see MainTabsTest).
        ShadowChoreographer.setPaused(RecordingIrEmitter.present);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        Activity shown = null;
        List<String> route = new ArrayList<>();
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            route.add(screen.getSimpleName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
            shown = controller.setup().get();
            intent = null;
            for (long waited = 0; waited < SETTLE.toMillis() && intent == null; waited += 500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent != null && shown.isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Route: " + String.join(" -> ", route));
        System.out.println("Screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Visible texts: " + texts);

        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 2340;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
