/*
 * Checks the settings dialog opened from the menu: each icon tap swaps the icon and rewrites
 * LogFile.txt as four comma-separated 1/0 flags. The dialog's state is read by comparing each
 * button's pixel colour against the on and off drawables.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.dialog;
import static com.tortator.english5000words_professional.TroGiup.docFile;
import static com.tortator.english5000words_professional.TroGiup.mau;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewDialogLogFileTest {

    static int mauNut(Dialog d, int id) {
        return mau(((ImageButton) d.findViewById(id)).getDrawable());
    }

    @Test
    public void moiLanChamDoiBieuTuongVaGhiLogFile() throws Exception {
        TrangMenu menu = Robolectric.buildActivity(TrangMenu.class).setup().get();
        menu.findViewById(R.id.bntSetting).performClick();
        Dialog d = dialog();
        // The colours of the on and off icons, decoded from their drawables, for comparison with
        // the buttons.
        int bat = mau(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
        int tat = mau(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);

        // The sound button switches the first flag to 0 and shows the off icon.
        d.findViewById(R.id.imageButtonPlayAmThanh).performClick();
        assertEquals(tat, mauNut(d, R.id.imageButtonPlayAmThanh));
        assertEquals("0,1,1,1", docFile("LogFile.txt"));

        // Choosing UK turns the US icon off and the UK icon on, and the second flag becomes 0.
        d.findViewById(R.id.imageButtonPhatUk).performClick();
        assertEquals(tat, mauNut(d, R.id.imageButtonPhatUs));
        assertEquals(bat, mauNut(d, R.id.imageButtonPhatUk));
        assertEquals("0,0,1,1", docFile("LogFile.txt"));

        // The random button turns the fourth flag to 0 and shows a third icon of its own.
        d.findViewById(R.id.imageButtonPhatRanDom).performClick();
        assertEquals(mau(R.drawable.taa3c7045ba86ac6835bb205a1dc783236d1), mauNut(d, R.id.imageButtonPhatRanDom));
        assertEquals("0,0,1,0", docFile("LogFile.txt"));

        // Reset sets all four flags back to 1 and restores the sound icon.
        d.findViewById(R.id.buttonReset).performClick();
        assertEquals(bat, mauNut(d, R.id.imageButtonPlayAmThanh));
        assertEquals("1,1,1,1", docFile("LogFile.txt"));

        d.findViewById(R.id.bntClickDoiNgonNgu).performClick();
        assertEquals(TrangNgonNguMoi.class.getName(), batDau(menu).getComponent().getClassName());
    }
}
