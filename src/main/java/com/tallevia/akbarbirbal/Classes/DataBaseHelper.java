/*
 * Stores favourite stories in a local SQLite table of title and description rows. The helper
 * creates the table on first open and drops and recreates it on a version change. Each public
 * method opens the writable database and runs one insert, select or delete keyed by title. Callers
 * can pair isFavourite with addToFav or removeToFav to toggle a story, and they must close the
 * cursor that getAllFavData returns.
 */
package com.tallevia.akbarbirbal.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "Db_Singhasanbattisi.db";

    public static final String TABLE_NAMEFAV = "table_fav";
    public static final String F_ID = "_fid";
    public static final String F_TITLE = "fTITLE";
    public static final String F_DISCRIPTION = "fDISCRIPTION";

    Context context;

    public DataBaseHelper(@Nullable Context context) {
        // Schema version 1; raising this number runs onUpgrade, which wipes every saved favourite.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The _fid column has no key or default and addToFav never fills it, so rows are told
        // apart only by their title.
        String createTableFav = "create table " + TABLE_NAMEFAV + "(" + F_ID + " INTEGER, "
                + F_TITLE + " TEXT NOT NULL,"
                + F_DISCRIPTION + " TEXT);";
        db.execSQL(createTableFav);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMEFAV);
        onCreate(db);
    }

    //insert favourite story in database
    public boolean addToFav(String title, String discription) {
        boolean addFav;
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(F_TITLE, title);
        values.put(F_DISCRIPTION, discription);

        // insert returns the new row id, or -1 when the insert fails, for example when a null
        // title breaks the NOT NULL rule; nothing here rejects a title that is already stored.
        long id = sqLiteDatabase.insert(TABLE_NAMEFAV, null, values);
        if (id == -1) {
            addFav = false;
        } else {
            addFav = true;
        }
        return addFav;
    }

    //get all list from database
    public Cursor getAllFavData() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String myQuery = "SELECT  * FROM " + TABLE_NAMEFAV;

        return sqLiteDatabase.rawQuery(myQuery, null);
    }

    //remove or delete single data from database
    public void removeToFav(String title) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Deletes every row with this exact title, so a title added twice is cleared in one call;
        // a title that is not stored deletes nothing.
        sqLiteDatabase.delete(TABLE_NAMEFAV, F_TITLE + "=?", new String[]{String.valueOf(title)});

    }

    //get data availble or is favourite then true
    public boolean isFavourite(String title) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        boolean isFav;
        String myQuery = "SELECT  * FROM " + TABLE_NAMEFAV + " where " + F_TITLE + "=?";
        Cursor cursor = sqLiteDatabase.rawQuery(myQuery, new String[]{String.valueOf(title)});
        if (cursor.getCount() > 0) {
            cursor.close();
            isFav = true;
        } else {
            cursor.close();
            isFav = false;
        }
        return isFav;
    }
}
