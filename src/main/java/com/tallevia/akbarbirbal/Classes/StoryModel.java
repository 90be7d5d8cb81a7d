/*
 * Holds one story's title, description, second description and id, and can be passed between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the four
 * strings in the same sequence, or the fields arrive swapped. Any new field has to be added to
 * both.
 */
package com.tallevia.akbarbirbal.Classes;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class StoryModel implements Parcelable {
    String cdiscription;
    String cdiscription2;
    String id;
    private String cname;

    public String getCdiscription() {
        return cdiscription;
    }

    public void setCdiscription(String cdiscription) {
        this.cdiscription = cdiscription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StoryModel(String id, String cname, String cdiscription) {
        this.id = id;
        this.cname = cname;
        this.cdiscription = cdiscription;
    }

    /**
     * Used together with the setters when stories are built from resources; fields left unset stay
     * null and go through the parcel as null.
     */
    public StoryModel() {
    }


    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCdiscription2() {
        return cdiscription2;
    }

    public void setCdiscription2(String cdiscription2) {
        this.cdiscription2 = cdiscription2;
    }

    protected StoryModel(Parcel in) {
        this.cname = in.readString();
        this.cdiscription = in.readString();
        this.cdiscription2 = in.readString();
        this.id = in.readString();
    }

    /**
     * Android uses this to rebuild objects from a parcel; the field must be named CREATOR.
     */
    public static final Creator<StoryModel> CREATOR = new Creator<StoryModel>() {
        @Override
        public StoryModel createFromParcel(Parcel in) {
            return new StoryModel(in);
        }

        @Override
        public StoryModel[] newArray(int size) {
            return new StoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // same order as read in StoryModel(Parcel)
        parcel.writeString(this.cname);
        parcel.writeString(this.cdiscription);
        parcel.writeString(this.cdiscription2);
        parcel.writeString(this.id);
    }
}
