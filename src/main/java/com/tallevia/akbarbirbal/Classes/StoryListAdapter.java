/*
 * Feeds FragmentHome's story list to a ListView, inflating one item_story row per position with
 * the title and description. Tapping a row's linear_type layout starts StoryActivity with that
 * story. The adapter keeps the caller's list by reference, so order changes made to that list
 * appear when the view next asks for rows.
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

public class StoryListAdapter extends BaseAdapter {

    private final Activity context;
    private ArrayList<StoryModel> Liststory;

    public StoryListAdapter(Activity context, ArrayList<StoryModel> liststory) {
        this.context = context;
        this.Liststory = liststory;
    }

    public int getCount() {
        return Liststory.size();
    }

    public Object getItem(int position) {
        return Liststory.get(position);
    }

    public long getItemId(int position) {
        // Row ids equal positions, so an id does not follow its item after a shuffle.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = context.getLayoutInflater();
        // There is no view holder and no convertView reuse: each call inflates the row and looks
        // up its views again.
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.item_story, null, true);

        final StoryModel story = Liststory.get(position);

        TextView titletxt = rowView.findViewById(R.id.txt_title);
        TextView disctxt = rowView.findViewById(R.id.txt_disc);
        LinearLayout linearLayout = rowView.findViewById(R.id.linear_type);
        titletxt.setText(story.getCname());
        disctxt.setText(story.getCdiscription());

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title and description travel to StoryActivity as the extras name and disc.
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
