package com.dalvevan.universal.remote.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvevan.universal.remote.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** TitleView takes its title, colour and icon visibility from the attributes at their styleable indices. */
    @Test
    public void titleViewReadsItsAttributes() {
        TitleView view = new TitleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleName, "My remotes")
                .addAttribute(R.attr.titleColor, "#ffffffff")
                .addAttribute(R.attr.leftImageVisibility, "0")
                .build());
        assertEquals("My remotes", view.getTitleTextView().getText().toString());
        assertEquals(Color.WHITE, view.getTitleTextView().getCurrentTextColor());
        assertEquals(View.GONE, view.getLeftImg().getVisibility());
        assertEquals(View.VISIBLE, view.getRightImg().getVisibility());
    }

    /** Touching the index bar selects the section under the finger; lifting it reports the release. */
    @Test
    public void indexBarReportsTheTouchedSection() {
        IndexBar bar = new IndexBar(activity, null);
        bar.setData(Arrays.asList("#", "A", "B"));
        bar.layout(0, 0, 24, 300);
        List<String> events = new ArrayList<>();
        bar.setIndexChangeListener(new IndexBar.OnIndexChangeListener() {
            @Override
            public void onIndexSelected(int index) {
                events.add("select " + index);
            }

            @Override
            public void onTouchReleased() {
                events.add("release");
            }
        });
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 12, 150));
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 12, 290));
        bar.onTouchEvent(touch(MotionEvent.ACTION_UP, 12, 290));
        assertEquals(Arrays.asList("select 1", "select 2", "release"), events);
    }

    /** A quick tap on the enabled drag pad is a click; once the hold time has passed, a lift is no click. */
    @Test
    public void dragPadTapIsAClickOnlyWithinTheHoldTime() {
        FrameLayout parent = new FrameLayout(activity);
        DragPadView pad = new DragPadView(activity, null);
        parent.addView(pad);
        activity.setContentView(parent);
        List<String> events = new ArrayList<>();
        pad.setOnGestureListener(new DragPadView.OnDragListener() {
            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onMove(int x, int y) {
                events.add("move " + x + "," + y);
            }

            @Override
            public void onRelease() {
                events.add("release");
            }

            @Override
            public void onPress() {
                events.add("press");
            }
        });
        pad.setDragEnabled(true);
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        pad.onTouchEvent(touch(MotionEvent.ACTION_UP, 52, 51));
        assertEquals(Arrays.asList("press", "move 0,0", "release", "click"), events);

        events.clear();
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        pad.onTouchEvent(touch(MotionEvent.ACTION_UP, 50, 50));
        assertEquals(Arrays.asList("press", "move 0,0", "release"), events);
    }
}
