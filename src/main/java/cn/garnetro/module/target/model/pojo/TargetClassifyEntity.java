/*
 * Gson fills the four string fields from JSON. Parcelable lets an entry travel inside an Intent or
 * Bundle, with the fields written and read in one fixed order.
 */
package cn.garnetro.module.target.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One habit of the built-in library (getsystemclock). Field names are the JSON keys: id, name,
 * desc and img_url.
 */
public class TargetClassifyEntity implements Parcelable {
    private String id;
    private String name;
    private String desc;
    private String img_url;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly; swapping two lines would, for
        // example, put the name into id on the receiving side.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.img_url);
    }

    /**
     * Reads in the order writeToParcel wrote: id, name, desc, img_url; null strings come back as
     * null.
     */
    protected TargetClassifyEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.img_url = in.readString();
    }

    /**
     * The static CREATOR that the Parcelable contract requires; it rebuilds single entries and
     * sizes arrays.
     */
    public static final Parcelable.Creator<TargetClassifyEntity> CREATOR = new Parcelable.Creator<TargetClassifyEntity>() {
        @Override
        public TargetClassifyEntity createFromParcel(Parcel source) {
            return new TargetClassifyEntity(source);
        }

        @Override
        public TargetClassifyEntity[] newArray(int size) {
            return new TargetClassifyEntity[size];
        }
    };
}
