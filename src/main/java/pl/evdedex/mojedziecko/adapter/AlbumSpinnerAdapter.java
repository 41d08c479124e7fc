/*
 * Keeps ArrayAdapter's own view creation and recycling, then overwrites the text on each view.
 * ArrayAdapter would normally fill that text from Album.toString(); here it is replaced with the
 * album name. The closed spinner uses simple_spinner_item. The drop-down uses the same layout
 * unless the caller sets another through setDropDownViewResource.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pl.evdedex.mojedziecko.model.Album;

/**
 * Album names for the album spinner of the moment form. The drop-down row layout must be a
 * TextView.
 */
public class AlbumSpinnerAdapter extends ArrayAdapter<Album> {

    public AlbumSpinnerAdapter(Context context, ArrayList<Album> albums) {
        // The list is passed to ArrayAdapter, which holds and reads it.
        super(context, android.R.layout.simple_spinner_item, albums);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withAlbumName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withAlbumName(super.getDropDownView(position, convertView, parent), position);
    }

    private View withAlbumName(View view, int position) {
        ((TextView) view).setText(getItem(position).getAlbumName());
        return view;
    }
}
