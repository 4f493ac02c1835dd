/*
 * run() first deletes earlier screens and starts MainActivity. It shoots the screen at 300 ms and
 * again after a further 1500 ms. Then, for each step, it performs the action, settles 800 ms,
 * shoots the screen and reports. The steps share the activity controller, the shot counter that
 * numbers the files in the order they were taken, and the set of notifications already printed.
 * That set keeps report() printing only what is new since its last call.
 */
package com.renleria.puzzle.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.activity.compose.ComposeHostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeSet;

import testsupport.Screen;

/**
 * The start command's host (README): starts MainActivity under Robolectric, runs the main looper
 * and the Compose frames, and writes the screen to target/screens after the start and after each
 * step of the "steps" property: tap x y; drag x1 y1 x2 y2; back; wait ms; type TEXT (into the
 * focused field); intent key=value ... (data=URI sets the intent's data), separated by ";". After
 * each step it prints what the app handed to the system: notifications posted and activities
 * started outside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /**
     * Set once in run(). Every step reaches the activity through controller.get().
     */
    private ActivityController<MainActivity> controller;
    /**
     * Becomes the two-digit file prefix, so the files sort in the order the shots were taken.
     */
    private int shots;
    /**
     * Keyed by object identity, so each posted Notification object is printed once.
     */
    private final Set<Notification> posted = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void run() throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        // Screens from earlier runs are removed, so the folder holds only this run's shots.
        for (File old : dir.listFiles()) old.delete();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(300);
        shot(dir, "start");
        settle(1500);
        shot(dir, "started");
        report();
        Screen screen = new Screen(controller);
        // The empty default splits into one empty step, which is skipped. A blank step between two
        // ";" is skipped the same way.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            String[] w = step.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            switch (w[0]) {
                case "tap":
                    // A tap is a touch that starts and ends at the same point.
                    touch(f(w[1]), f(w[2]), f(w[1]), f(w[2]));
                    break;
                case "drag":
                    touch(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
                    break;
                case "back":
                    controller.get().onBackPressed();
                    break;
                case "type":
                    // Takes everything after the first five characters, the word "type" and one
                    // space, so the spacing inside TEXT is kept.
                    screen.type(step.trim().substring(5));
                    break;
                case "wait":
                    // A wait also lets real time pass, so background work can finish.
                    settle(Long.parseLong(w[1]), true);
                    break;
                case "intent":
                    Intent intent = new Intent(controller.get(), MainActivity.class);
                    for (int i = 1; i < w.length; i++) {
                        // Splits at the first "=" only, so a value may itself contain "=". "data"
                        // sets the URI, and every other key becomes a string extra.
                        String[] kv = w[i].split("=", 2);
                        if (kv[0].equals("data")) intent.setData(Uri.parse(kv[1]));
                        else intent.putExtra(kv[0], kv[1]);
                    }
                    // The intent is explicit for MainActivity and is delivered to the running
                    // activity.
                    controller.newIntent(intent);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            settle(800);
            // The step's words joined by "_" name the shot. For example, "tap 100 200" gives
            // "tap_100_200".
            shot(dir, String.join("_", w));
            report();
        }
        // Shows whether the steps ended the activity, for example with back at the root.
        System.out.println("finished: " + controller.get().isFinishing());
    }

    /** Prints the notifications posted and the activities outside the app started since the last call. */
    private void report() {
        MainActivity activity = controller.get();
        for (Notification n : Shadows.shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // add returns false for a notification printed on an earlier call.
            if (!posted.add(n)) continue;
            // The extras printed are those of the intent saved in the notification's content
            // PendingIntent.
            Intent tap = n.contentIntent == null ? null : Shadows.shadowOf(n.contentIntent).getSavedIntent();
            System.out.println("notification: channel=" + n.getChannelId() + " title=" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " text=" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " extras=" + extras(tap));
        }
        Intent started;
        // Drains the started-activity queue. Only intents with no component, or one in another
        // package, are printed.
        while ((started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() == null || !started.getComponent().getPackageName().equals(activity.getPackageName())) {
                System.out.println("started: " + describe(started));
            }
        }
    }

    private static String describe(Intent intent) {
        return "action=" + intent.getAction() + " data=" + intent.getData() + " extras=" + extras(intent);
    }

    private static String extras(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        StringJoiner all = new StringJoiner(", ", "{", "}");
        if (bundle == null) return all.toString();
        // The keys go through a TreeSet so they print in sorted order. A nested Intent is
        // described recursively.
        for (String key : new TreeSet<>(bundle.keySet())) {
            Object value = bundle.get(key);
            all.add(key + "=" + (value instanceof Intent ? "[" + describe((Intent) value) + "]" : value));
        }
        return all.toString();
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    /** Presses at (x1, y1), moves to (x2, y2) in 16 ms steps over 320 ms, and lifts. */
    private void touch(float x1, float y1, float x2, float y2) {
        // Every event shares this down time, so the events form one gesture.
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, x1, y1);
        if (x1 != x2 || y1 != y2) {
            for (int i = 1; i <= 20; i++) {
                // 20 moves of 16 ms each span 320 ms. Each move is interpolated; for example, at i
                // = 10 the pointer is halfway between the two points.
                settle(16);
                send(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20);
            }
        } else {
            // A tap holds the press for 48 ms before lifting.
            settle(48);
        }
        send(down, MotionEvent.ACTION_UP, x2, y2);
    }

    private void send(long down, int action, float x, float y) {
        // The event time is the current clock time, and the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        controller.get().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the main looper, and with it the frames, run for ms of the clock. */
    private static void settle(long ms) {
        settle(ms, false);
    }

    /**
     * As settle(ms); when real, each 16 ms slice also lets 16 ms of real time pass, so that work
     * off the main thread (pictures loading on Dispatchers.IO) gets the time that a wait step names.
     */
    private static void settle(long ms, boolean real) {
        // Advances the clock in 16 ms slices, so a length that is not a multiple of 16 rounds up.
        // For example, 300 gives 19 slices, which is 304 ms.
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (real) {
                try {
                    Thread.sleep(16); // real time: Robolectric's SystemClock.sleep only moves its clock
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching the exception clears.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // A last idle runs whatever became due without moving the clock.
        ShadowLooper.idleMainLooper();
    }

    private void shot(File dir, String name) throws IOException {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // No shot is taken until the content view has a child.
        if (content == null || content.getChildCount() == 0) return;
        // The first child of the content view is cast to ComposeHostView, and its capture gives
        // the PNG bytes.
        ComposeHostView view = (ComposeHostView) content.getChildAt(0);
        // Characters other than letters, digits, "=", ".", "_" and "-" become "_". For example,
        // "type_Hi!" with shots at 3 gives "03-type_Hi_.png".
        File file = new File(dir, String.format("%02d-%s.png", shots++, name.replaceAll("[^A-Za-z0-9=._-]", "_")));
        Files.write(file.toPath(), view.capture());
        System.out.println("screen: " + file);
    }
}
