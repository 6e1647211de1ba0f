/*
 * Checks the notes list for the "number0vocabulary" group. It shows one row per saved position in
 * file order, and tapping a row's note icon removes it from the file. The detail button and the
 * three game buttons open the note screens. With no notes, the centre button starts nothing and
 * shows a dialog instead.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.baNutGame;
import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.daChonNgonNgu;
import static com.tortator.english5000words_professional.TroGiup.dialog;
import static com.tortator.english5000words_professional.TroGiup.docFile;
import static com.tortator.english5000words_professional.TroGiup.ghiFile;
import static com.tortator.english5000words_professional.TroGiup.moNhom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrangNoteTest {

    /**
     * The notes file is written before the language is chosen and the group opened, so TrangNote
     * reads it when it is created.
     */
    static TrangNote trangNote(String ghiChu) throws Exception {
        ghiFile("number0vocabulary.txt", ghiChu);
        daChonNgonNgu("vi");
        moNhom("number0vocabulary");
        return Robolectric.buildActivity(TrangNote.class).setup().get();
    }

    static String chu(View dong, int id) {
        return ((TextView) dong.findViewById(id)).getText().toString();
    }

    @Test
    public void lietKeTuDaGhiChuVaBoGhiChuMotDong() throws Exception {
        // "3,1" gives two rows, and the first row is the word at position 3, "four", because file
        // order is kept.
        TrangNote note = trangNote("3,1");
        ListView list = (ListView) note.findViewById(R.id.listViewNote);
        assertEquals(2, list.getAdapter().getCount());
        View dong = list.getAdapter().getView(0, null, list);
        assertEquals("four", chu(dong, R.id.textViewTen));
        assertEquals("số bốn", chu(dong, R.id.textViewNghia));
        assertEquals("/fɔːr/", chu(dong, R.id.textViewPhienAmUs));
        assertEquals("/fɔː/", chu(dong, R.id.textViewPhienAmUk));

        dong.findViewById(R.id.imageViewNote).performClick();
        // Un-noting row 0 (position 3) leaves "1" in the file.
        assertEquals("1", docFile("number0vocabulary.txt"));
    }

    @Test
    public void nutGameMoGameGhiChu() throws Exception {
        TrangNote note = trangNote("0,2");
        note.findViewById(R.id.bntChiTiet).performClick();
        // The detail button opens TrangTuVungNote, the screen that pages through these notes.
        assertEquals(TrangTuVungNote.class.getName(), batDau(note).getComponent().getClassName());
        baNutGame(note, TrangGame1Note.class, TrangGame2Note.class, TrangGame3Note.class);
    }

    @Test
    public void khongCoGhiChuThiMoHopThoaiChiaSe() throws Exception {
        TrangNote note = trangNote("");
        note.findViewById(R.id.center_button).performClick();
        // With an empty notes file the centre game button starts nothing and opens a dialog
        // holding buttonNothanks1.
        assertEquals(null, batDau(note));
        assertNotNull(dialog().findViewById(R.id.buttonNothanks1));
    }
}
