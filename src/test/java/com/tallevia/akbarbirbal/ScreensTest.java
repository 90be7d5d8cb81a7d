/*
 * Drives the app through its screens as a user would. startApp builds NavigationActivity and idles
 * the main looper so fragment commits and ad load callbacks run. tapRow clicks a list child, takes
 * the intent the screen started and builds that activity from it, so each screen opens with the
 * extras the app put there. State passes between activities through the favourites database, the
 * fontsizes preferences, the static NavigationActivity.navigationView (always the latest home's
 * drawer) and Interstitial_Ads.mInterstitialAd. Expected titles come from the app's own string
 * arrays.
 */
package com.tallevia.akbarbirbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallevia.akbarbirbal.Classes.DataBaseHelper;
import com.tallevia.akbarbirbal.Classes.Interstitial_Ads;
import com.tallevia.akbarbirbal.Classes.StoryModel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * One test for each thing a user does on the screens, each starting where the app starts it, with
 * the intents the app's own code builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The two arrays line up by index: title i goes with description i, as the check on row 2
     * relies on.
     */
    private final String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.title);
    private final String[] discs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.disc);

    /**
     * Runs every task already posted to the main looper, such as a committed fragment or an ad
     * load answer.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NavigationActivity startApp() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle();
        return home;
    }

    private static ListView homeList(Activity home) {
        return home.findViewById(R.id.list);
    }

    private static List<String> titlesShown(ListView list) {
        List<String> shown = new ArrayList<>();
        // Reads the adapter, not the row views, so the order seen is the data's order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((StoryModel) list.getAdapter().getItem(i)).getCname());
        }
        return shown;
    }

    /** Taps a row of a list and opens the activity that the tap started, as the system would. */
    private static <T extends Activity> T tapRow(Activity screen, ListView list, int row, Class<T> opened) {
        // getChildAt counts the views on screen, so row equals the adapter position only while the
        // list is unscrolled.
        list.getChildAt(row).performClick();
        // Takes the intent from Robolectric's queue of started activities. It is null if the click
        // started nothing.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(opened, intent).setup().get();
        idle();
        return activity;
    }

    private static StoryActivity openStory(int row) {
        NavigationActivity home = startApp();
        return tapRow(home, homeList(home), row, StoryActivity.class);
    }

    /** Taps the drawer's row with this word, as a finger on the open drawer would. */
    private static void tapDrawerItem(String word) {
        ArrayList<View> found = new ArrayList<>();
        NavigationActivity.navigationView.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idle();
    }

    private static MenuItem tapMenuItem(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        // Fires the item with this id through the toolbar's menu, as a tap on it would.
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
        return toolbar.getMenu().findItem(id);
    }

    private static int iconOf(MenuItem item) {
        // Icons are compared by the drawable resource they were loaded from.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private static float textSize(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getTextSize();
    }

    @Test
    public void startShowsEveryStoryAndTheDrawer() {
        NavigationActivity home = startApp();
        ListView list = homeList(home);
        assertEquals(Arrays.asList(titles), titlesShown(list));
        assertEquals(discs[2], ((StoryModel) list.getAdapter().getItem(2)).getCdiscription());
        // One view per title means every row is on screen, so tapRow's child index equals the
        // story's index.
        assertEquals(titles.length, list.getChildCount());
        assertEquals("Home", NavigationActivity.navigationView.getMenu().getItem(0).getTitle().toString());
        assertNotNull(NavigationActivity.navigationView.getMenu().findItem(R.id.nav_favourite));
    }

    @Test
    public void pullToRefreshShufflesTheSameStories() throws Exception {
        NavigationActivity home = startApp();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeToRefresh);
        // SwipeRefreshLayout has no getter for its listener. Reflection reads mListener instead,
        // and onRefresh is called directly in place of a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        List<String> shown = titlesShown(homeList(home));
        // A random order can match the original by chance, so up to 30 refreshes are tried. For a
        // uniform shuffle of 5 titles, that chance is 1 in 120 per try.
        for (int i = 0; i < 30 && shown.equals(Arrays.asList(titles)); i++) {
            // Set first so that the last assertion shows the app's listener turns refreshing off.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            shown = titlesShown(homeList(home));
        }
        assertFalse(shown.equals(Arrays.asList(titles)));
        // Equal sets show the refresh only reorders: no title is lost or added.
        assertEquals(new HashSet<>(Arrays.asList(titles)), new HashSet<>(shown));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tappingARowOpensThatStory() {
        Intent intent = openStory(1).getIntent();
        assertEquals(titles[1], intent.getStringExtra("name"));
        assertEquals(discs[1], intent.getStringExtra("disc"));
    }

    @Test
    public void storyShowsRenderedTextAtTheDefaultSize() {
        StoryActivity story = openStory(0);
        String text = ((TextView) story.findViewById(R.id.txt_disc)).getText().toString();
        // The description is HTML, so the shown text is its compact rendering, without raw br
        // tags.
        assertEquals(Html.fromHtml(discs[0], Html.FROM_HTML_MODE_COMPACT).toString(), text);
        assertFalse(text.contains("<br>"));
        assertEquals(titles[0], ((TextView) story.findViewById(R.id.txt_title)).getText().toString());
        // Robolectric's default screen is mdpi with a font scale of 1, so 18sp reads back as 18
        // pixels.
        assertEquals(18f, textSize(story, R.id.txt_disc), 0.01);
    }

    @Test
    public void favouriteTogglesAndIsKept() {
        StoryActivity story = openStory(0);
        DataBaseHelper db = new DataBaseHelper(story);
        Toolbar toolbar = story.findViewById(R.id.toolBar);
        assertEquals(R.drawable.favourites, iconOf(toolbar.getMenu().findItem(R.id.favourite)));
        assertEquals(R.drawable.favorite_full, iconOf(tapMenuItem(story, R.id.favourite)));
        assertTrue(db.isFavourite(titles[0]));
        assertEquals(R.drawable.favourites, iconOf(tapMenuItem(story, R.id.favourite)));
        assertFalse(db.isFavourite(titles[0]));

        // Marking it again and then opening a fresh story screen shows that the full icon comes
        // from the database, not from the first activity.
        tapMenuItem(story, R.id.favourite);
        toolbar = openStory(0).findViewById(R.id.toolBar);
        assertEquals(R.drawable.favorite_full, iconOf(toolbar.getMenu().findItem(R.id.favourite)));

        // A title with HTML markup is stored and looked up as given, tags included.
        String marked = "<b>" + titles[1] + "</b>";
        Intent intent = new Intent(story, StoryActivity.class).putExtra("name", marked).putExtra("disc", discs[1]);
        StoryActivity markedStory = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        assertEquals(R.drawable.favorite_full, iconOf(tapMenuItem(markedStory, R.id.favourite)));
        assertTrue(db.isFavourite(marked));
        assertEquals(R.drawable.favourites, iconOf(tapMenuItem(markedStory, R.id.favourite)));
        assertFalse(db.isFavourite(marked));
    }

    @Test
    public void fontSizeIsSetSavedAndHighlighted() {
        StoryActivity story = openStory(0);
        tapMenuItem(story, R.id.font_size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing a size both applies it and dismisses the dialog.
        dialog.findViewById(R.id.btn_large).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(22f, textSize(story, R.id.txt_title), 0.01);
        assertEquals(22f, textSize(story, R.id.txt_disc), 0.01);

        StoryActivity next = openStory(1);
        // A story opened afterwards starts at 22, so the size outlives the activity that set it.
        assertEquals(22f, textSize(next, R.id.txt_disc), 0.01);
        tapMenuItem(next, R.id.font_size);
        dialog = ShadowDialog.getLatestDialog();
        int highlight = next.getResources().getColor(R.color.fontcolor);
        // The current size's button is marked with a fontcolor ColorDrawable. The others keep a
        // background of another kind.
        assertEquals(highlight, ((ColorDrawable) dialog.findViewById(R.id.btn_large).getBackground()).getColor());
        assertFalse(dialog.findViewById(R.id.btn_small).getBackground() instanceof ColorDrawable);

        // Closing without a choice keeps 22, both on screen and in the fontsizes preference.
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(22f, textSize(next, R.id.txt_disc), 0.01);
        assertEquals(22f, next.getSharedPreferences("fontsizes", 0).getFloat("fontsizes", 0), 0.01);
    }

    @Test
    public void favouritesScreenListsOpensAndFollowsRemoval() {
        NavigationActivity home = startApp();
        DataBaseHelper db = new DataBaseHelper(home);
        tapDrawerItem("Favourite");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), intent.getComponent().getClassName());
        FavouriteActivity empty = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        // Robolectric gives each test fresh app data, so the table starts empty and the empty
        // state shows.
        assertEquals(View.GONE, empty.findViewById(R.id.list_fav).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.notfound).getVisibility());

        db.addToFav(titles[0], discs[0]);
        db.addToFav(titles[2], discs[2]);
        // A new screen built from the same intent reads the rows in the order they were added.
        ActivityController<FavouriteActivity> controller = Robolectric.buildActivity(FavouriteActivity.class, intent).setup();
        idle();
        ListView list = controller.get().findViewById(R.id.list_fav);
        assertEquals(Arrays.asList(titles[0], titles[2]), titlesShown(list));
        StoryActivity story = tapRow(controller.get(), list, 1, StoryActivity.class);
        assertEquals(titles[2], ((TextView) story.findViewById(R.id.txt_title)).getText().toString());

        // Removing a row while paused, then resuming, shows that the same ListView is reloaded on
        // resume.
        controller.pause();
        db.removeToFav(titles[0]);
        controller.resume();
        idle();
        assertEquals(Arrays.asList(titles[2]), titlesShown(list));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void homeIsCheckedWhenShownAndUpGoesBack() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        // The static field now points at this controller's drawer.
        MenuItem homeItem = NavigationActivity.navigationView.getMenu().getItem(0);
        assertTrue(homeItem.isChecked());
        tapDrawerItem("Favourite");
        assertFalse(homeItem.isChecked());
        // A full stop and restart brings Home's check back, so the check is set again on the way
        // back to resume.
        controller.pause().stop().restart().start().resume();
        assertTrue(homeItem.isChecked());

        StoryActivity story = openStory(0);
        // Clicking android.R.id.home stands for the toolbar's up arrow, and both screens finish on
        // it.
        shadowOf(story).clickMenuItem(android.R.id.home);
        assertTrue(story.isFinishing());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        shadowOf(favourites).clickMenuItem(android.R.id.home);
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void bannersAreShownAndLeavingAStoryShowsTheInterstitial() {
        NavigationActivity home = startApp();
        // Each screen's banner is the first child of its adMobViewPlay.
        assertTrue(((RelativeLayout) home.findViewById(R.id.adMobViewPlay)).getChildAt(0) instanceof AdView);
        assertTrue(((RelativeLayout) Robolectric.buildActivity(FavouriteActivity.class).setup().get()
                .findViewById(R.id.adMobViewPlay)).getChildAt(0) instanceof AdView);
        StoryActivity story = tapRow(home, homeList(home), 0, StoryActivity.class);
        assertTrue(((RelativeLayout) story.findViewById(R.id.adMobViewPlay)).getChildAt(0) instanceof AdView);

        // startApp ran the first load with a network present, so an ad is held before the story is
        // left.
        InterstitialAd loaded = Interstitial_Ads.mInterstitialAd;
        assertNotNull(loaded);
        // Going back from a story shows the held ad, which InterstitialAd.show puts up as a
        // dialog.
        story.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Idling runs the load started on leaving the story, so a different ad replaces the one
        // shown.
        idle();
        assertNotNull(Interstitial_Ads.mInterstitialAd);
        assertNotSame(loaded, Interstitial_Ads.mInterstitialAd);
    }
}
