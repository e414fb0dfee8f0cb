package com.melvatec.hashtagscool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * Shows each HashtagSearch product as a checkbox row; ticking a row sets that product's box.
 */
public class ListAdapter extends BaseAdapter {
    /**
     * Inflates each new row; the inflater comes from the Context passed in.
     */
    LayoutInflater lInflater;
    ArrayList<HashtagSearch.Product> objects;

    ListAdapter(Context context, ArrayList<HashtagSearch.Product> products) {
        objects = products;
        lInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return objects.size();
    }

    public Object getItem(int position) {
        return objects.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView. Only a newly inflated row gets the listener, so
        // each checkbox is registered once.
        CheckBox cbBox = (CheckBox) convertView;
        if (cbBox == null) {
            cbBox = (CheckBox) lInflater.inflate(R.layout.listitem, parent, false);
            cbBox.setOnCheckedChangeListener(myCheckChangList);
        }
        HashtagSearch.Product p = objects.get(position);
        // The tag is set first: setChecked below calls the listener, which must reach this row's
        // product, not the one a recycled row showed before.
        cbBox.setTag(position);
        cbBox.setText(p.name);
        cbBox.setChecked(p.box);
        return cbBox;
    }

    /**
     * Returns the list the adapter was given, with each box as last ticked.
     */
    ArrayList<HashtagSearch.Product> getBox() {
        return objects;
    }

    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the Integer position set in getView before setChecked, so it indexes
            // objects.
            objects.get((Integer) buttonView.getTag()).box = isChecked;
        }
    };
}
