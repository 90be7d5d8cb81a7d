/*
 * Binds a list of StoryModel items to rows of the item_story layout, showing each story's title
 * and description. Tapping a row's inner layout opens StoryActivity with both values. The adapter
 * keeps the caller's list by reference without copying it, so changes to that list show up the
 * next time the list view redraws.
 */
package com.tallevia.akbarbirbal.Classes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallevia.akbarbirbal.R;
import com.tallevia.akbarbirbal.StoryActivity;

import java.util.ArrayList;

public class FavouriteAdapters extends BaseAdapter {
    private ArrayList<StoryModel> listFav;
    private final Activity context;

    public FavouriteAdapters(Activity context, ArrayList<StoryModel> listFav) {
        this.listFav = listFav;
        this.context = context;
    }

    public int getCount() {
        return listFav.size();
    }

    public Object getItem(int position) {
        return listFav.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call and convertView is ignored, so nothing from a
        // recycled row carries over.
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.item_story, null, true);

        final StoryModel story = listFav.get(position);

        TextView titletxt = rowView.findViewById(R.id.txt_title);
        TextView disctxt = rowView.findViewById(R.id.txt_disc);
        LinearLayout linearLayout = rowView.findViewById(R.id.linear_type);
        titletxt.setText(story.getCname());
        disctxt.setText(story.getCdiscription());

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the title and description of the story captured for this row under the
                // extra keys name and disc.
                Intent i = new Intent(context, StoryActivity.class);
                i.putExtra("name", story.getCname());
                i.putExtra("disc", story.getCdiscription());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });


        return rowView;
    }
}
