/*
 * Plays each of the three games, and each Note version, to the end through its buttons, then
 * checks the counters and the report dialog. A game is opened from the numbers group's screen or
 * from the note list, whose preset note file picks the words. The play helpers find the right
 * answer either by matching the shown meaning against the global word list or by reading the
 * game's own fields by reflection. They always answer the first question wrongly first, which is
 * why every score has exactly one wrong answer.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.chu;
import static com.tortator.english5000words_professional.TroGiup.dialog;
import static com.tortator.english5000words_professional.TroGiup.globals;
import static com.tortator.english5000words_professional.TroGiup.mo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The three games and their Note twins: a right first answer counts as right, a wrong one as
 * wrong, Next moves on, and after the last word the report shows the score.
 */
@RunWith(RobolectricTestRunner.class)
public class TroChoiTest {

    /**
     * Button ids in A to D order, so an index into the four options picks the matching button.
     */
    static final int[] GAME1 = {R.id.buttonDapAnA, R.id.buttonDapAnB, R.id.buttonDapAnC, R.id.buttonDapAnD};
    static final int[] GAME2 = {R.id.bntA, R.id.bntB, R.id.bntC, R.id.bntD};

    /**
     * The game button is tapped on the numbers group's screen, so a full game has six words.
     */
    static <T extends Activity> T moGame(int nut, Class<T> game) throws Exception {
        Activity trang = TrangTuVungMoiTest.soDem();
        trang.findViewById(nut).performClick();
        return mo(trang, game);
    }

    /**
     * The note file content written by the helper decides which words, and in what order, the Note
     * game uses.
     */
    static <T extends Activity> T moGameGhiChu(String ghiChu, int nut, Class<T> game) throws Exception {
        TrangNote note = TrangNoteTest.trangNote(ghiChu);
        note.findViewById(nut).performClick();
        return mo(note, game);
    }

    /**
     * Reads a field by reflection without setAccessible, so it only reaches fields declared on the
     * game's own class and visible from this package.
     */
    static Object truong(Activity game, String ten) throws Exception {
        return game.getClass().getDeclaredField(ten).get(game);
    }

    /** Game 1 asks for the word of the meaning shown: the first question is answered wrong first. */
    static void choiGame1(Activity game, int soCau) {
        for (int cau = 0; cau < soCau; cau++) {
            // The right button is the one whose label is the word whose meaning is shown; if
            // nothing matches, dung stays -1.
            String nghia = chu(game, R.id.txtDich);
            int dung = -1;
            for (int i = 0; i < 4; i++) {
                for (TuVung tu : globals().ListTuVung) {
                    if (tu.Nghia.equals(nghia) && tu.Ten.equals(chu(game, GAME1[i]))) {
                        dung = i;
                    }
                }
            }
            // On the first question a wrong button is tapped before the right one; for example,
            // dung 3 gives (3 + 1) % 4 = 0, button A. The later right tap is expected not to
            // change the score.
            if (cau == 0) {
                game.findViewById(GAME1[(dung + 1) % 4]).performClick();
            }
            game.findViewById(GAME1[dung]).performClick();
            game.findViewById(R.id.imageButtonNext).performClick();
        }
    }

    /** Game 2 plays a word and shows four pictures. */
    @SuppressWarnings("unchecked")
    static void choiGame2(Activity game, int soCau) throws Exception {
        for (int cau = 0; cau < soCau; cau++) {
            // The right position is where the current word sits in the game's own option list.
            int dung = ((List<TuVung>) truong(game, "currentOptions")).indexOf(truong(game, "currentWord"));
            if (cau == 0) {
                game.findViewById(GAME2[(dung + 1) % 4]).performClick();
            }
            game.findViewById(GAME2[dung]).performClick();
            game.findViewById(R.id.imageButtonNext).performClick();
        }
    }

    /** Game 3 asks to type the word that is shown and played. */
    static void choiGame3(Activity game, int soCau) throws Exception {
        EditText go = (EditText) game.findViewById(R.id.editTextTen);
        for (int cau = 0; cau < soCau; cau++) {
            TuVung tu = (TuVung) truong(game, "currentWord");
            if (cau == 0) {
                // A wrong answer and Next are expected to reveal the right word in the phonetic
                // field without moving on; the loop then answers the same word.
                go.setText("xyz");
                game.findViewById(R.id.imageButtonNext).performClick();
                assertEquals(tu.Ten, chu(game, R.id.textViewPhienAmUsNew));
            }
            // The answer is padded with spaces and in capitals, so counting it right means the
            // game trims and ignores case.
            go.setText(" " + tu.Ten.toUpperCase() + " ");
            game.findViewById(R.id.imageButtonNext).performClick();
        }
    }

    /**
     * Checks the counters and the report; for example, 5 right gives "Your score : 50 Points" and
     * "True : 5 , False : 1".
     */
    static void diemLa(Activity game, int dung, int sai) {
        assertEquals("" + dung, chu(game, R.id.txtTrue));
        assertEquals("" + sai, chu(game, R.id.txtFalse));
        assertEquals("Your score : " + dung * 10 + " Points", chu(dialog(), R.id.txtThongBaoDiem));
        assertEquals("True : " + dung + " , False : " + sai, chu(dialog(), R.id.txtKetQua));
    }

    @Test
    public void game1() throws Exception {
        TrangGame1 game = moGame(R.id.left_button, TrangGame1.class);
        assertEquals("1/6", chu(game, R.id.textViewSoCauConLai));
        choiGame1(game, 6);
        diemLa(game, 5, 1);
    }

    @Test
    public void game1Note() throws Exception {
        // Notes "0,2,5" give three questions, the first answered wrong, so the result is 2 right
        // and 1 wrong.
        TrangGame1Note game = moGameGhiChu("0,2,5", R.id.left_button, TrangGame1Note.class);
        assertEquals("1/3", chu(game, R.id.textViewSoCauConLai));
        choiGame1(game, 3);
        diemLa(game, 2, 1);
    }

    @Test
    public void game1NoteDocHetFileGhiChuDai() throws Exception {
        // Builds 60 entries, "5,1,2,3,4,5,0,1,...", so the counter "1/60" shows that every entry
        // of a long file is read.
        StringBuilder ghiChu = new StringBuilder("5");
        for (int i = 1; i < 60; i++) {
            ghiChu.append(',').append(i % 6);
        }
        TrangGame1Note game = moGameGhiChu(ghiChu.toString(), R.id.left_button, TrangGame1Note.class);
        assertEquals("1/60", chu(game, R.id.textViewSoCauConLai));
    }

    @Test
    public void game2() throws Exception {
        TrangGame2Moi game = moGame(R.id.center_button, TrangGame2Moi.class);
        choiGame2(game, 6);
        diemLa(game, 5, 1);
    }

    @Test
    public void game2Note() throws Exception {
        TrangGame2Note game = moGameGhiChu("1,5", R.id.center_button, TrangGame2Note.class);
        assertEquals("1/2", chu(game, R.id.textViewSoCauConLai));
        choiGame2(game, 2);
        diemLa(game, 1, 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void game2NoteCoBonDapAnKhacNhauVaDapAnDungKhongChiONutA() throws Exception {
        // Only two words are noted, yet each of the 20 fresh games must offer four distinct
        // options, and across those games the right answer must appear in more than one position.
        TrangNoteTest.trangNote("0,1");
        HashSet<Integer> viTriDung = new HashSet<Integer>();
        for (int lan = 0; lan < 20; lan++) {
            TrangGame2Note game = Robolectric.buildActivity(TrangGame2Note.class).setup().get();
            List<TuVung> dapAn = (List<TuVung>) truong(game, "currentOptions");
            assertEquals(4, new HashSet<TuVung>(dapAn).size());
            viTriDung.add(dapAn.indexOf(truong(game, "currentWord")));
        }
        assertTrue(viTriDung.size() > 1);
    }

    @Test
    public void game3() throws Exception {
        TrangGame3 game = moGame(R.id.right_button, TrangGame3.class);
        choiGame3(game, 6);
        diemLa(game, 5, 1);
    }

    @Test
    public void game3Note() throws Exception {
        TrangGame3Note game = moGameGhiChu("3,0,5,2", R.id.right_button, TrangGame3Note.class);
        assertEquals("1/4", chu(game, R.id.textViewSoCauConLai));
        choiGame3(game, 4);
        diemLa(game, 3, 1);
    }

    @Test
    public void gameNoteFileGhiChuRongBamKhongLamGi() throws Exception {
        // With an empty note file, tapping every Game 1 answer must not throw, and Next in Game 3
        // leaves no current word.
        TrangNoteTest.trangNote("");
        TrangGame1Note game1 = Robolectric.buildActivity(TrangGame1Note.class).setup().get();
        for (int nut : GAME1) {
            game1.findViewById(nut).performClick();
        }
        TrangGame3Note game3 = Robolectric.buildActivity(TrangGame3Note.class).setup().get();
        game3.findViewById(R.id.imageButtonNext).performClick();
        assertEquals(null, truong(game3, "currentWord"));
    }
}
