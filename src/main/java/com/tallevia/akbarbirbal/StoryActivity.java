/*
 * Shows one story passed in through Intent extras and lets the reader mark it as a favourite or
 * change the text size. The title and body arrive as HTML strings under "name" and "disc". The raw
 * title is the key for favourite lookups, and both strings are what gets stored when the story is
 * added. The chosen size is kept in the "fontsizes" preferences file and reapplied on the next
 * open. A banner ad loads on create, and an interstitial may be shown on back.
 */
package com.tallevia.akbarbirbal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tallevia.akbarbirbal.Classes.DataBaseHelper;
import com.tallevia.akbarbirbal.Classes.Interstitial_Ads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class StoryActivity extends AppCompatActivity {

    TextView txt_title,txt_disc,txt_ids;
    Toolbar toolbar;
    RelativeLayout  rel_rec ,adMobViewPlay;
    /**
     * Static, so all StoryActivity instances share one helper; each onCreate replaces it with one
     * built on the newest activity.
     */
    public static DataBaseHelper dataBaseHelper;
    AdView adView;
    private Menu mOptionsMenu;
    Interstitial_Ads interAds;
    ImageView close_btn;
    Button btn_medium,btn_large,btn_small;
    String disc,titlename;
    /**
     * Text size in sp; the dialog only ever writes 18, 20 or 22, and 18 is used when nothing has
     * been saved.
     */
    float  fontsizes;
    int color_btn;
    private SharedPreferences prefs_fontsize;
    SharedPreferences.Editor    edt_fontsize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        toolbar =  findViewById(R.id.toolBar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            getSupportActionBar().setTitle("अकबर बीरबल");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txt_disc=findViewById(R.id.txt_disc);
        txt_title=findViewById(R.id.txt_title);
        txt_ids=findViewById(R.id.txt_ids);

        adMobViewPlay = findViewById(R.id.adMobViewPlay);
        rel_rec = findViewById(R.id.rel_recl);

        dataBaseHelper =new DataBaseHelper(this);

        Intent intent=getIntent();
        titlename=intent.getStringExtra("name");
        disc = intent.getStringExtra("disc");

        prefs_fontsize = this.getSharedPreferences("fontsizes", Context.MODE_PRIVATE);
        fontsizes = prefs_fontsize.getFloat("fontsizes", 18);
        color_btn= prefs_fontsize.getInt("colour1Key", R.color.fontcolor);

        // Both extras are parsed as HTML, so markup in the story text is rendered rather than
        // shown literally.
        txt_title.setText(Html.fromHtml(titlename, Html.FROM_HTML_MODE_COMPACT));
        txt_disc.setText(Html.fromHtml(disc, Html.FROM_HTML_MODE_COMPACT));

        // Applied only to the body here; the title keeps its layout size until a size is picked in
        // the dialog.
        txt_disc.setTextSize(fontsizes);

        txt_title.setMovementMethod(new ScrollingMovementMethod());
        txt_disc.setMovementMethod(new ScrollingMovementMethod());

        // The banner is built in code with the application context and the unit id in
        // NavigationActivity.apban, placed in the adMobViewPlay container, and loaded with a
        // default request.
        adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(NavigationActivity.apban);
        adMobViewPlay.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interAds = new Interstitial_Ads();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the favourite click handler can swap this item's icon later without rebuilding
        // the menu.
        mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        // The favourite lookup, adding and removal all use the raw title extra.
        if (dataBaseHelper.isFavourite(titlename)){
            menu.findItem(R.id.favourite).setIcon(R.drawable.favorite_full);
        }
        else {
            menu.findItem(R.id.favourite).setIcon(R.drawable.favourites);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.favourite:{
                // The database, not the current icon, decides whether a click adds or removes, so
                // repeated taps alternate between the two.
                if (!dataBaseHelper.isFavourite(titlename)) {
                    dataBaseHelper.addToFav(titlename, disc);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite_full);
                    Toast.makeText(this, "Added To Favourite", Toast.LENGTH_SHORT).show();
                } else {
                    dataBaseHelper.removeToFav(titlename);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favourites);
                    Toast.makeText(this, "Remove From Favourite", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.font_size:{
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.textsize_dialog);
                // Re-read from preferences so the highlighted button matches the last saved
                // choice.
                fontsizes = prefs_fontsize.getFloat("fontsizes", 18);

                btn_medium=dialog.findViewById(R.id.btn_medium);
                btn_large=dialog.findViewById(R.id.btn_large);
                btn_small=dialog.findViewById(R.id.btn_small);
                close_btn=dialog.findViewById(R.id.close_btn);
                prefs_fontsize = this.getSharedPreferences("fontsizes", Context.MODE_PRIVATE);
                edt_fontsize = prefs_fontsize.edit();



                // Exact comparison works because only 18, 20 and 22 are ever stored; any value
                // other than 18 or 20, including 22, highlights the large button.
                if (fontsizes == 18.00) {
                    btn_small.setBackgroundResource(R.color.fontcolor);
                }
                else if (fontsizes == 20.00) {
                    btn_medium.setBackgroundResource(R.color.fontcolor);
                }
                else {
                    btn_large.setBackgroundResource(R.color.fontcolor);
                }

                // Each size button sets its size on both title and body, stores it along with gray
                // under "colour1Key", and calls commit, which writes synchronously, before
                // dismissing the dialog.
                btn_small.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        txt_title.setTextSize(18);
                        txt_disc.setTextSize(18);

                        edt_fontsize.putFloat("fontsizes", 18);
                        edt_fontsize.putInt("colour1Key",Color.GRAY);
                        btn_small.setBackgroundColor(getResources().getColor(R.color.fontcolor));
                        edt_fontsize.commit();
                        dialog.dismiss();

                    }
                });
                btn_medium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        txt_title.setTextSize(20);
                        txt_disc.setTextSize(20);

                        edt_fontsize.putFloat("fontsizes",20);
                        edt_fontsize.putInt("colour1Key",Color.GRAY);
                        btn_medium.setBackgroundColor(getResources().getColor(R.color.fontcolor));
                        edt_fontsize.commit();
                        dialog.dismiss();

                    }
                });
                btn_large.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        txt_title.setTextSize(22);
                        txt_disc.setTextSize(22);

                        edt_fontsize.putFloat("fontsizes", 22);
                        edt_fontsize.putInt("colour1Key",Color.GRAY);
                        btn_large.setBackgroundColor(getResources().getColor(R.color.fontcolor));
                        edt_fontsize.commit();
                        dialog.dismiss();

                    }
                });
                // Closing leaves the saved size unchanged.
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        // Returns true for every item, including ones not matched above, so none is passed on to
        // the superclass.
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation has already started here. The interstitial is shown only when
        // NavigationActivity.apintr is not empty, after which LoadIAd is called with the
        // application context.
        if (!NavigationActivity.apintr.equals("")){
            Interstitial_Ads.ShowIAd(this);
            interAds.LoadIAd(getApplicationContext());
        }

    }

}
