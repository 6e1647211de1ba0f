/*
 * Turns a list of NgonNgu into rows inflated from the layout id given to the constructor. Each
 * row's textViewTenQuocGia shows that item's TenQuocGia. The list and its order are the caller's.
 */
package com.tortator.english5000words_professional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the language picker: each row shows one language's TenQuocGia. Taps are handled by
 * TrangNgonNguMoi.
 */
public class ListAdapterNgonNgu extends ArrayAdapter<NgonNgu> {
    /**
     * The layout id passed to the constructor, kept so getView can inflate rows with it.
     */
    int resource;

    public ListAdapterNgonNgu(Context context, int resource, List<NgonNgu> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled as it is, and a new one is inflated only when none is given.
        // attachToRoot is false because the list view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        //ten ngon ngu
        TextView tenQuocGiaTextView = (TextView) convertView.findViewById(R.id.textViewTenQuocGia);
        // Set on every call, so a reused row never keeps the previous language's name.
        tenQuocGiaTextView.setText(getItem(position).TenQuocGia);
        return convertView;
    }
}
