/*
 * Checks the menu. Home and Back go to the language picker until a language is saved, and to the
 * group grid after. Rate, Share and More apps each react, and Setting opens a dialog titled
 * "Setting!".
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.chu;
import static com.tortator.english5000words_professional.TroGiup.daChonNgonNgu;
import static com.tortator.english5000words_professional.TroGiup.dialog;
import static com.tortator.english5000words_professional.TroGiup.hoiTrangCuaHang;
import static com.tortator.english5000words_professional.TroGiup.mo;
import static com.tortator.english5000words_professional.TroGiup.moBangChiaSe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrangMenuTest {

    static TrangMenu menu() {
        return Robolectric.buildActivity(TrangMenu.class).setup().get();
    }

    @Test
    public void homeMoNgonNguKhiChuaChonVaNhomKhiDaChon() throws Exception {
        TrangMenu menu = menu();
        menu.findViewById(R.id.bntHome).performClick();
        // With no saved language, Home opens the picker.
        assertEquals(TrangNgonNguMoi.class.getName(), batDau(menu).getComponent().getClassName());

        daChonNgonNgu("vi");
        menu = menu();
        menu.findViewById(R.id.bntHome).performClick();
        Intent intent = batDau(menu);
        assertEquals(TrangNhomTuVungNew.class.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK and CLEAR_TASK, so the grid opens in a cleared
        // task; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void backVeNhomHoacNgonNgu() throws Exception {
        TrangMenu menu = menu();
        // Back follows the same rule as Home: the picker before a language is saved, the grid
        // after.
        menu.onBackPressed();
        assertEquals(TrangNgonNguMoi.class.getName(), batDau(menu).getComponent().getClassName());

        daChonNgonNgu("fr");
        menu = menu();
        menu.onBackPressed();
        assertEquals(TrangNhomTuVungNew.class.getName(), batDau(menu).getComponent().getClassName());
    }

    @Test
    public void rateShareVaUngDungKhac() {
        TrangMenu menu = menu();
        menu.findViewById(R.id.bntRate).performClick();
        hoiTrangCuaHang(menu);
        menu.findViewById(R.id.bntShare).performClick();
        moBangChiaSe(menu);

        menu.findViewById(R.id.bntMoreApp).performClick();
        TrangMoreApp moreApp = mo(menu, TrangMoreApp.class);
        // The more-apps screen keeps its action bar visible; this test expects it showing.
        assertTrue(moreApp.getSupportActionBar().isShowing());
    }

    @Test
    public void settingMoHopThoaiCaiDat() {
        TrangMenu menu = menu();
        menu.findViewById(R.id.bntSetting).performClick();
        // Setting shows the dialog in place, without starting another activity.
        assertTrue(dialog().isShowing());
        assertEquals("Setting!", chu(dialog(), R.id.textViewTen));
    }
}
