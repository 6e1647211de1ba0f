/*
 * ArrayAdapter that renders each TuVung as a row with an image, name, meaning, US and UK
 * transcriptions and a note toggle. Resource names for the image and the two sounds are derived
 * from the word's Code by ChuyenCode and resolved by reflection on R.drawable and R.raw. Image
 * lookup failures show an error image, and sound failures are only logged. Tapping a row's note
 * icon marks that position and rewrites the private file fileName.txt with the indexList entries
 * whose positions are not marked. Marks live only in this adapter instance.
 */
package com.tortator.english5000words_professional;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ListAdaptermTuVungNote extends ArrayAdapter<TuVung>{
    Context context;
    Activity activity;
    /**
     * Adapter positions tapped through the note icon; entries are only added, so a mark cannot be
     * undone here.
     */
    List<Short> selectedNoteIndexes = new ArrayList<>();
    List<Short> indexList=new ArrayList<>();
    List<Short> otherIndexList=new ArrayList<>();
    String fileName;

    /**
     * These view fields are overwritten on every getView call, so they refer only to the most
     * recently bound row; click listeners rely on position and getItem instead.
     */
    TextView tenTextView;
    TextView nghiaTextView;
    TextView phienAmUsTextView;
    TextView phienAmUkTextView;
    ImageView hinhAnhImageView;
    ImageView playUsImageView;
    ImageView playUkImageView;
    ImageView noteImageView;
    TuVung currentItem;

    public ListAdaptermTuVungNote(Context context, int resource, List<TuVung> items, String nameFile,List<Short> listIndex,List<Short> listIndexBac2) {
        super(context, resource, items);
        this.context=context;
        this.activity =(Activity) context;
        this.fileName=nameFile;
        this.indexList=listIndex;
        this.otherIndexList=listIndexBac2;
    }

    /**
     * Builds a resource name from "ta" plus characters 0-15 and 20-35 of Code, dropping 16-19,
     * with an optional pair inserted after index 0, 9 or 15 according to the flags. Code must have
     * at least 36 characters or indexing throws. For example, with only kt5b set the result is ta,
     * then chars 0-15, then 5b, then chars 20-35: 2+16+2+16 = 36 characters.
     */
    public String ChuyenCode(String Code,boolean kt5b,boolean kt6a,boolean kt4d) {
        String codeReturn = "";
        char[] charCodes = Code.toCharArray();
        codeReturn += "ta";
        for (byte i = 0; i < 36; i++) {
            if (i <= 15 || i >= 20) {
                codeReturn += charCodes[i];
                if (kt5b) {
                    if (i == 15) {
                        codeReturn += "5b";
                    }
                }
                if (kt6a) {
                    if (i == 0) {
                        codeReturn += "6a";
                    }
                }

                if (kt4d) {
                    if (i == 9) {
                        codeReturn += "4d";
                    }
                }

            }

        }
        return codeReturn;
    }

    /**
     * Overwrites fileName.txt in app-private storage with the values joined by commas, e.g. [3, 7,
     * 12] gives 3,7,12; an empty list truncates the file. IOExceptions are swallowed.
     */
    public void WriteTextFile(List<Short> listIndex,String fileName) {
        try {
            String stringIndex = "";
            FileOutputStream fileOutputStream = context.openFileOutput(fileName + ".txt", Context.MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
            if(listIndex.size()==0){
                writer.write("");
                writer.flush();
                writer.close();
            }
            else {
                if(listIndex.size()==1){
                    stringIndex+=""+String.valueOf(listIndex.get(0));
                }
                if(listIndex.size()>1) {
                    stringIndex += "" + String.valueOf(listIndex.get(0));
                    for (short i = 1; i < listIndex.size(); i++) {

                        stringIndex += "," + String.valueOf(listIndex.get(i));
                    }

                }

                writer.write(stringIndex);
                writer.flush();
                writer.close();

            }

        } catch (IOException e) {

        }


    }

    /**
     * Reuses convertView when given, then rebinds every child and re-registers each listener,
     * because a recycled row still carries the previous position's data and handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //vocabulary object
        currentItem = getItem(position);

        //vocabulary view
        if (convertView == null) {
            //inflate is used to create a view from a custom
            //view xml file that we created.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_dong_tu_vung_note, null);
        }

        hinhAnhImageView = (ImageView) convertView.findViewById(R.id.imageViewHinhAnh);
        // Opens a dialog with the name, word type and details for this position; any failure is
        // ignored.
        hinhAnhImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    ViewDialog alert = new ViewDialog();
                    String tenTuVung=getItem(position).Ten + " ("+ getItem(position).KieuTuVung+")";
                    alert.showDialog(activity,tenTuVung, getItem(position).ChiTiet,true);

                } catch (Exception e) {

                }

            }
        });
        
        try {
            // The image name uses the 5b variant of ChuyenCode; a missing field, short Code or any
            // other exception shows loadhinhbiloi instead.
            Field idField = R.drawable.class.getField(ChuyenCode(currentItem.Code,true,false,false));

            //get the id of the image file
            int id = idField.getInt(null);

            Picasso.with(getContext()).load(id).into(hinhAnhImageView);
        }
        catch (Exception e) {
            Picasso.with(getContext()).load(R.drawable.loadhinhbiloi).into(hinhAnhImageView);

        }



        //tên từ vựng
        tenTextView = (TextView) convertView.findViewById(R.id.textViewTen);
        tenTextView.setText(currentItem.Ten);

        //nghĩa từ vựng
        nghiaTextView = (TextView) convertView.findViewById(R.id.textViewNghia);
        nghiaTextView.setText(currentItem.Nghia);

        //phiên âm từ vựng
        phienAmUsTextView = (TextView) convertView.findViewById(R.id.textViewPhienAmUs);
        // Transcriptions are wrapped in slashes, e.g. abc becomes /abc/.
        phienAmUsTextView.setText("/" + currentItem.PhienAmUS + "/");
        phienAmUkTextView = (TextView) convertView.findViewById(R.id.textViewPhienAmUk);
        phienAmUkTextView.setText("/" + currentItem.PhienAmUK + "/");


        playUsImageView=(ImageView)convertView.findViewById(R.id.imageViewPlayUs);
        // The US sound uses the 6a variant of the name; the player releases itself on completion.
        playUsImageView.setOnClickListener(new View.OnClickListener()                    {
            @Override
            public void onClick(View v)
            {

                try {
                    //get the id of the sound file

                    Field idField = R.raw.class.getField(ChuyenCode(getItem(position).Code,false,true,false));

                    int id = idField.getInt(null);
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, id);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.start();

                } catch (Exception e) {
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }


            }
        });

        playUkImageView=(ImageView)convertView.findViewById(R.id.imageViewPlayUk);
        // Same as the US button but with the 4d variant of the resource name.
        playUkImageView.setOnClickListener(new View.OnClickListener()                    {
            @Override
            public void onClick(View v)
            {

                try {
                    //get the id of the sound file

                    Field idField = R.raw.class.getField(ChuyenCode(getItem(position).Code,false,false,true));
                    int id = idField.getInt(null);
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, id);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.start();

                } catch (Exception e) {
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }


            }
        });

        noteImageView = (ImageView)convertView.findViewById(R.id.imageViewNote);
        noteImageView.setTag(position);
        noteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first tap on a position acts; repeat taps do nothing.
                if(!selectedNoteIndexes.contains((short)position)){
                    selectedNoteIndexes.add((short)position);
                    Picasso.with(getContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into((ImageView)v.findViewById(R.id.imageViewNote));
                    try{
                        List<Short> listIndexNew = new ArrayList<>();
                        // Keeps indexList entries whose index in indexList is not a marked adapter
                        // position, so rows and indexList must line up one to one. E.g. indexList
                        // [5, 9, 14] with position 1 marked writes 5,14.
                        for (short i = 0; i < indexList.size(); i++) {
                            boolean check = true;
                            for (short j = 0; j < selectedNoteIndexes.size(); j++) {
                                if (i == selectedNoteIndexes.get(j)) {
                                    check = false;
                                }
                            }
                            if (check) {
                                listIndexNew.add(indexList.get(i));
                            }
                        }
                        WriteTextFile(listIndexNew, fileName);

                    }
                    catch (Exception e){
                        Toast.makeText(context,"Error",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // The icon is set from the marks on every bind so a recycled row does not keep another
        // position's icon.
        if (selectedNoteIndexes.contains((short)position)) {
            Picasso.with(getContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into((ImageView)convertView.findViewById(R.id.imageViewNote));
        }
        else{


            Picasso.with(getContext()).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into((ImageView)convertView.findViewById(R.id.imageViewNote));
        }
        //the view that will be rendered

        return convertView;
    }
}
