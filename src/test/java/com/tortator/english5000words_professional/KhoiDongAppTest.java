/*
 * Starts TrangMenu under Robolectric with a launcher intent, as the home screen would. It then
 * prints the text of every Button on the content view, and the activity that the menu starts
 * first. On a fresh app state that activity must be TrangGioiThieuMoi.
 */
package com.tortator.english5000words_professional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric launches the launcher activity as Android would, and this prints what
 * the screen shows and the activity it starts next.
 */
@RunWith(RobolectricTestRunner.class)
public class KhoiDongAppTest {

    /**
     * Walks the view tree depth first. It prints Buttons only, and still descends into any Button
     * that is also a ViewGroup.
     */
    static void inNut(View view, StringBuilder out) {
        if (view instanceof Button) {
            out.append("  [").append(((Button) view).getText()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inNut(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void khoiDong() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.tortator.english5000words_professional", TrangMenu.class.getName());
        // setup runs the create, start and resume steps, so anything onCreate starts is already
        // queued.
        TrangMenu menu = Robolectric.buildActivity(TrangMenu.class, launcher).setup().get();
        StringBuilder out = new StringBuilder("Screen " + menu.getClass().getSimpleName() + " shows:\n");
        inNut(menu.findViewById(android.R.id.content), out);
        // Takes the first queued start; if none was started, next is null and the following line
        // throws, failing the test.
        Intent next = shadowOf(menu).getNextStartedActivity();
        out.append("It starts next: ").append(next.getComponent().getShortClassName());
        System.out.println(out);
        assertEquals(TrangGioiThieuMoi.class.getName(), next.getComponent().getClassName());
    }
}
