/*
 * Shows the home list of stories, built from two string array resources paired by index, and lets
 * the user reshuffle it by pulling down. onCreateView must run before shuffle or getStoryList,
 * since it sets the list view, the arrays and the backing list they use. The adapter lives in a
 * public static field that shuffle replaces. The fragment also reads the navigation menu from
 * NavigationActivity and checks its first item each time it resumes.
 */
package com.tallevia.akbarbirbal.Classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallevia.akbarbirbal.NavigationActivity;
import com.tallevia.akbarbirbal.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FragmentHome extends Fragment {

    ListView list;
    /**
     * Replaced on each shuffle, so a reference saved to an earlier adapter no longer drives the
     * list.
     */
    public static StoryListAdapter storyListAdapter;
    ArrayList<StoryModel> liststory;

    SwipeRefreshLayout mSwipeRefreshLayout;
    Menu menu;
    String[] stringArray;
    String[] stringDisc;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.homefragment, container, false);

        list = v.findViewById(R.id.list);

        stringArray = getResources().getStringArray(R.array.title);
        stringDisc = getResources().getStringArray(R.array.disc);
        mSwipeRefreshLayout = v.findViewById(R.id.swipeToRefresh);
        liststory = new ArrayList<>();
        storyListAdapter = new StoryListAdapter(getActivity(), liststory);
        list.setAdapter(storyListAdapter);

        getStoryList();

        // NavigationActivity.navigationView must be set before this view is created, or this line
        // throws.
        menu = NavigationActivity.navigationView.getMenu();

        setHasOptionsMenu(true);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shuffle();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // An empty list has no child at index 0, so the refresh switch is left as it was.
                if (list.getChildAt(0) == null)
                    return;
                // allow pull-to-refresh only when the list is scrolled to the very top
                mSwipeRefreshLayout.setEnabled(list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0);
            }
        });

        return v;
    }

    public void shuffle() {
        // Seeding with the current time gives a different order on each pull; the list is shuffled
        // in place and then a new adapter is set on the list view.
        Collections.shuffle(liststory, new Random(System.currentTimeMillis()));
        storyListAdapter = new StoryListAdapter(getActivity(), liststory);
        list.setAdapter(storyListAdapter);
    }

    public void onResume() {
        super.onResume();
        MenuItem mi = NavigationActivity.navigationView.getMenu().getItem(0);
        mi.setChecked(true);

    }


    public void getStoryList() {
        try {
            // Title i is paired with description i; if the disc array is shorter, the index error
            // is caught and shown in a toast, and the list keeps the stories added before it.
            for (int i = 0; i < stringArray.length; i++) {
                StoryModel storyModel = new StoryModel();
                storyModel.setCname(stringArray[i]);
                storyModel.setCdiscription(stringDisc[i]);
                liststory.add(storyModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString() + "", Toast.LENGTH_SHORT).show();
        }
    }
}
