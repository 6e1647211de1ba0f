/*
 * Checks the intro screen. Opening it marks the app as opened in globals, and Start goes to the
 * language picker or, once a language is saved in myFile.txt, to the group grid, finishing the
 * intro either way. It also checks that Rate, Share and More apps each react, the last one opening
 * TrangMenu.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.ghiFile;
import static com.tortator.english5000words_professional.TroGiup.globals;
import static com.tortator.english5000words_professional.TroGiup.hoiTrangCuaHang;
import static com.tortator.english5000words_professional.TroGiup.moBangChiaSe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrangGioiThieuMoiTest {

    static TrangGioiThieuMoi gioiThieu() {
        return Robolectric.buildActivity(TrangGioiThieuMoi.class).setup().get();
    }

    @Test
    public void danhDauDaXemVaStartTheoNgonNgu() throws Exception {
        // A fresh test Application starts with CheckMoApp false; opening the intro is what sets
        // it.
        assertFalse(globals().CheckMoApp);
        TrangGioiThieuMoi intro = gioiThieu();
        assertTrue(globals().CheckMoApp);
        intro.findViewById(R.id.bntStart).performClick();
        assertEquals(TrangNgonNguMoi.class.getName(), batDau(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // With "es" saved as the language, Start skips the picker and loads that code into
        // globals.
        ghiFile("myFile.txt", "es");
        intro = gioiThieu();
        intro.findViewById(R.id.bntStart).performClick();
        assertEquals(TrangNhomTuVungNew.class.getName(), batDau(intro).getComponent().getClassName());
        assertEquals("es", globals().getNgonNgu());
    }

    @Test
    public void moreRateVaShare() {
        TrangGioiThieuMoi intro = gioiThieu();
        intro.findViewById(R.id.bntRate).performClick();
        hoiTrangCuaHang(intro);
        intro.findViewById(R.id.bntShare).performClick();
        moBangChiaSe(intro);
        intro.findViewById(R.id.bntMoreApp).performClick();
        // More apps leads to the menu screen and closes the intro.
        assertEquals(TrangMenu.class.getName(), batDau(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
