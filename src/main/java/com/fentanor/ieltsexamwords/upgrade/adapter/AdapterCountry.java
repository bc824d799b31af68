/*
 * Renders a list of strings of the form "code,name" as cards, highlighting the one whose code
 * matches the locale code saved in TinyDB. The constructor reads the saved code once, and getView
 * compares every row against that value, so a later change to the saved code only shows in a new
 * adapter. Rows are reused through a Holder kept in each view's tag.
 */
package com.fentanor.ieltsexamwords.upgrade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

import java.util.List;

public class AdapterCountry extends ArrayAdapter<String> {

    /**
     * Saved locale code read in the constructor; it is compared with the part of each item before
     * its first comma.
     */
    private String country;

    public AdapterCountry(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        TinyDB tinyDB = new TinyDB(context);
        country = tinyDB.getString(Constant.USER_SELECTED_LOCALE_CODE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Holder holder;

        // A new row is inflated only when no recycled view is offered; otherwise the Holder stored
        // in its tag is reused, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country,
                    parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (getItem(position) != null) {
            // Each item must contain a comma, and the code is everything before the first one:
            // "en,English" gives "en".
            String code = getItem(position).substring(0, getItem(position).indexOf(","));
            // Both branches set every colour because a recycled row may still carry the highlight
            // from another item.
            if(code.equals(country)){
                holder.cv.setCardBackgroundColor(parent.getResources().getColor(R.color.c_bt));
                holder.tvCode.setTextColor(Color.WHITE);
                holder.tvCountry.setTextColor(Color.WHITE);
            } else {
                holder.cv.setCardBackgroundColor(Color.WHITE);
                holder.tvCode.setTextColor(Color.parseColor("#101010"));
                holder.tvCountry.setTextColor(Color.parseColor("#101010"));
            }

            // The code label keeps the trailing comma, so "en,English" shows "en," here and "
            // English" in the country label.
            holder.tvCode.setText(getItem(position).substring(0, getItem(position).indexOf(",") + 1));

            holder.tvCountry.setText(" " + getItem(position).substring(getItem(position).indexOf(",") + 1));
        }

        return convertView;
    }

    private class Holder {
        CardView cv;
        TextView tvCode;
        TextView tvCountry;

        public Holder(View view) {
            cv = view.findViewById(R.id.cv_country);
            tvCode = view.findViewById(R.id.tv_code);
            tvCountry = view.findViewById(R.id.tv_country);
        }
    }
}
