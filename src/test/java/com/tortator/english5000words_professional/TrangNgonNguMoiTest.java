/*
 * Checks the language picker. It lists three languages, with "Tiếng Việt" first. Tapping a row
 * saves its code to myFile.txt and shows a toast. Continue then opens the group grid, or, with
 * nothing chosen, only shows "Error" and starts nothing.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.chamDong;
import static com.tortator.english5000words_professional.TroGiup.docFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrangNgonNguMoiTest {

    static TrangNgonNguMoi trangNgonNgu() {
        return Robolectric.buildActivity(TrangNgonNguMoi.class).setup().get();
    }

    @Test
    public void lietKeNgonNguVaLuuMaKhiCham() throws Exception {
        TrangNgonNguMoi picker = trangNgonNgu();
        ListView list = (ListView) picker.findViewById(R.id.listViewNgonNgu);
        // Three languages in total; the first row is built through the adapter with no recycled
        // view.
        assertEquals(3, list.getAdapter().getCount());
        TextView dong = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textViewTenQuocGia);
        assertEquals("Tiếng Việt", dong.getText().toString());

        // Tapping row 0 writes "vi" to myFile.txt and names the language in a toast.
        chamDong(list, 0);
        assertEquals("vi", docFile("myFile.txt"));
        assertEquals("Your language Tiếng Việt", ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.imageButtonTrangNgonNgu).performClick();
        assertEquals(TrangNhomTuVungNew.class.getName(), batDau(picker).getComponent().getClassName());
        // Continue after a choice opens the group grid and closes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void tiepTucKhiChuaChonBaoLoi() {
        TrangNgonNguMoi picker = trangNgonNgu();
        picker.findViewById(R.id.imageButtonTrangNgonNgu).performClick();
        // Continue without a choice shows "Error" and starts nothing, so batDau returns null.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(null, batDau(picker));
    }
}
