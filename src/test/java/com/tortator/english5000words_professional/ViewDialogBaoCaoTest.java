/*
 * Tests of the score report dialog, shown on a plain host activity. soSao shows the report for a
 * score and counts how many star views Picasso has filled with the earned-star drawable, comparing
 * by pixel colour. Other tests tap its rate, share, more-apps and cancel buttons and check the
 * intents recorded on the host.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.choHinh;
import static com.tortator.english5000words_professional.TroGiup.chu;
import static com.tortator.english5000words_professional.TroGiup.dialog;
import static com.tortator.english5000words_professional.TroGiup.hoiTrangCuaHang;
import static com.tortator.english5000words_professional.TroGiup.mau;
import static com.tortator.english5000words_professional.TroGiup.moBangChiaSe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewDialogBaoCaoTest {

    /**
     * The drawable an earned star shows; any other picture in a star view is counted as not
     * earned.
     */
    static final int SAO = R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416;
    static final int[] NGOI_SAO = {R.id.imgSao1, R.id.imgSao2, R.id.imgSao3};

    /** How many stars the report shows for a score: Picasso loads the earned ones. */
    static int soSao(TrangMoreApp host, int dung, int tong) throws Exception {
        // Each call shows a new dialog, so dialog() and the star lookups refer to the latest one.
        new ViewDialogBaoCao().showDialog(host, dung, tong);
        int soSao = 0;
        for (int id : NGOI_SAO) {
            ImageView sao = (ImageView) dialog().findViewById(id);
            // A star counts only when Picasso set a picture within 25 rounds and its colour equals
            // SAO's.
            if (choHinh(sao, 25) && mau(sao.getDrawable()) == mau(SAO)) {
                soSao++;
            }
        }
        return soSao;
    }

    @Test
    public void diemVaSoSaoTheoPhanTram() throws Exception {
        TrangMoreApp host = Robolectric.buildActivity(TrangMoreApp.class).setup().get();
        // 7 of 9 gives two stars and a score of 7 × 10 = 70; 4 of 10 gives one star and 8 of 10
        // gives three.
        assertEquals(2, soSao(host, 7, 9));
        assertEquals("Your score : 70 Points", chu(dialog(), R.id.txtThongBaoDiem));
        assertEquals("True : 7 , False : 2", chu(dialog(), R.id.txtKetQua));
        assertEquals(1, soSao(host, 4, 10));
        assertEquals(3, soSao(host, 8, 10));
    }

    @Test
    public void rateShareUngDungKhacVaDong() {
        TrangMoreApp host = Robolectric.buildActivity(TrangMoreApp.class).setup().get();
        new ViewDialogBaoCao().showDialog(host, 3, 6);
        Dialog d = dialog();
        d.findViewById(R.id.imgClickRate).performClick();
        hoiTrangCuaHang(host);
        d.findViewById(R.id.imgClickShare).performClick();
        moBangChiaSe(host);

        d.findViewById(R.id.bntMoreApp).performClick();
        Intent moreApp = batDau(host);
        assertEquals(TrangMoreApp.class.getName(), moreApp.getComponent().getClassName());
        // The flags must be CLEAR_TOP and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, moreApp.getFlags());

        d.findViewById(R.id.buttonCancel).performClick();
        assertFalse(d.isShowing());
    }
}
