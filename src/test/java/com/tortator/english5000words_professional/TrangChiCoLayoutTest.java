/*
 * Checks that each simpler screen opens with its own layout, found by one view id from it. It also
 * checks that a SquareImageView measures its height from its width alone.
 */
package com.tortator.english5000words_professional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrangChiCoLayoutTest {

    /**
     * Builds and sets up the activity, then returns the view with the given id, or null if that
     * layout lacks it.
     */
    static View mo(Class<? extends Activity> trang, int id) {
        return Robolectric.buildActivity(trang).setup().get().findViewById(id);
    }

    @Test
    public void cacTrangMoVoiLayoutCuaNo() {
        assertNotNull(mo(RePort.class, R.id.txtThongBaoDiem));
        assertNotNull(mo(SettingPage.class, R.id.buttonReset));
        assertNotNull(mo(TestDiaLog.class, R.id.textViewChiTiet1));
        assertNotNull(mo(DongNgonNgu.class, R.id.textViewTenQuocGia));
        assertNotNull(mo(DongTuVungNote.class, R.id.imageViewNote));
        // Only the content root is checked for DongTuVung, which shows only that it opens at all.
        assertNotNull(mo(DongTuVung.class, android.R.id.content));
    }

    @Test
    public void squareImageViewCaoBang132PhanTramRong() {
        SquareImageView hinh = new SquareImageView(Robolectric.buildActivity(TrangMoreApp.class).get());
        hinh.measure(View.MeasureSpec.makeMeasureSpec(301, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(301, hinh.getMeasuredWidth());
        // Example: 301 × 1.32 = 397.32, reported as 397; the exact height spec of 100 is not used.
        assertEquals(397, hinh.getMeasuredHeight());
    }
}
