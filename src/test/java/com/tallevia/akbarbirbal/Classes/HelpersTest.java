/*
 * Runs each helper directly on Robolectric's application context and checks what it returns or
 * changes. bottomMarginAtHeight swaps the device qualifiers before building a throwaway activity,
 * so each call sees a different screen height. The interstitial test changes the shared static
 * NavigationActivity.apintr and restores it in a finally block, since the other screens load with
 * it.
 */
package com.tallevia.akbarbirbal.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tallevia.akbarbirbal.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the screens rest on: the favourites table, the story parcel, the layout and network
 * helpers and the interstitial's failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favouritesAreKeptByTitle() {
        DataBaseHelper db = new DataBaseHelper(context);
        assertTrue(db.addToFav("a", "text a"));
        // Adding a title that is already stored still returns true.
        assertTrue(db.addToFav("a", "text a"));
        assertTrue(db.addToFav("b", "text b"));
        assertTrue(db.isFavourite("a"));
        assertFalse(db.isFavourite("c"));

        // After this one removal the count below is 1 (only b), so no row for a is left even after
        // the double add.
        db.removeToFav("a");
        assertFalse(db.isFavourite("a"));
        assertTrue(db.isFavourite("b"));

        // A null title is refused with false and stores nothing, which the count of 1 confirms.
        assertFalse(db.addToFav(null, "no title"));
        try (Cursor cursor = db.getAllFavData()) {
            assertEquals(1, cursor.getCount());
        }

        // Called by hand from version 1 to 2, onUpgrade empties the favourites: the count falls
        // from 1 to 0.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        try (Cursor cursor = db.getAllFavData()) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void storyModelCrossesAParcel() {
        StoryModel story = new StoryModel("7", "title", "text");
        story.setCdiscription2("more");
        Parcel parcel = Parcel.obtain();
        story.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before the creator reads the
        // fields back in the same order.
        parcel.setDataPosition(0);
        StoryModel copy = StoryModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("title", copy.getCname());
        assertEquals("text", copy.getCdiscription());
        assertEquals("more", copy.getCdiscription2());
        assertEquals("7", copy.getId());
    }

    private static int bottomMarginAtHeight(int heightDp) {
        // mdpi has a density of 1, so the margin read back in pixels equals its dp value. The
        // fixed 360dp width means only the height varies between calls.
        RuntimeEnvironment.setQualifiers("w360dp-h" + heightDp + "dp-mdpi");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        RelativeLayout content = new RelativeLayout(activity);
        content.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
        GlobleFun.getDisplayHeight(activity, content);
        return ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).bottomMargin;
    }

    @Test
    public void displayHeightBandsAndMargins() {
        // The third case shows a band edge between 720dp and 721dp: the gap jumps from 50 to 90.
        assertEquals(35, bottomMarginAtHeight(400));
        assertEquals(50, bottomMarginAtHeight(720));
        assertEquals(90, bottomMarginAtHeight(721));

        View plain = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 20);
        plain.setLayoutParams(params);
        // Plain LayoutParams have no margins, so setMargins leaves the same object with its width
        // of 10.
        GlobleFun.setMargins(context, plain, 1, 2, 3, 4);
        assertSame(params, plain.getLayoutParams());
        assertEquals(10, params.width);
    }

    @Test
    public void noActiveNetworkIsNoConnection() {
        // Robolectric starts with a connected active network. Clearing it makes the helper return
        // false.
        assertTrue(GlobleFun.isNetworkConnectionAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(GlobleFun.isNetworkConnectionAvailable(context));
    }

    @Test
    public void aFailedInterstitialLoadShowsNothing() {
        String unit = NavigationActivity.apintr;
        Interstitial_Ads ads = new Interstitial_Ads();
        ads.LoadIAd(context);
        // InterstitialAd.load answers through a task posted to the main looper, so idle is needed
        // for the callback to run.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationActivity.apintr = "";
        try {
            ads.LoadIAd(context);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            NavigationActivity.apintr = unit;
        }
        // The first load succeeded, so the null here shows that the failure callback clears the
        // held ad.
        assertNull(Interstitial_Ads.mInterstitialAd);
        // With no ad held, ShowIAd returns without throwing and puts up no dialog.
        Interstitial_Ads.ShowIAd(Robolectric.buildActivity(Activity.class).setup().get());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
