/*
 * Tests for the screen that pages through noted words only, opened from the note list. tuDaGhiChu
 * writes the indices "2,0" through the note list test's helper, so the screen holds "three" then
 * "one", in file order.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.baNutGame;
import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.chu;
import static com.tortator.english5000words_professional.TroGiup.laHinh;
import static com.tortator.english5000words_professional.TroGiup.mo;
import static org.junit.Assert.assertEquals;

import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrangTuVungNoteTest {

    /**
     * The note file "2,0" names word indices 2 and 0, so the screen opens on "three" with "one" as
     * the second and last word.
     */
    static TrangTuVungNote tuDaGhiChu() throws Exception {
        TrangNote note = TrangNoteTest.trangNote("2,0");
        note.findViewById(R.id.bntChiTiet).performClick();
        return mo(note, TrangTuVungNote.class);
    }

    @Test
    public void nextVaBackDiQuaTuDaGhiChu() throws Exception {
        TrangTuVungNote tuVung = tuDaGhiChu();
        assertEquals("three", chu(tuVung, R.id.textViewTenNew));
        assertEquals("số ba", chu(tuVung, R.id.textViewNghia));
        assertEquals("/θriː/", chu(tuVung, R.id.textViewPhienAmUsNew));
        assertEquals("1/2", chu(tuVung, R.id.txt));
        laHinh((ImageButton) tuVung.findViewById(R.id.imageButtonHinhAnh),
                tuVung.ChuyenCode(tuVung.currentWord.Code, true, false, false));

        // Two Nexts from 1/2 end on "one" at 2/2, so Next on the last noted word is expected to
        // stay there.
        tuVung.findViewById(R.id.imageButtonNext).performClick();
        tuVung.findViewById(R.id.imageButtonNext).performClick();
        assertEquals("one", chu(tuVung, R.id.textViewTenNew));
        assertEquals("2/2", chu(tuVung, R.id.txt));
        tuVung.findViewById(R.id.imageButtonBack).performClick();
        assertEquals("three", chu(tuVung, R.id.textViewTenNew));
    }

    @Test
    public void nutGameMoGameGhiChuVaHomeVeTrangNote() throws Exception {
        TrangTuVungNote tuVung = tuDaGhiChu();
        baNutGame(tuVung, TrangGame1Note.class, TrangGame2Note.class, TrangGame3Note.class);
        // Both the home button and the system Back are expected to return to the note list rather
        // than to the group.
        tuVung.findViewById(R.id.bntBackHome).performClick();
        assertEquals(TrangNote.class.getName(), batDau(tuVung).getComponent().getClassName());
        tuVung.onBackPressed();
        assertEquals(TrangNote.class.getName(), batDau(tuVung).getComponent().getClassName());
    }
}
