/*
 * Adapts a list of KeyValuePair objects to a spinner and shows each entry's key in black text. The
 * closed spinner and each drop-down row use two different layouts. Both are inflated fresh on
 * every call and convertView is not used. The base ArrayAdapter is given no objects, so getCount
 * and both view methods read the items field instead.
 */
package com.selrivan;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CodeSpinnerAdapter extends ArrayAdapter{
    private Activity activity;
    /**
     * Every element must be a KeyValuePair, because both view methods cast to it and would throw
     * ClassCastException otherwise.
     */
    public ArrayList  items;
    LayoutInflater inflater;
    public CodeSpinnerAdapter(Activity activity, int textViewResourceId, ArrayList objects) {
        super(activity, textViewResourceId);
        this.activity=activity;
        this.items = objects;
        inflater =  (LayoutInflater)this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_view_layout, parent, false);
        TextView names =(TextView) row.findViewById(R.id.txt_for_code);
        names.setText(((KeyValuePair)items.get(position)).getKey());
        names.setTextColor(Color.BLACK);
        return row;
    }
    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView names =(TextView) row.findViewById(R.id.spinner_text);
        names.setText(((KeyValuePair)items.get(position)).getKey());
        names.setTextColor(Color.BLACK);
        return row;
    }

}
