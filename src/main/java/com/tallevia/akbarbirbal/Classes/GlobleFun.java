package com.tallevia.akbarbirbal.Classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GlobleFun {

    /**
     * Margins are given in dp and multiplied by density, e.g. 50dp at density 2.0 is 100px. Views
     * whose params are not MarginLayoutParams are left unchanged.
     */
    public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            float d = context.getResources().getDisplayMetrics().density;
            p.setMargins((int) (left * d), (int) (top * d),
                    (int) (right * d), (int) (bottom * d));
            view.requestLayout();
        }
    }


    // Check For Network Connection
    public static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any active network counts as available, even if it cannot actually reach the internet.
        return activeNetwork != null;
    }


    // get accodate to device dynamically margin
    public static void getDisplayHeight(Context context, RelativeLayout layout) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Height in dp, e.g. 1920px at density 3.0 is 640dp, which falls in the 50dp bottom-margin
        // band.
        float heightDp = metrics.heightPixels / metrics.density;

        if (heightDp <= 400) {

            //code for heights less than 400dp goes here
            setMargins(context, layout, 0, 0, 0, 35);
        } else if (heightDp > 400 && heightDp <= 720) {

            //code for heights between 400dp and 720dp goes here
            setMargins(context, layout, 0, 0, 0, 50);
        } else if (heightDp > 720) {

            //code for heights more than 720dp goes here
            setMargins(context, layout, 0, 0, 0, 90);
        }

    }
}
