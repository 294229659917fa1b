/*
 * Holds one target summary bound from JSON by Gson's @SerializedName and passed between Android
 * components as a Parcelable. The bindings are url to imgIcon, clockdays to days, totaldays to
 * totalDays and keepdays to runOnTime, while clockid, name and color bind by their own names. It
 * is filled by the five-argument constructor, the setters or the Parcel constructor. writeToParcel
 * and the Parcel constructor share one fixed order of seven strings.
 */
package cn.garnetro.module.target.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TargetEntity implements Parcelable {

    @SerializedName("url")
    private String imgIcon;
    private String clockid;
    private String name;
    @SerializedName("clockdays")
    private String days;
    @SerializedName("totaldays")
    private String totalDays;
    @SerializedName("keepdays")
    private String runOnTime;
    private String color;


    /**
     * Sets five fields; clockid and color stay null until their setters run.
     */
    public TargetEntity(String imgIcon, String name, String days, String totalDays, String runOnTime) {
        this.imgIcon = imgIcon;
        this.name = name;
        this.days = days;
        this.totalDays = totalDays;
        this.runOnTime = runOnTime;
    }

    public String getClockid() {
        return clockid;
    }

    public String getColor() {
        return color;
    }

    public String getDays() {
        return days;
    }

    public String getImgIcon() {
        return imgIcon;
    }

    public String getName() {
        return name;
    }

    public String getRunOnTime() {
        return runOnTime;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setClockid(String clockid) {
        this.clockid = clockid;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDays(String day) {
        this.days = day;
    }

    public void setImgIcon(String imgIcon) {
        this.imgIcon = imgIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRunOnTime(String runOnTime) {
        this.runOnTime = runOnTime;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgIcon);
        dest.writeString(this.clockid);
        dest.writeString(this.name);
        dest.writeString(this.days);
        dest.writeString(this.totalDays);
        dest.writeString(this.runOnTime);
        dest.writeString(this.color);
    }

    protected TargetEntity(Parcel in) {
        this.imgIcon = in.readString();
        this.clockid = in.readString();
        this.name = in.readString();
        this.days = in.readString();
        this.totalDays = in.readString();
        this.runOnTime = in.readString();
        this.color = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TargetEntity> CREATOR = new Parcelable.Creator<TargetEntity>() {
        @Override
        public TargetEntity createFromParcel(Parcel source) {
            return new TargetEntity(source);
        }

        @Override
        public TargetEntity[] newArray(int size) {
            return new TargetEntity[size];
        }
    };
}
