/*
 * Checks the group grid. It has 33 groups, and tapping one stores the group's names in globals and
 * opens the word screen. Four playback flags are read from LogFile.txt. Home opens the menu, and
 * Back must be pressed twice in quick succession to exit.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.chamDong;
import static com.tortator.english5000words_professional.TroGiup.cho;
import static com.tortator.english5000words_professional.TroGiup.docFile;
import static com.tortator.english5000words_professional.TroGiup.ghiFile;
import static com.tortator.english5000words_professional.TroGiup.globals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrangNhomTuVungNewTest {

    static TrangNhomTuVungNew luoi() {
        return Robolectric.buildActivity(TrangNhomTuVungNew.class).setup().get();
    }

    @Test
    public void luoiCo33NhomVaChamMoTrangTuVung() {
        TrangNhomTuVungNew grid = luoi();
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        // 33 groups; cell 2 is "Animals".
        assertEquals(33, gridView.getAdapter().getCount());
        View o = gridView.getAdapter().getView(2, null, gridView);
        assertEquals("Animals", ((TextView) o.findViewById(R.id.textViewTenNhomTuVung)).getText().toString());

        chamDong(gridView, 2);
        assertEquals(TrangTuVungMoi.class.getName(), batDau(grid).getComponent().getClassName());
        // Tapping stores "animals0vocabulary" in TenNhomTuVung and "Animals" in CodeNhomTuVung, as
        // the fields stand.
        assertEquals("animals0vocabulary", globals().TenNhomTuVung);
        assertEquals("Animals", globals().CodeNhomTuVung);
    }

    @Test
    public void docBonCoTuLogFile() throws Exception {
        // The four values map in order to PlaySound, UsorUk, PlayBinhThuong and XaoTron; "0,0,1,0"
        // gives false, false, true, false.
        ghiFile("LogFile.txt", "0,0,1,0");
        luoi();
        assertFalse(globals()._LogIsPlaySound);
        assertFalse(globals()._LogIsUsorUk);
        assertTrue(globals()._LogIsPlayBinhThuong);
        assertFalse(globals()._LogIsXaoTron);

        // Malformed content makes every flag true and rewrites the file as "1,1,1,1".
        ghiFile("LogFile.txt", "0,x");
        luoi();
        assertTrue(globals()._LogIsPlaySound && globals()._LogIsUsorUk && globals()._LogIsXaoTron);
        assertEquals("1,1,1,1", docFile("LogFile.txt"));
    }

    @Test
    public void homeMoMenuVaBackHaiLanMoiThoat() {
        TrangNhomTuVungNew grid = luoi();
        grid.findViewById(R.id.bntBackHome).performClick();
        assertEquals(TrangMenu.class.getName(), batDau(grid).getComponent().getClassName());

        grid.onBackPressed();
        // The first Back only shows a toast and leaves the grid open.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.isFinishing());
        // Waiting 2100 ms lets the first press lapse, so the next Back counts as a first press
        // again.
        cho(2100);
        grid.onBackPressed();
        assertFalse(grid.isFinishing());
        // A second press soon after the first finishes the grid.
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }
}
