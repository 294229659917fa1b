/*
 * Holds a time, name, city, image strings and an id, and can travel between Android components as
 * a Parcelable. Gson's @SerializedName binds the JSON keys address, desc and urls to city, name
 * and images, while time and id bind by their own names. writeToParcel and the Parcel constructor
 * move the five fields in one fixed order, so the two must change together.
 */
package cn.garnetro.module.target.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

public class MoodEntity implements Parcelable {
    @SerializedName("address")
    private String city;
    @SerializedName("desc")
    private String name;
    private String time;
    @SerializedName("urls")
    private String[] images;
    private String id;

    /**
     * Parameters run time, name, city, images, id, which differs from the field declaration order,
     * so positional calls must follow this list.
     */
    public MoodEntity(String time, String name, String city, String[] images, String id) {
        this.time = time;
        this.name = name;
        this.city = city;
        this.images = images;
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    /**
     * Builds a fresh list on each call, so changes to the returned list do not reach the entity.
     * images must be non-null, because Collections.addAll dereferences the array and throws
     * NullPointerException on null.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, images);
        return arrayList;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.name);
        dest.writeString(this.city);
        // writeStringArray records the length before the items, and createStringArray below reads
        // that form back, a null array included.
        dest.writeStringArray(this.images);
        dest.writeString(this.id);
    }

    protected MoodEntity(Parcel in) {
        this.time = in.readString();
        this.name = in.readString();
        this.city = in.readString();
        this.images = in.createStringArray();
        this.id = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * arrays of them.
     */
    public static final Parcelable.Creator<MoodEntity> CREATOR = new Parcelable.Creator<MoodEntity>() {
        @Override
        public MoodEntity createFromParcel(Parcel source) {
            return new MoodEntity(source);
        }

        @Override
        public MoodEntity[] newArray(int size) {
            return new MoodEntity[size];
        }
    };
}
