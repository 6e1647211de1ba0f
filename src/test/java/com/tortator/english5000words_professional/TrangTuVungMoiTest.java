/*
 * Robolectric tests for the new-word screen of a vocabulary group, driven the way a user reaches
 * it. Most tests open the numbers group through soDem, which saves a language and taps that
 * group's cell. They then press the screen's buttons and check the labels, the note file, dialogs,
 * sounds and the activities it asks to start. The note file and LogFile.txt live in the app's
 * private files, so a test can preset them before opening the screen and read them back
 * afterwards. Auto play runs on a real timer thread, so those tests sleep in real time and then
 * idle the main looper.
 */
package com.tortator.english5000words_professional;

import static com.tortator.english5000words_professional.TroGiup.baNutGame;
import static com.tortator.english5000words_professional.TroGiup.batDau;
import static com.tortator.english5000words_professional.TroGiup.chamDong;
import static com.tortator.english5000words_professional.TroGiup.cho;
import static com.tortator.english5000words_professional.TroGiup.chu;
import static com.tortator.english5000words_professional.TroGiup.daChonNgonNgu;
import static com.tortator.english5000words_professional.TroGiup.dialog;
import static com.tortator.english5000words_professional.TroGiup.docFile;
import static com.tortator.english5000words_professional.TroGiup.ghiFile;
import static com.tortator.english5000words_professional.TroGiup.globals;
import static com.tortator.english5000words_professional.TroGiup.hoiTrangCuaHang;
import static com.tortator.english5000words_professional.TroGiup.laHinh;
import static com.tortator.english5000words_professional.TroGiup.mo;
import static com.tortator.english5000words_professional.TroGiup.moNhom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrangTuVungMoiTest {

    /** The numbers group keeps its order: one, two, three, four, five, six. */
    static TrangTuVungMoi soDem() throws Exception {
        // The intro reads the saved language, so it has to run before the group opens; with "vi",
        // the meanings checked below appear in Vietnamese.
        daChonNgonNgu("vi");
        return moNhom("number0vocabulary");
    }

    /**
     * Each press calls findViewById again, so the click always reaches the view the screen shows
     * at that moment.
     */
    static void bam(Activity a, int id, int lan) {
        for (int i = 0; i < lan; i++) {
            a.findViewById(id).performClick();
        }
    }

    @Test
    public void chonNgonNguMoNhomThayTuDauTien() throws Exception {
        TrangNgonNguMoi picker = Robolectric.buildActivity(TrangNgonNguMoi.class).setup().get();
        // Row 1 of the language list is chosen before confirming, and the first word's meaning
        // then shows as "un", not the Vietnamese used elsewhere.
        chamDong((AdapterView<?>) picker.findViewById(R.id.listViewNgonNgu), 1);
        picker.findViewById(R.id.imageButtonTrangNgonNgu).performClick();
        TrangNhomTuVungNew grid = mo(picker, TrangNhomTuVungNew.class);
        // Cell 30 of the group grid is expected to be the numbers group; the header then reads
        // "Number".
        chamDong((AdapterView<?>) grid.findViewById(R.id.gridview), 30);
        TrangTuVungMoi tuVung = mo(grid, TrangTuVungMoi.class);

        assertEquals("Number", chu(tuVung, R.id.txtTenNTV));
        assertEquals("one", chu(tuVung, R.id.textViewTenNew));
        assertEquals("un", chu(tuVung, R.id.textViewNghia));
        assertEquals("/wʌn/", chu(tuVung, R.id.textViewPhienAmUsNew));
        assertEquals("1/6", chu(tuVung, R.id.txt));
        // The picture is compared by the colour of a pixel, after Picasso has set it, against the
        // drawable whose name ChuyenCode builds from the word's code.
        laHinh((ImageButton) tuVung.findViewById(R.id.imageButtonHinhAnh),
                tuVung.ChuyenCode(tuVung.currentWord.Code, true, false, false));
    }

    @Test
    public void nutUsPhatAmThanhCuaTu() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Each fake media source reports 500 ms of length, so a player can go into the playing
        // state.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        TrangTuVungMoi tuVung = soDem();
        // Players created while the screen opened are dropped, so index 0 is the one the US button
        // makes.
        players.clear();
        tuVung.findViewById(R.id.imageButtonPlayUsNew).performClick();

        String ten = tuVung.ChuyenCode(tuVung.currentWord.Code, false, true, false);
        // ChuyenCode with only the second flag set gives a field name of R.raw, and reflection
        // turns that name into the resource id the player must use.
        assertEquals(R.raw.class.getField(ten).getInt(null), players.get(0).getSourceResId());
        assertTrue(players.get(0).isReallyPlaying());
    }

    @Test
    public void nextVaBackDiQuaCacTu() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        // Back on the first word is expected to leave the counter at 1/6 rather than wrap round.
        bam(tuVung, R.id.imageButtonBack, 1);
        assertEquals("1/6", chu(tuVung, R.id.txt));
        bam(tuVung, R.id.imageButtonNext, 2);
        assertEquals("3/6", chu(tuVung, R.id.txt));
        assertEquals("three", chu(tuVung, R.id.textViewTenNew));
        assertEquals("số ba", chu(tuVung, R.id.textViewNghia));
        bam(tuVung, R.id.imageButtonBack, 1);
        assertEquals("two", chu(tuVung, R.id.textViewTenNew));
    }

    @Test
    public void hinhMoHopThoaiTuVaDocBangTextToSpeech() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        tuVung.findViewById(R.id.imageButtonHinhAnh).performClick();
        assertEquals("one (noun)", chu(dialog(), R.id.textViewTen));
        assertEquals(" the number 1", chu(dialog(), R.id.textViewChiTiet));

        // The speaker button in the word dialog should read the detail text without its leading
        // space.
        dialog().findViewById(R.id.imageButton2).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("the number 1", shadowOf(tts).getLastSpokenText());
        dialog().findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog().isShowing());

        // The dialog is opened a second time to check that dismissing it with Back shuts the
        // speech engine down once the looper has run.
        tuVung.findViewById(R.id.imageButtonHinhAnh).performClick();
        dialog().onBackPressed();
        cho(10);
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void noteGhiVaBoGhiTuVaoFileNhom() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        // Next once reaches "two", index 1, so the note file holds the zero-based index "1" and
        // the counter shows "1+".
        bam(tuVung, R.id.imageButtonNext, 1);
        bam(tuVung, R.id.imageButtonNote, 1);
        assertEquals("1", docFile("number0vocabulary.txt"));
        assertEquals("1+", chu(tuVung, R.id.textView14));
        // A second Note tap on the same word removes it again, leaving the file empty and the
        // counter at "0+".
        bam(tuVung, R.id.imageButtonNote, 1);
        assertEquals("", docFile("number0vocabulary.txt"));
        assertEquals("0+", chu(tuVung, R.id.textView14));
    }

    @Test
    public void ghiChuTruocKhiMoLaiVanDemVaGiuCaiDat() throws Exception {
        // Presets written before the screen opens: word six (index 5) already noted, and the first
        // of the four log flags switched off.
        ghiFile("number0vocabulary.txt", "5");
        ghiFile("LogFile.txt", "0,1,1,1");
        TrangTuVungMoi tuVung = soDem();
        // Opening the screen counts the stored note as one, reads the first log flag as the sound
        // setting being off, and leaves LogFile.txt unchanged.
        assertEquals("1+", chu(tuVung, R.id.textView14));
        assertFalse(globals()._LogIsPlaySound);
        assertEquals("0,1,1,1", docFile("LogFile.txt"));

        // Five Nexts reach word six, so tapping Note clears the note made before the screen
        // opened.
        bam(tuVung, R.id.imageButtonNext, 5);
        bam(tuVung, R.id.imageButtonNote, 1);
        assertEquals("", docFile("number0vocabulary.txt"));
    }

    @Test
    public void tuCuoiDuocGhiChuHienTrongTrangNote() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        bam(tuVung, R.id.imageButtonNext, 5);
        bam(tuVung, R.id.imageButtonNote, 1);
        // Once a word is noted, the detail button goes to the note list, which holds exactly that
        // word.
        tuVung.findViewById(R.id.bntChiTiet).performClick();
        TrangNote note = mo(tuVung, TrangNote.class);
        ListView list = (ListView) note.findViewById(R.id.listViewNote);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("six", ((TuVung) list.getAdapter().getItem(0)).Ten);
    }

    @Test
    public void chiTietMoHopThoaiChiaSeKhiChuaGhiChu() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        tuVung.findViewById(R.id.bntChiTiet).performClick();
        // With nothing noted, a null from batDau means no activity was started; a sharing dialog
        // is shown instead.
        assertEquals(null, batDau(tuVung));
        assertTrue(dialog().findViewById(R.id.buttonNothanks1) != null);
    }

    @Test
    public void autoPlayMoiBaGiayMotTuDenKhiDung() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        // Starting auto play moves to the next word at once, then the timer adds one word about
        // every three seconds.
        bam(tuVung, R.id.imageButtonAutoPlay, 1);
        assertEquals("two", chu(tuVung, R.id.textViewTenNew));
        // The timer runs on its own thread, so only real sleeping lets it fire; the short idle
        // then runs whatever it posted to the main looper.
        Thread.sleep(3300);
        cho(10);
        assertEquals("three", chu(tuVung, R.id.textViewTenNew));

        bam(tuVung, R.id.imageButtonAutoPlay, 1);
        // A second tap on auto play stops it, and a further wait leaves the word at "three".
        assertFalse(tuVung.runauto);
        assertEquals("three", chu(tuVung, R.id.textViewTenNew));
        Thread.sleep(3300);
        cho(10);
        assertEquals("three", chu(tuVung, R.id.textViewTenNew));

        tuVung = soDem();
        // From the last word, auto play is started and Back is pressed: the test expects Back to
        // stop it and show "five".
        bam(tuVung, R.id.imageButtonNext, 5);
        bam(tuVung, R.id.imageButtonAutoPlay, 1);
        bam(tuVung, R.id.imageButtonBack, 1);
        assertFalse(tuVung.runauto);
        assertEquals("five", chu(tuVung, R.id.textViewTenNew));
    }

    @Test
    public void autoPlayKhongDeLaiTimerKhiRoiTrang() throws Exception {
        // A fresh controller is built from the same intent, so the test holds the
        // ActivityController it needs to destroy the screen.
        ActivityController<TrangTuVungMoi> trang =
                Robolectric.buildActivity(TrangTuVungMoi.class, soDem().getIntent()).setup();
        // Threads that already exist are recorded, so only timer threads started by this screen
        // are checked.
        Set<Thread> truoc = Thread.getAllStackTraces().keySet();
        bam(trang.get(), R.id.imageButtonAutoPlay, 1);
        Thread.sleep(3300);
        cho(10);
        assertEquals("three", chu(trang.get(), R.id.textViewTenNew));
        trang.destroy();
        // Any new thread named like a java.util.Timer thread has to end within a second after
        // destroy.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && !truoc.contains(t)) {
                t.join(1000);
                assertFalse(t.getName(), t.isAlive());
            }
        }
    }

    @Test
    public void nutDieuHuongAnHienBanPhim() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        LinearLayout pad = (LinearLayout) tuVung.findViewById(R.id.numberPadLayout);
        // The pad's first child starts hidden, the first navigation tap shows it, and the second
        // hides the pad's children again.
        assertEquals(View.GONE, pad.getChildAt(0).getVisibility());
        bam(tuVung, R.id.bntDieuHuong, 1);
        assertEquals(View.VISIBLE, pad.getChildAt(0).getVisibility());
        bam(tuVung, R.id.bntDieuHuong, 1);
        assertEquals(View.GONE, pad.getChildAt(2).getVisibility());
    }

    @Test
    public void micHuongDanRoiNhanDangGiongNoi() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        // With the reminder turned on, the first mic tap shows the Google voice setup guide and
        // the second one starts speech recognition for a result.
        globals().setNhacNho(true);
        bam(tuVung, R.id.imageButtonRecorder, 1);
        assertTrue(chu(dialog(), R.id.textViewChiTiet).contains("SETTING YOUR API GOOGLE VOICE"));

        bam(tuVung, R.id.imageButtonRecorder, 1);
        Intent hoi = shadowOf(tuVung).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, hoi.getAction());

        // " One " is expected to match the word "one", so the check must ignore surrounding spaces
        // and letter case.
        shadowOf(tuVung).receiveResult(hoi, Activity.RESULT_OK, ketQua(" One "));
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Congratulated, You have spoken properly",
                ((TextView) toast.findViewById(R.id.textViewThongBaoKetQua)).getText().toString());

        // A wrong result shows the spoken text itself in the toast.
        shadowOf(tuVung).receiveResult(hoi, Activity.RESULT_OK, ketQua("won"));
        toast = ShadowToast.getLatestToast().getView();
        assertEquals("won", ((TextView) toast.findViewById(R.id.textViewTuMoi)).getText().toString());
    }

    /**
     * Builds the result the recogniser would return: a one-item list under EXTRA_RESULTS.
     */
    static Intent ketQua(String loiNoi) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList(loiNoi)));
    }

    @Test
    public void nutGameMoBaTroChoi() throws Exception {
        baNutGame(soDem(), TrangGame1.class, TrangGame2Moi.class, TrangGame3.class);
    }

    @Test
    public void nextOTuCuoiHoiDanhGiaUngDung() throws Exception {
        TrangTuVungMoi tuVung = soDem();
        // Six Nexts over six words keep the counter at 6/6 and open a dialog whose rate button
        // asks for the store page.
        bam(tuVung, R.id.imageButtonNext, 6);
        assertEquals("6/6", chu(tuVung, R.id.txt));
        dialog().findViewById(R.id.bntRate).performClick();
        hoiTrangCuaHang(tuVung);
    }
}
