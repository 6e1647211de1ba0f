/*
 * Runs a four-choice vocabulary quiz. For each index in globals.listIndexTuVung it plays the
 * target word's audio and shows four image buttons: the target plus three neighbouring ListTuVung
 * entries, in shuffled order. LoadData builds each question and resets the per-question state that
 * the option listeners then read and change: currentOptions, currentWord, firstAttempt,
 * answeredCorrectly and the four toggle flags. Images and sounds are found by reflection on
 * R.drawable and R.raw, using field names that ChuyenCode builds from each word's Code. The Next
 * listener scores the question, then either loads the next index or, after the last one, locks the
 * buttons and opens the report dialog.
 */
package com.tortator.english5000words_professional;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Quiz screen. onCreate must run before any listener fires, because it binds the views, fills
 * wordIndices and loads question 0 through LoadData.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class TrangGame2Moi extends AppCompatActivity {
	// Analytics tracker taken from globals in onCreate and used once, to send a screen view.
	private Tracker mTracker;
	// Application object cast in onCreate. It supplies ListTuVung, listIndexTuVung and the flags
	// read throughout: _LogIsUsorUk, _LogIsXaoTron and CheckMoApp.
	Globals globals;
	// Replays the current target word's audio when tapped.
	ImageButton btnPlayWord;
	// Buttons A to D always show currentOptions entries 0 to 3 in that order; each listener
	// hard-codes its own index.
	Button btnOptionA, btnOptionB, btnOptionC, btnOptionD;
	// txtRemaining shows the 1-based question number over totalWords. The other two show the
	// running correct and wrong counts written by the Next listener.
	TextView txtRemaining, txtCorrectCount, txtWrongCount;
	//Nút chuyển câu tiếp theo.
	Button btnNext;
	//Đáp ấn từ và nội dung, câu và vào đáp án.
	List<TuVung> currentOptions;
	// Target of the current question. Option taps compare against its Code, and the play and
	// detail buttons read it.
	TuVung currentWord;

	//danh sách mảng
	List<Short> wordIndices;
	//biến tăng chiều mảng, đáp án đúng, sai, tổng số từ, từ tiếp theo.
	Short currentIndex;
	// correctCount and wrongCount change only in the Next listener. totalWords is the size of
	// wordIndices, or 0 when globals has no index list.
	short correctCount, wrongCount, totalWords;
	// True until the first option tap of a question; only that first tap can set
	// answeredCorrectly.
	boolean firstAttempt;

	//Trạng thái ấn hiển thị ảnh
	boolean optionAToggled,optionBToggled,optionCToggled, optionDToggled, answeredCorrectly;
	boolean dataLoaded = false;
	//chuyển key (tuvung.Code) thành tên ảnh
	public String ChuyenCode(String Keyword, boolean HinhThuong, boolean HinhAmThanh, boolean HinhAmThanh4d)
	{
		// Keyword must have at least 36 characters. A shorter one throws
		// ArrayIndexOutOfBoundsException here, and every caller catches it.
		char[] chuoi = Keyword.toCharArray();
		// The result is "ta", then characters 0 to 15 and 20 to 35 of Keyword, plus the markers
		// picked by the flags. Example: with only HinhThuong set, 2 + 16 + 2 + 16 gives a
		// 36-character name.
		String kq = "ta";
		for (byte i=0; i<36; i++)
		{
			//bỏ qua không cho đọc vị trí từ [16] đến [19]
			if (!(i>15 && i<20))
			{
				// Each marker is appended right after the character at its position. With
				// HinhAmThanh, for example, the name is "ta", character 0, the marker, then
				// characters 1 onward.
				kq += chuoi[i];
				if (HinhThuong)
					if (i==15) { kq += "5b"; }
				if (HinhAmThanh)
					if (i==0) { kq +="6a"; }
				if (HinhAmThanh4d)
					if (i==9) { kq +="4d"; }
			}


		}
		// Every caller passes exactly one true flag. Image lookups use HinhThuong; audio lookups
		// use HinhAmThanh or HinhAmThanh4d, chosen by _LogIsUsorUk.
		return kq;
	}
	//Chạy hàm LoadData ngay khi load activity lần đầu
	public void LoadData(int viTri)
	{
		// Builds question viTri in stages: counter, Next reset, flag reset, option list, shuffle,
		// four button images, then the target's audio. Each stage has its own try, so a failure in
		// one still lets the later stages run. Example: viTri 0 with 10 words shows "1/10".
		try {
			//gán Vitri vào TextView
			txtRemaining.setText((viTri + 1) + "/" + totalWords);
			// When viTri is not below totalWords nothing is rebuilt, so currentOptions and
			// currentWord keep their previous values. With totalWords 0 both stay null, and each
			// later stage fails into its catch.
			if (viTri < totalWords)
			{
				//làm mờ nút next và giảm tỷ lệ trong suốt của nút nên.
				btnNext.setEnabled(false);
				// LoadData and the Next listener's end-of-quiz branch set this same background.
				// The option listeners swap in another one when they enable Next.
				btnNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
				//gán các trạng thái ban đầu khi chuyển trang.
				optionAToggled = true; optionBToggled = true; optionCToggled = true; optionDToggled = true; answeredCorrectly = false;
				// firstAttempt must be true again so that the first tap of this question decides
				// the score.
				firstAttempt = true;
				//tạo danh sách mảng đáp án
				currentOptions = new ArrayList();
				//gán danh sách Idex mảng từ vựng vào IdexWord
				int IndexWord = wordIndices.get(viTri);
				//kiểm tra Idex có tồn tại không
				if (globals.ListTuVung.get(IndexWord) != null) {
					//xác đinh từ vựng sẽ được phát âm sẽ là ListText với Index.
					currentWord = globals.ListTuVung.get(IndexWord);
					//Thêm từ vựng cần phát âm vào phần tử đầu tiên của currentOptions.
					currentOptions.add(currentWord);
				}
				try {
					// Distractors are the three ListTuVung entries next to the target: the
					// following three while IndexWord is below ListTuVung.size() - 3, otherwise
					// the preceding three. Example: with 20 words, IndexWord 16 takes 17, 18, 19,
					// and IndexWord 17 takes 16, 15, 14.
					if (IndexWord < globals.ListTuVung.size() - 3) {
						currentOptions.add(globals.ListTuVung.get(IndexWord + 1));
						currentOptions.add(globals.ListTuVung.get(IndexWord + 2));
						currentOptions.add(globals.ListTuVung.get(IndexWord + 3));
					} else {
						currentOptions.add(globals.ListTuVung.get(IndexWord - 1));
						currentOptions.add(globals.ListTuVung.get(IndexWord - 2));
						currentOptions.add(globals.ListTuVung.get(IndexWord - 3));
					}
				}
				catch (Exception e)
				{
					// Reached when a neighbour index is out of range, for example when the list
					// holds fewer than four words. Entries added before the failure stay, and
					// three copies of the target follow, so several shown options can match
					// currentWord.Code.
					currentOptions.add(currentWord);
					currentOptions.add(currentWord);
					currentOptions.add(currentWord);
				}
			}
		}catch (Exception e)
		{
			// Any failure while building the question lands here, such as an index past the end of
			// ListTuVung. The later stages still run on whatever currentOptions holds.
			Toast.makeText(getBaseContext(), "Lỗi 1", Toast.LENGTH_SHORT).show();
		}
		//xáo trộn vị trí mảng đáp án
		try {
			// Null only before any question has been built. The shuffle places the target at a
			// random button index from 0 to 3.
			if (currentOptions != null) {
				Collections.shuffle(currentOptions);
			}
		}catch (Exception e)
		{
			Toast.makeText(getBaseContext(), "Lỗi 2", Toast.LENGTH_SHORT).show();
		}

		//Tiếp nhận key, tạo hình ảnh đáp án và từ trong nút đáp án
		try {
			//button a
			if (currentOptions.get(0).Code != null) {
				// Resolves the image resource id by field name through reflection. A missing field
				// throws NoSuchFieldException. So do a null list and too few entries, and in each
				// case the catch shows the loadhinhbiloi image instead.
				Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(0).Code, true,false,false));
				int drawableId = idField.getInt(null);
				btnOptionA.setBackgroundResource(drawableId);
				// Text is cleared so that only the picture shows until the option is tapped.
				btnOptionA.setText("");
			}
		} catch (Exception e) {
			btnOptionA.setBackgroundResource(R.drawable.loadhinhbiloi);
			btnOptionA.setText("");
		}
		//button b
		try {
			if (currentOptions.get(1).Code != null) {
				Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(1).Code, true,false,false));
				int drawableId = idField.getInt(null);
				btnOptionB.setBackgroundResource(drawableId);
				btnOptionB.setText("");
			}
		} catch (Exception e) {
			btnOptionB.setText("");
			btnOptionB.setBackgroundResource(R.drawable.loadhinhbiloi);
		}
		//button c
		try {
			if (currentOptions.get(2).Code != null) {
				Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(2).Code, true,false,false));
				int drawableId = idField.getInt(null);
				btnOptionC.setBackgroundResource(drawableId);
				btnOptionC.setText("");
			}
		} catch (Exception e) {
			btnOptionC.setText("");
			btnOptionC.setBackgroundResource(R.drawable.loadhinhbiloi);
		}
		//button D
		try {
			if (currentOptions.get(3).Code != null) {
				// Text is cleared before the lookup here, unlike buttons A to C. The outcome is
				// the same, because the catch also clears it.
				btnOptionD.setText("");
				Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(3).Code, true,false,false));
				int drawableId = idField.getInt(null);
				btnOptionD.setBackgroundResource(drawableId);
			}
		} catch (Exception e) {
			btnOptionD.setText("");
			btnOptionD.setBackgroundResource(R.drawable.loadhinhbiloi);
		}
		//phát âm ở trên màn ban đầu.
		if (globals._LogIsUsorUk) {
			try {
				if (currentWord.Code != null) {
					Field id = R.raw.class.getField(ChuyenCode(currentWord.Code, false,true,false));
					// MediaPlayer.create returns null when the resource cannot be opened. The
					// calls that follow then throw, and the catch only logs it.
					MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
					// Each playback creates a new player and releases it on completion. Rapid taps
					// can therefore overlap several players until each one finishes.
					m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					m.start();
				}
			} catch (Exception e) {
				// An audio failure is only logged, so the question still appears, without sound.
				Log.e("MyTag", "Failure to get drawable id.",e);
			}
		}
		else {
			try {
				if (currentWord.Code != null) {
					Field id = R.raw.class.getField(ChuyenCode(currentWord.Code, false,false,true));
					MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
					m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					m.start();
				}
			} catch (Exception e) {
				Log.e("MyTag", "Failure to get drawable id.",e);
			}
		}
	}

	//hàm kích hoạt khi bấm nút back android
	@Override
	public void onBackPressed() {
		// Returns to TrangTuVungMoi instead of calling super. With FLAG_ACTIVITY_CLEAR_TOP, if
		// that activity is already in the task, the activities above it, including this one, are
		// finished.
		Intent intent = new Intent(TrangGame2Moi.this, TrangTuVungMoi.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trang_game2_moi);
		// Assumes the application class is Globals; any other class makes this cast throw and ends
		// onCreate.
		globals = (Globals) getApplicationContext();
		getSupportActionBar().hide();
		//khởi động lại các biến đáp địn đúng sai
		correctCount = 0; wrongCount = 0; dataLoaded = false; currentIndex = 0; globals.checkAppIntegrity();
		//gán danh sách từ vào wordIndices
		wordIndices = new ArrayList<Short>();
		// wordIndices becomes the same list object as globals.listIndexTuVung, not a copy. The
		// shuffle below therefore reorders the shared list itself.
		if (globals.listIndexTuVung != null)
		{
			wordIndices = globals.listIndexTuVung;
			totalWords = (short)wordIndices.size();
		}
		else
		{
			// With no index list, totalWords 0 makes LoadData show "1/0" and build no question.
			totalWords = 0;
		}


		//xáo trộn danh sách trong mảng.
		if (globals._LogIsXaoTron && wordIndices!=null)
			Collections.shuffle(wordIndices);

		//mở trang giới thiệu nếu chưa mở và chuyển trang luôn khi bi lỗi.
		try
		{
			// Starts the intro screen on top of this one when CheckMoApp is false, and also when
			// reading it throws. Setup here continues either way.
			if (!globals.CheckMoApp) {
				startActivity(new Intent(this, TrangGioiThieuMoi.class));
			}
		}catch (Exception e)
		{
			startActivity(new Intent(this, TrangGioiThieuMoi.class));
		}
		// Views must be bound before LoadData writes to them, which is why LoadData(0) comes after
		// this block.
		btnPlayWord = (ImageButton) findViewById(R.id.imageButtonDapAnDung);
		// setTransformationMethod(null) removes the button's default text transformation, so Ten
		// and the phonetic text appear exactly as stored.
		btnOptionA = (Button) findViewById(R.id.bntA); btnOptionA.setTransformationMethod(null);
		btnOptionB = (Button) findViewById(R.id.bntB); btnOptionB.setTransformationMethod(null);
		btnOptionC = (Button) findViewById(R.id.bntC); btnOptionC.setTransformationMethod(null);
		btnOptionD = (Button) findViewById(R.id.bntD); btnOptionD.setTransformationMethod(null);

		txtRemaining = (TextView) findViewById(R.id.textViewSoCauConLai);
		txtCorrectCount = (TextView) findViewById(R.id.txtTrue);
		txtWrongCount = (TextView) findViewById(R.id.txtFalse);
		btnNext = (Button) findViewById(R.id.imageButtonNext);

		//chạy LoadData lần đầu lên
		try{
			// Loads question 0. LoadData catches its own failures, so this catch is only a last
			// guard.
			LoadData(0);
		}catch (Exception e)
		{
			Toast.makeText(getBaseContext(), "Lỗi không load được data", Toast.LENGTH_SHORT).show();
		}


		//Nút qua câu
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Next is enabled only after a correct option is tapped, so each click closes
					// one question. answeredCorrectly is true only if that question's first tap
					// was correct. Example: a wrong tap, then the right tap, then Next adds 1 to
					// wrongCount.
					currentIndex++;
					if (answeredCorrectly) {
						correctCount++;
					} else {
						wrongCount++;
					}
					txtCorrectCount.setText("" + correctCount);
					txtWrongCount.setText("" + wrongCount);

					// currentIndex now counts finished questions. Example: with 10 words, the
					// tenth click reaches 10, and the quiz ends instead of loading index 10.
					if (currentIndex >= totalWords) {
						//khoá nút next
						btnNext.setEnabled(false);
						btnNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
						//khoá nút button đáp án
						btnOptionA.setEnabled(false);
						btnOptionB.setEnabled(false);
						btnOptionC.setEnabled(false);
						btnOptionD.setEnabled(false);
						try {
							// The report receives correctCount and totalWords; a failure to show
							// it only raises a toast.
							new ViewDialogBaoCao().showDialog(TrangGame2Moi.this, correctCount, totalWords);
						}catch (Exception e) {Toast.makeText(getBaseContext(), "Lỗi Khi hiển thị Báo cáo kết quả", Toast.LENGTH_SHORT).show();}
						// Returning here skips LoadData, so no question past the end is built.
						return;
					}
				}
				catch (Exception ex) {
					Toast.makeText(getBaseContext(), "Lỗi Không load được trang Next", Toast.LENGTH_SHORT).show();
					return;
				}
				// Reached only while currentIndex is still below totalWords.
				try {
					//Load dữ liệu khi đã bấm được survive được đoạn trên
					LoadData(currentIndex);
				} catch (Exception e) {
				}
			}
		});
		//nút phát âm từ tiếng anh
		btnPlayWord.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Replays the target with the same name variant LoadData used. A null
					// currentWord throws, and the catch shows a toast.
					if (globals._LogIsUsorUk)
					{
						if (currentWord.Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentWord.Code, false, true, false));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
						}
					}
					else {
						if (currentWord.Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentWord.Code, false, false, true));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
						}
					}
				}catch(Exception err) {Toast.makeText(getBaseContext(), "Lỗi khi bấm nghe âm thanh", Toast.LENGTH_SHORT).show();}
			}
		});
		//nút đáp án A
		btnOptionA.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// phonetic stays empty unless the audio starts, because it is assigned after
				// m.start(). A missing sound therefore also hides the phonetic line.
				String phonetic = "";
				try {
					if (globals._LogIsUsorUk)
					{
						if (currentOptions.get(0).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(0).Code, false, true, false));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							// Wraps PhienAmUS in slashes when _LogIsUsorUk is true; the other
							// branch uses PhienAmUK the same way.
							phonetic = currentOptions.get(0).PhienAmUS != null? "/" + currentOptions.get(0).PhienAmUS + "/" : "";
						}
					}
					else {
						if (currentOptions.get(0).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(0).Code, false, false, true));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							phonetic = currentOptions.get(0).PhienAmUK != null? "/" + currentOptions.get(0).PhienAmUK + "/" : "";
						}
					}
				}catch(Exception err) {
					Toast.makeText(getBaseContext(), "Lỗi khi bấm button A", Toast.LENGTH_SHORT).show();
					Log.e("MyTag", "Failure to get drawable id.",err);
				}
				try {
					// The word and its phonetic are written before the background is chosen. The
					// toggle-back branches then clear this text again while restoring the picture.
					if (currentOptions.get(0).Ten != null)
						btnOptionA.setText(currentOptions.get(0).Ten + "\n" + phonetic);
					if (currentOptions.get(0).Code!=null) {
						// Only the entry whose Code is currentWord.Code counts as correct, and
						// only this branch enables Next.
						if (currentOptions.get(0).Code == currentWord.Code) {
							//hiển thị nút NEXT
							btnNext.setEnabled(true);
							btnNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
							// optionAToggled flips on each tap: true shows the result background,
							// false restores the picture. Example: tap 1 marks, tap 2 restores,
							// tap 3 marks again.
							if (optionAToggled) {
								//xuất kết quả ra hình đúng.
								btnOptionA.setBackgroundResource(R.drawable.iconanhmauxanh);
								optionAToggled = false;
							} else {
								optionAToggled = true;
								try {
									if (currentOptions.get(0).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(0).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionA.setBackgroundResource(drawableId);
										btnOptionA.setText("");
									}
								} catch (Exception e) {
									btnOptionA.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionA.setText("");
								}
							}
							// Only the first tap on any option of the question can score; later
							// taps leave answeredCorrectly unchanged.
							if (firstAttempt) {
								answeredCorrectly = true;
								firstAttempt = false;
							}
						} else {
							// A wrong first tap only clears firstAttempt, so answeredCorrectly
							// stays false for the rest of this question.
							if (firstAttempt) {
								firstAttempt = false;
							}
							//xuất kết quả ra màu đỏ để biết đáp án sai nha.
							if (optionAToggled) {
								btnOptionA.setBackgroundResource(R.drawable.iconmaudo);
								optionAToggled = false;
							} else {
								optionAToggled = true;
								try {
									if (currentOptions.get(0).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(0).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionA.setBackgroundResource(drawableId);
										btnOptionA.setText("");
									}

								} catch (Exception e) {
									btnOptionA.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionA.setText("");
								}
							}
						}
					}
				}catch (Exception err) {Toast.makeText(getBaseContext(), "Lỗi khi bấm button A", Toast.LENGTH_SHORT).show();}
			}
		});

		//nút đáp án B
		btnOptionB.setOnClickListener(new View.OnClickListener() {
			// Same flow as button A for entry 1, except that Next is enabled after the background
			// toggle instead of before it.
			public void onClick(View v) {

				String phonetic = "";
				try
				{
					if (globals._LogIsUsorUk)
					{
						if (currentOptions.get(1).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(1).Code, false, true, false));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							phonetic = currentOptions.get(1).PhienAmUS != null? "/" + currentOptions.get(1).PhienAmUS + "/" : "";
						}
					}
					else {
						if (currentOptions.get(1).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(1).Code, false, false, true));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							phonetic = currentOptions.get(1).PhienAmUK != null? "/" + currentOptions.get(1).PhienAmUK + "/" : "";
						}
					}
				}catch(Exception err) {
					Toast.makeText(getBaseContext(), "Lỗi khi bấm button B", Toast.LENGTH_SHORT).show();
					Log.e("MyTag", "Failure to get drawable id.",err);
				}
				try {
					if (currentOptions.get(1).Ten !=null)
						btnOptionB.setText(currentOptions.get(1).Ten + "\n" + phonetic);
					if (currentOptions.get(1).Code!=null) {
						if (currentOptions.get(1).Code == currentWord.Code) {
							if (optionBToggled) {
								optionBToggled = false;
								btnOptionB.setBackgroundResource(R.drawable.iconanhmauxanh);
							} else {
								optionBToggled = true;
								try {
									if (currentOptions.get(1).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(1).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionB.setBackgroundResource(drawableId);
										btnOptionB.setText("");
									}
								} catch (Exception e) {
									btnOptionB.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionB.setText("");
								}
							}
							// Next is enabled on every correct tap, including the tap that
							// restores the picture.
							btnNext.setEnabled(true);
							btnNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
							if (firstAttempt) {
								answeredCorrectly = true;
								firstAttempt = false;
							}
						} else {
							if (firstAttempt) {
								firstAttempt = false;
							}
							if (optionBToggled) {
								optionBToggled = false;
								btnOptionB.setBackgroundResource(R.drawable.iconmaudo);
							} else {
								optionBToggled = true;
								try {
									if (currentOptions.get(1).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(1).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionB.setBackgroundResource(drawableId);
										btnOptionB.setText("");
									}
								} catch (Exception e) {
									btnOptionB.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionB.setText("");
								}
							}
						}
					}
				}catch(Exception err) {
					Toast.makeText(getBaseContext(), "Lỗi khi bấm button A", Toast.LENGTH_SHORT).show();
				}
			}
		});
		//nút đáp án C
		btnOptionC.setOnClickListener(new View.OnClickListener() {
			// Same flow as button B for entry 2. Failures in the scoring part are swallowed
			// without any message.
			public void onClick(View v) {
				String phonetic = "";
				try {
					if (globals._LogIsUsorUk)
					{
						if (currentOptions.get(2).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(2).Code, false, true, false));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							phonetic = currentOptions.get(2).PhienAmUS != null? "/" + currentOptions.get(2).PhienAmUS + "/" : "";
						}
					}
					else {
						if (currentOptions.get(2).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(2).Code, false, false, true));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							phonetic = currentOptions.get(2).PhienAmUK != null? "/" + currentOptions.get(2).PhienAmUK + "/" : "";
						}
					}
				}catch(Exception err) {
					Toast.makeText(getBaseContext(), "Lỗi khi bấm button C", Toast.LENGTH_SHORT).show();
					Log.e("MyTag", "Failure to get drawable id.",err);
					}
				try {
					if (currentOptions.get(2).Ten != null) {
						btnOptionC.setText(currentOptions.get(2).Ten + "\n" + phonetic);
					}
					if (currentOptions.get(2).Code!=null) {
						if (currentOptions.get(2).Code == currentWord.Code) {
							if (optionCToggled) {
								optionCToggled = false;
								btnOptionC.setBackgroundResource(R.drawable.iconanhmauxanh);
							} else {
								optionCToggled = true;
								try {
									if (currentOptions.get(2).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(2).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionC.setBackgroundResource(drawableId);
										btnOptionC.setText("");
									}
								} catch (Exception e) {
									btnOptionC.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionC.setText("");
								}
							}
							btnNext.setEnabled(true);
							btnNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
							if (firstAttempt) {
								answeredCorrectly = true;
								firstAttempt = false;
							}
						} else {
							if (firstAttempt) {
								firstAttempt = false;
							}
							if (optionCToggled) {
								optionCToggled = false;
								btnOptionC.setBackgroundResource(R.drawable.iconmaudo);
							} else {
								optionCToggled = true;
								try {
									if (currentOptions.get(2).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(2).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionC.setBackgroundResource(drawableId);
										btnOptionC.setText("");
									}
								} catch (Exception e) {
									btnOptionC.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionC.setText("");
								}
							}
						}
					}
				}catch (Exception err)
				{

				}
			}
		});

		//nút đáp án D
		btnOptionD.setOnClickListener(new View.OnClickListener() {
			// Same flow as button C for entry 3. An audio failure is only logged, with no toast.
			public void onClick(View v) {
				String phonetic = "";
				try {
					if (globals._LogIsUsorUk)
					{
						if (currentOptions.get(3).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(3).Code, false, true, false));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							phonetic = currentOptions.get(3).PhienAmUS != null? "/" + currentOptions.get(3).PhienAmUS + "/" : "";
						}
					}
					else {
						if (currentOptions.get(3).Code!=null) {
							Field id = R.raw.class.getField(ChuyenCode(currentOptions.get(3).Code, false, false, true));
							MediaPlayer m = MediaPlayer.create(TrangGame2Moi.this, id.getInt(null));
							m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
							m.start();
							phonetic = currentOptions.get(3).PhienAmUK != null? "/" + currentOptions.get(3).PhienAmUK + "/" : "";
						}
					}
				}catch(Exception err) {
					Log.e("MyTag", "Failure to get drawable id.",err);
				}
				try {
					if (currentOptions.get(3).Ten != null) {
						btnOptionD.setText(currentOptions.get(3).Ten + "\n" + phonetic);
					}
					if (currentOptions.get(3).Code!=null) {
						if (currentOptions.get(3).Code == currentWord.Code) {
							if (optionDToggled) {
								optionDToggled = false;
								btnOptionD.setBackgroundResource(R.drawable.iconanhmauxanh);
							} else {
								optionDToggled = true;
								try {
									if (currentOptions.get(3).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(3).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionD.setBackgroundResource(drawableId);
										btnOptionD.setText("");
									}
								} catch (Exception e) {
									btnOptionD.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionD.setText("");
								}
							}
							btnNext.setEnabled(true);
							btnNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
							if (firstAttempt) {
								answeredCorrectly = true;
								firstAttempt = false;
							}
						} else {
							if (firstAttempt) {
								firstAttempt = false;
							}
							if (optionDToggled) {
								optionDToggled = false;
								btnOptionD.setBackgroundResource(R.drawable.iconmaudo);
							} else {
								optionDToggled = true;
								try {
									if (currentOptions.get(3).Code!=null) {
										Field idField = R.drawable.class.getField(ChuyenCode(currentOptions.get(3).Code, true,false,false));
										int drawableId = idField.getInt(null);
										btnOptionD.setBackgroundResource(drawableId);
										btnOptionD.setText("");
									}
								} catch (Exception e) {
									btnOptionD.setBackgroundResource(R.drawable.loadhinhbiloi);
									btnOptionD.setText("");
								}
							}
						}
					}
				}catch (Exception err) {

				}
			}
		});

		ImageButton bntChiTiet = (ImageButton) findViewById(R.id.bntChiTiet);
		bntChiTiet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try
				{
					// The detail dialog opens only when both Ten and KieuTuVung are set. Its title
					// is Ten followed by KieuTuVung in parentheses, and ChiTiet and _LogIsUsorUk
					// are passed along.
					if (currentWord.Ten!=null) {
						if (currentWord.KieuTuVung != null) {
							ViewDialog alert = new ViewDialog();
							String ChuThich = currentWord.Ten + " (" + currentWord.KieuTuVung + ")";
							alert.showDialog(TrangGame2Moi.this, ChuThich, currentWord.ChiTiet, globals._LogIsUsorUk);
						}
					}
				}catch (Exception err) {Toast.makeText(getBaseContext(), "Lỗi khi bấm try catch", Toast.LENGTH_SHORT).show();}
			}
		});

		Button btnBackHome = (Button) findViewById(R.id.bntBackHome);
		btnBackHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same navigation as the system back key: returns to TrangTuVungMoi with
				// FLAG_ACTIVITY_CLEAR_TOP.
				Intent intent = new Intent(TrangGame2Moi.this, TrangTuVungMoi.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Analytics is optional. Any failure getting or using the tracker is ignored, so the
		// screen still works.
		try {
			mTracker = globals.getDefaultTracker();
			mTracker.setScreenName("Trang Game 2");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		catch (Exception ex) {}
	}

}
