/*
 * Checks that every screen builds the same resource names from a word's code, and that the notes
 * file reads back the same on every screen that reads it. It also checks how ReadTextFile treats
 * out-of-range values, an emptied file and a missing file.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.daChonNgonNgu;
import static com.tortator.english5000words_professional.TroGiup.ghiFile;
import static com.tortator.english5000words_professional.TroGiup.moNhom;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that the screens share. */
@RunWith(RobolectricTestRunner.class)
public class QuyTacTest {

    /**
     * 36 characters, exactly what ChuyenCode indexes. The letters at 16 to 19 are "WXYZ", so their
     * absence from every output proves those positions are skipped.
     */
    static final String CODE = "0123456789abcdefWXYZghijklmnopqrstuv";

    @Test
    public void chuyenCodeGiongNhauOMoiTrang() {
        // Built with plain constructors and never set up, which works because ChuyenCode uses no
        // context or view.
        TrangTuVungMoi tuVung = new TrangTuVungMoi();
        TrangGame1 game1 = new TrangGame1();
        TrangGame1Note game1Note = new TrangGame1Note();
        TrangGame2Moi game2 = new TrangGame2Moi();
        TrangGame2Note game2Note = new TrangGame2Note();
        TrangGame3 game3 = new TrangGame3();
        TrangGame3Note game3Note = new TrangGame3Note();
        TrangTuVungNote tuVungNote = new TrangTuVungNote();
        // The adapter needs a Context, so an activity is built but never set up; the other
        // arguments are empty or null because only ChuyenCode is called.
        ListAdaptermTuVungNote adapter = new ListAdaptermTuVungNote(Robolectric.buildActivity(TrangMoreApp.class).get(),
                0, new ArrayList<TuVung>(), "", null, null);
        String[] mongDoi = {"ta0123456789abcdef5bghijklmnopqrstuv", "ta06a123456789abcdefghijklmnopqrstuv",
                "ta01234567894dabcdefghijklmnopqrstuv"};
        for (int loai = 0; loai < 3; loai++) {
            // Exactly one flag is true on each pass, so each expected string carries a single
            // marker.
            boolean hinh = loai == 0, us = loai == 1, uk = loai == 2;
            List<String> ten = Arrays.asList(tuVung.ChuyenCode(CODE, hinh, us, uk), game1.ChuyenCode(CODE, hinh, us, uk),
                    game1Note.ChuyenCode(CODE, hinh, us, uk), game2.ChuyenCode(CODE, hinh, us, uk),
                    game2Note.ChuyenCode(CODE, hinh, us, uk), game3.ChuyenCode(CODE, hinh, us, uk),
                    game3Note.ChuyenCode(CODE, hinh, us, uk), tuVungNote.ChuyenCode(CODE, hinh, us, uk),
                    adapter.ChuyenCode(CODE, hinh, us, uk));
            // Comparing the whole list against copies of one string shows which screen differs in
            // a single failure message.
            assertEquals(Collections.nCopies(ten.size(), mongDoi[loai]), ten);
        }
    }

    /** Notes written by the word screen read back alike on every screen that reads them. */
    @Test
    public void fileGhiChuGhiRoiDocLai() throws Exception {
        daChonNgonNgu("vi");
        // Opens the word screen for the group with the language set to "vi", so globals holds that
        // group's word list when the files are read.
        TrangTuVungMoi tuVung = moNhom("number0vocabulary");
        List<Short> ghiChu = Arrays.asList((short) 5, (short) 0, (short) 3);
        tuVung.WriteTextFile(ghiChu, "number0vocabulary");
        assertEquals(ghiChu, tuVung.ReadTextFile("number0vocabulary"));
        assertEquals(ghiChu, Robolectric.buildActivity(TrangNote.class).setup().get().ReadTextFile("number0vocabulary"));
        assertEquals(ghiChu, Robolectric.buildActivity(TrangGame1Note.class).setup().get().ReadTextFile("number0vocabulary"));
        assertEquals(ghiChu, Robolectric.buildActivity(TrangGame2Note.class).setup().get().ReadTextFile("number0vocabulary"));
        assertEquals(ghiChu, Robolectric.buildActivity(TrangGame3Note.class).setup().get().ReadTextFile("number0vocabulary"));
        assertEquals(ghiChu, Robolectric.buildActivity(TrangTuVungNote.class).setup().get().ReadTextFile("number0vocabulary"));

        // Example: "2,6,9" reads back as [2], because 6 and 9 are not below
        // globals.ListTuVung.size() in this setup.
        ghiFile("number0vocabulary.txt", "2,6,9");
        assertEquals(Arrays.asList((short) 2), tuVung.ReadTextFile("number0vocabulary"));
        tuVung.WriteTextFile(new ArrayList<Short>(), "number0vocabulary");
        assertEquals(new ArrayList<Short>(), tuVung.ReadTextFile("number0vocabulary"));
        // A group with no file reads as empty, not as an error.
        assertEquals(new ArrayList<Short>(), tuVung.ReadTextFile("nhom0khong0co"));
    }
}
