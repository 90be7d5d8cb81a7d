/*
 * Lists the stories saved as favourites. onCreate finds the views and opens a cursor over the
 * favourites through DataBaseHelper. fillView copies each row into a StoryModel, and onCreate then
 * attaches a banner ad. onResume runs the same query again, so favourites changed in another
 * screen appear when the user returns. Both paths share the list, cursor and adapter fields, and
 * both switch between the list and the empty-state text by the adapter's count.
 */
package com.tallevia.akbarbirbal;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tallevia.akbarbirbal.Classes.DataBaseHelper;
import com.tallevia.akbarbirbal.Classes.StoryListAdapter;
import com.tallevia.akbarbirbal.Classes.StoryModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity {

    ListView mList;
    TextView empty;
    DataBaseHelper dataBaseHelper;
    /**
     * Stays open between loads; onResume closes it before replacing it with a fresh query.
     */
    Cursor mCursor;
    StoryListAdapter adapter;
    ArrayList<StoryModel> list;
    Toolbar toolbar;
    RelativeLayout rel_rec,adMobViewPlay;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        mList = findViewById(R.id.list_fav);
        empty = findViewById(R.id.notfound);
        adMobViewPlay = findViewById(R.id.adMobViewPlay);
        rel_rec = findViewById(R.id.rel_rec);
        toolbar =  findViewById(R.id.toolBar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Favourite Story");
        }
        dataBaseHelper =new DataBaseHelper(this);

        mCursor=dataBaseHelper.getAllFavData();

        list=new ArrayList<>();
        adapter =new StoryListAdapter(this,list);

        fillView();

        adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(NavigationActivity.apban);
        adMobViewPlay.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // With no favourites the list is hidden and the "not found" text is shown, and the reverse
        // otherwise.
        if (adapter.getCount()==0){
            mList.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
        else {
            mList.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Android calls onResume straight after onCreate, so on first launch the rows are loaded
        // twice; clearing the list first keeps them from being duplicated.
        list.clear();
        mCursor.close();
        mCursor = dataBaseHelper.getAllFavData();
        // A new adapter over the same list, which fillView binds to the ListView as it adds rows.
        adapter = new StoryListAdapter(this, list);

        fillView();
        if (adapter.getCount() == 0)
        {
            mList.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else
        {
            mList.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                // Returns false after starting back navigation, so the home item is not reported
                // as handled.
                return false;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Walks the cursor from its first row until past the last, reading the _fid, fTITLE and
     * fDISCRIPTION columns by name into one StoryModel each; an empty cursor adds nothing and
     * never sets an adapter.
     */
    public void fillView() {
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {

            StoryModel model = new StoryModel(
                    mCursor.getString(mCursor.getColumnIndex("_fid")),
                    mCursor.getString(mCursor.getColumnIndex("fTITLE")),
                    mCursor.getString(mCursor.getColumnIndex("fDISCRIPTION")));
            list.add(model);
            mList.setAdapter(adapter);
            mCursor.moveToNext();
        }
    }
}
