/*
 * Helpers shared by the screen tests: they recreate the state that earlier screens leave, start
 * the next activity a screen asked for, and read what the user would see. Files go through the
 * application object's private files directory, the same place the app reads them. Activity hops
 * pair batDau, which takes the next recorded started intent, with mo, which checks its class and
 * builds that activity from the intent. Pictures are compared by the colour of one pixel because
 * Picasso loads them asynchronously and wraps the bitmap.
 */
package com.tortator.english5000words_professional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the tests: the state the earlier screens leave, and what a user sees. */
final class TroGiup {

    static Globals globals() {
        // The Robolectric application is the app's own Globals, so the tests read and set its
        // shared state directly.
        return (Globals) RuntimeEnvironment.getApplication();
    }

    static void ghiFile(String ten, String noiDung) throws IOException {
        // MODE_PRIVATE replaces any existing content, so each call leaves exactly noiDung in the
        // file.
        FileOutputStream out = globals().openFileOutput(ten, Context.MODE_PRIVATE);
        out.write(noiDung.getBytes("UTF-8"));
        out.close();
    }

    static String docFile(String ten) throws IOException {
        // Reads the raw bytes from the same files directory that openFileOutput writes to; a
        // missing file throws rather than giving an empty string.
        return new String(Files.readAllBytes(new File(globals().getFilesDir(), ten).toPath()), "UTF-8");
    }

    /** A saved language, read by the intro as the launcher leaves it. */
    static void daChonNgonNgu(String code) throws IOException {
        ghiFile("myFile.txt", code);
        Robolectric.buildActivity(TrangGioiThieuMoi.class).setup();
    }

    /** Taps a row or cell of a list or grid. */
    static void chamDong(AdapterView<?> list, int position) {
        // A real row view from the adapter is passed as the clicked view, and the position doubles
        // as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens a group from the grid, as a tap there does. */
    static TrangTuVungMoi moNhom(String nhom) {
        TrangNhomTuVungNew grid = Robolectric.buildActivity(TrangNhomTuVungNew.class).setup().get();
        // Looks the group up by code, so the test does not depend on the grid's order; with no
        // match nothing is tapped and mo then finds no started intent.
        for (int i = 0; i < grid.mItems.size(); i++) {
            if (grid.mItems.get(i).Code.equals(nhom)) {
                chamDong((AdapterView<?>) grid.findViewById(R.id.gridview), i);
            }
        }
        return mo(grid, TrangTuVungMoi.class);
    }

    /** Starts the next activity that a screen asked for, after checking its class. */
    static <T extends Activity> T mo(Activity from, Class<T> trang) {
        Intent intent = batDau(from);
        if (!intent.getComponent().getClassName().equals(trang.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // Building the activity from the recorded intent passes on the extras the earlier screen
        // put there.
        return Robolectric.buildActivity(trang, intent).setup().get();
    }

    /** The next activity the screen started, skipping the intro that screens open on top. */
    static Intent batDau(Activity from) {
        // Each getNextStartedActivity call takes one intent off the queue, so the intro intents
        // are dropped and a later call sees the next one; null means nothing is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(TrangGioiThieuMoi.class.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    static String chu(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String chu(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void cho(long millis) {
        // Advances the paused main looper's clock and runs the messages due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits up to lan rounds for Picasso, which decodes off the main thread, to set a picture. */
    static boolean choHinh(ImageView view, int lan) throws InterruptedException {
        // Each round sleeps 20 ms of real time for Picasso's worker and then idles the looper for
        // 100 ms so its result gets delivered; with lan 200 the wait is about four seconds at
        // most.
        for (int i = 0; i < lan && !laHinhPicasso(view); i++) {
            Thread.sleep(20);
            cho(100);
        }
        return laHinhPicasso(view);
    }

    static boolean laHinhPicasso(ImageView view) {
        // Matched by simple class name, so any drawable not set by Picasso counts as not loaded.
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Picasso put the named drawable into the view. */
    static void laHinh(ImageView view, String tenDrawable) throws Exception {
        choHinh(view, 200);
        // Colours are compared rather than drawables, since Picasso sets its own wrapper and not
        // the resource's drawable.
        assertEquals(mau(R.drawable.class.getField(tenDrawable).getInt(null)), mau(view.getDrawable()));
    }

    /** The screen asked for this package's store page. */
    static void hoiTrangCuaHang(Activity from) {
        Intent rate = batDau(from);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.tortator.english5000words_professional", rate.getDataString());
    }

    /** The screen opened a chooser to share the app. */
    static void moBangChiaSe(Activity from) {
        Intent share = batDau(from);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The three game buttons of a screen open these three games. */
    static void baNutGame(Activity a, Class<?>... games) {
        int[] nut = {R.id.left_button, R.id.center_button, R.id.right_button};
        for (int i = 0; i < 3; i++) {
            a.findViewById(nut[i]).performClick();
            assertEquals(games[i].getName(), batDau(a).getComponent().getClassName());
        }
    }

    /** A picture's colour: every placeholder is one solid colour at its corner. */
    static int mau(Drawable drawable) {
        // The cast holds for Picasso's drawable, which extends BitmapDrawable, and for plain
        // bitmap drawables.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2);
    }

    static int mau(int drawableId) {
        return BitmapFactory.decodeResource(globals().getResources(), drawableId).getPixel(2, 2);
    }
}
