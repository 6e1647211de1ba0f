/*
 * Builds a settings dialog driven by the caller's list of byte flags, where 1 or 0 picks between
 * two images on each toggle. Index 0 is toggled by imageButtonPlayAmThanh, index 1 by the
 * imageButtonPhatUs and imageButtonPhatUk pair, and index 3 by imageButtonPhatRanDom. Reset sets
 * indices 0 to 3 back to 1. Every change mutates the caller's list in place, so the caller sees
 * it. The list is then rewritten through WriteTextFile as one comma-separated line in the private
 * file LogFile.txt. The list must hold at least four elements before showDialog runs.
 */
package com.tortator.english5000words_professional;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class ViewDialogLogFile {
    /**
     * Set once by the constructor and used only by the language button. File writes go through the
     * activity passed to showDialog instead.
     */
    Activity activity;

    public ViewDialogLogFile(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the display height in pixels as reported by Display.getSize; used only to size the
     * dialog.
     */
    public static int getScreenHight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    public static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Opens LogFile.txt with MODE_PRIVATE, which replaces any earlier content, and writes the
     * flags joined by commas with no trailing separator: the list [1, 0, 1, 1] becomes "1,0,1,1".
     * With fewer than two elements nothing is appended and an empty file is written. An
     * IOException is swallowed, so callers get no sign that saving failed.
     */
    public void WriteTextFile(Context context, List<Byte> aTrangThai) {
        byte i;
        try {
            FileOutputStream fOut = context.openFileOutput("LogFile.txt", Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            String trangthai = "";
            if (1 < aTrangThai.size()) {
                trangthai += String.valueOf(aTrangThai.get(0));
                for (i = 1; i < aTrangThai.size(); i++) {
                    trangthai += ("," + String.valueOf(aTrangThai.get(i)));
                }
            }
            // flush pushes the writer's buffered characters into the file stream, and close also
            // closes fOut underneath.
            osw.write(trangthai);
            osw.flush();
            osw.close();
        } catch (IOException ioe) {
        }
    }

    public void showDialog(final View.OnClickListener settingClickListener, final Activity activity, final List<Byte> aTrangThai) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_setting_page);
        if (dialog != null) {
            // Sizes the window to 80% of screen width and 90% of height, truncated: a 1080 by 1920
            // display gives 864 by 1728.
            int width = (int) (getScreenWidth(activity) * 0.8);
            int height = (int) (getScreenHight(activity) * 0.9);
            dialog.getWindow().setLayout(width, height);
        }
        // A transparent window background lets the layout's own shape and colours show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textViewTen = (TextView) dialog.findViewById(R.id.textViewTen);
        textViewTen.setText("Setting!");
        Button bntClickDoiNgonNgu = (Button) dialog.findViewById(R.id.bntClickDoiNgonNgu);
        bntClickDoiNgonNgu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts TrangNgonNguMoi from the constructor's activity, not from the showDialog
                // parameter.
                Intent intent = new Intent(ViewDialogLogFile.this.activity, TrangNgonNguMoi.class);
                ViewDialogLogFile.this.activity.startActivity(intent);
            }
        });
        Button buttonCancel = (Button) dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageButton imageButtonPlayAmThanh = (ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh);
        // The starting image mirrors index 0: one drawable when the flag is 1 and the other
        // otherwise. The click handler swaps between these same two drawables.
        if (aTrangThai.get(0) == 1) {
            imageButtonPlayAmThanh.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
        } else {
            imageButtonPlayAmThanh.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
        }

        imageButtonPlayAmThanh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag at click time, not the value seen when the dialog opened, so
                // repeated clicks alternate 1, 0, 1. Each click saves the whole list.
                if (aTrangThai.get(0) == 1) {
                    ImageButton imageButtonPlayAmThanh = (ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh);
                    imageButtonPlayAmThanh.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
                    aTrangThai.set(0, (byte) 0);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                } else {
                    ImageButton imageButtonPlayAmThanh = (ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh);
                    imageButtonPlayAmThanh.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                    aTrangThai.set(0, (byte) 1);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                }
            }
        });
        // imageButtonPhatUs and imageButtonPhatUk share index 1 and always show opposite
        // drawables. When the flag is 1, imageButtonPhatUs gets the drawable
        // imageButtonPlayAmThanh shows for 1, and imageButtonPhatUk gets the other one.
        ImageButton imageButtonPhatUs = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUs);
        if (aTrangThai.get(1) == 1) {
            imageButtonPhatUs.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
        } else {
            imageButtonPhatUs.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
        }

        imageButtonPhatUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips index 1 and repaints both buttons so they stay opposite. The
                // imageButtonPhatUk handler below performs exactly the same flip.
                if (aTrangThai.get(1) == 1) {
                    ImageButton imageButtonPhatUs = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUs);
                    imageButtonPhatUs.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
                    ImageButton imageButtonPhatUk = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUk);
                    imageButtonPhatUk.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                    aTrangThai.set(1, (byte) 0);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                } else {
                    ImageButton imageButtonPhatUs = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUs);
                    imageButtonPhatUs.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                    ImageButton imageButtonPhatUk = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUk);
                    imageButtonPhatUk.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
                    aTrangThai.set(1, (byte) 1);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                }
            }
        });
        ImageButton imageButtonPhatUk = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUk);
        if (aTrangThai.get(1) == 1) {
            imageButtonPhatUk.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
        } else {
            imageButtonPhatUk.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
        }

        imageButtonPhatUk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aTrangThai.get(1) == 1) {
                    ImageButton imageButtonPhatUs = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUs);
                    imageButtonPhatUs.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
                    ImageButton imageButtonPhatUk = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUk);
                    imageButtonPhatUk.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                    aTrangThai.set(1, (byte) 0);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                } else {
                    ImageButton imageButtonPhatUs = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUs);
                    imageButtonPhatUs.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                    ImageButton imageButtonPhatUk = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUk);
                    imageButtonPhatUk.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
                    aTrangThai.set(1, (byte) 1);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                }
            }
        });

        ImageButton imageButtonPhatRanDom = (ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom);
        // Index 3 uses its own pair of drawables, different from the pair used by the other
        // toggles.
        if (aTrangThai.get(3) == 1) {
            imageButtonPhatRanDom.setImageResource(R.drawable.tab24eaf72bbe956fe5bbfca8b1be882b207);
        } else {
            imageButtonPhatRanDom.setImageResource(R.drawable.taa3c7045ba86ac6835bb205a1dc783236d1);
        }

        imageButtonPhatRanDom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aTrangThai.get(3) == 1) {
                    ImageButton imageButtonPhatRanDom = (ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom);
                    imageButtonPhatRanDom.setImageResource(R.drawable.taa3c7045ba86ac6835bb205a1dc783236d1);
                    aTrangThai.set(3, (byte) 0);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                } else {
                    ImageButton imageButtonPhatRanDom = (ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom);
                    imageButtonPhatRanDom.setImageResource(R.drawable.tab24eaf72bbe956fe5bbfca8b1be882b207);
                    aTrangThai.set(3, (byte) 1);
                    try {
                        WriteTextFile(activity.getApplicationContext(), aTrangThai);
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Restores on every toggle the image that matches value 1. It sets indices 0 through 3 to
        // 1, including index 2, which no control in this dialog reads, then saves once.
        Button buttonReset = (Button) dialog.findViewById(R.id.buttonReset);
        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageButton imageButtonPlayAmThanh = (ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh);
                imageButtonPlayAmThanh.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                ImageButton imageButtonPhatRanDom = (ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom);
                imageButtonPhatRanDom.setImageResource(R.drawable.tab24eaf72bbe956fe5bbfca8b1be882b207);
                ImageButton imageButtonPhatUs = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUs);
                imageButtonPhatUs.setImageResource(R.drawable.ta1d9457660f5248cb5b5990108a63327edb);
                ImageButton imageButtonPhatUk = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUk);
                imageButtonPhatUk.setImageResource(R.drawable.tae076858ff8fc6e3a5b581dd16959e3c1df);
                // Uses set rather than add, so the list's size never changes. A list with fewer
                // than four elements makes these calls throw IndexOutOfBoundsException.
                aTrangThai.set(0, (byte) 1);
                aTrangThai.set(1, (byte) 1);
                aTrangThai.set(2, (byte) 1);
                aTrangThai.set(3, (byte) 1);
                try {
                    WriteTextFile(activity.getApplicationContext(), aTrangThai);
                } catch (Exception e) {
                }
            }
        });

        // Cancelable, so the back key closes the dialog. A failure in show is swallowed and the
        // dialog simply does not appear.
        dialog.setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
        }

    }
}
