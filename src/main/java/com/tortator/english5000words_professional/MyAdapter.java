/*
 * Feeds a grid from a caller-owned list of Item. The count and items are read straight from that
 * list, and ids are the positions. Each cell is inflated from o_nhom_tu_vung once, then reused
 * with its picture and name set again.
 */
package com.tortator.english5000words_professional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Cells of the vocabulary group grid: the group's picture in a SquareImageView with its Name
 * below it.
 */
public class MyAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's own list object, not a copy; every getCount and getItem call reads it directly.
     */
    List<Item> mItems;

    public MyAdapter(Context context, List<Item> items) {
        this.context = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a cell only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.o_nhom_tu_vung, parent, false);
        }
        //hinh anh nhom tu vung
        SquareImageView hinhAnh = (SquareImageView) convertView.findViewById(R.id.imageViewNhomTuVung);
        // drawableId is taken as a drawable resource id and set on every bind, so a reused cell
        // never shows a stale picture.
        hinhAnh.setImageResource(getItem(position).drawableId);
        //ten nhom tu vung
        TextView tenNhom = (TextView) convertView.findViewById(R.id.textViewTenNhomTuVung);
        tenNhom.setText(getItem(position).Name);
        return convertView;
    }
}
