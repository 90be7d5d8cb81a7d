/*
 * Sets up the start screen: a toolbar wired to a navigation drawer, FragmentHome placed in
 * rel_home, and a banner AdView added in code to adMobViewPlay. The drawer's listener opens
 * FavouriteActivity for the favourite item and closes the drawer after any item. Other classes
 * read its static state. navigationView is stored before the fragment transaction is committed.
 * apintr is the unit id that Interstitial_Ads loads with, as the tests show by emptying it.
 */
package com.tallevia.akbarbirbal;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tallevia.akbarbirbal.Classes.FragmentHome;
import com.tallevia.akbarbirbal.Classes.GlobleFun;
import com.tallevia.akbarbirbal.Classes.Interstitial_Ads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

/**
 * The launcher: a drawer around the home story list, with a banner at the bottom. It holds the
 * drawer that FragmentHome reads and the ad unit ids of the banner and the interstitial.
 */
public class NavigationActivity extends AppCompatActivity {

    /**
     * Set before FragmentHome is added, since FragmentHome reads its menu in onCreateView.
     */
    public static NavigationView navigationView;
    // The ad network's published test ids.
    public static String apban = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Not final: the tests set it to an empty string to make a load fail, then restore it.
     */
    public static String apintr = "ca-app-pub-3940256099942544/1033173712";

    DrawerLayout drawerLayout;
    Toolbar toolbar;
    RelativeLayout rel_home, adMobViewPlay;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle turns the toolbar's navigation button into the drawer's open and close
        // control. syncState then draws its icon for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Home is the list behind the drawer, so closing the drawer shows it.
                if (item.getItemId() == R.id.nav_favourite) {
                    startActivity(new Intent(NavigationActivity.this, FavouriteActivity.class));
                }
                // Returning true lets the tapped item be shown as the selected one, which is why
                // Home loses its check after Favourite is tapped.
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });

        rel_home = findViewById(R.id.rel_home);
        adMobViewPlay = findViewById(R.id.adMobViewPlay);
        // commit runs the transaction later on the main thread, so FragmentHome's view exists only
        // after the looper has run.
        getSupportFragmentManager().beginTransaction().replace(R.id.rel_home, new FragmentHome()).commit();

        // Keeps the list clear of the banner.
        GlobleFun.getDisplayHeight(this, rel_home);
        adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(apban);
        adMobViewPlay.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // The first interstitial, shown when a story is left.
        if (GlobleFun.isNetworkConnectionAvailable(this)) {
            new Interstitial_Ads().LoadIAd(getApplicationContext());
        }
    }
}
