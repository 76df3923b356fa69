package com.selnolor.Model;

import android.content.Context;
import android.widget.Filter;

import java.util.List;

/**
 * Suggestion adapter for an AutoCompleteTextView. The server has already matched the text
 * anywhere inside each entry, so the filter keeps every item instead of only those that start
 * with the typed text.
 */
public class ArrayAdapter<T> extends android.widget.ArrayAdapter<T> {
    private final List<T> mObjects;

    public ArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        mObjects = objects;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = mObjects;
                results.count = mObjects.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
