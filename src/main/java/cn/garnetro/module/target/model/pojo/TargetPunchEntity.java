/*
 * Holds twelve string fields, an int clocktype and a nested MoodEntity, read and written through
 * plain accessors and carried between Android components as a Parcelable. The fields carry no
 * annotations and are used by their names as they stand. writeToParcel and the Parcel constructor
 * move the 14 values in one fixed order, with the int and the nested entity at fixed positions, so
 * both sides must change together.
 */
package cn.garnetro.module.target.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetPunchEntity implements Parcelable {

    private String clockid;
    private String name;
    private String url;
    private String color;
    private String clockdays;
    private String keepdays;
    private String totaldays;
    private String colckcurrentdate;
    private String timestamp;
    /**
     * Being a primitive, it is 0 rather than null on a freshly built object. It travels through
     * the Parcel with writeInt and readInt, not as a string.
     */
    private int clocktype;
    private String clocktypevalue;
    private String desc;
    /**
     * Nested Parcelable that may be null, since writeParcelable records a null marker and
     * readParcelable returns null for it.
     */
    private MoodEntity mood;
    private String donetype;

    public String getClockdays() {
        return clockdays;
    }

    public String getClockid() {
        return clockid;
    }

    public int getClocktype() {
        return clocktype;
    }

    public String getClocktypevalue() {
        return clocktypevalue;
    }

    public String getColckcurrentdate() {
        return colckcurrentdate;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns donetype as stored, null included, unlike the getters in BaseTargetEntity and
     * TargetDetailEntity, which turn null into "".
     */
    public String getDonetype() {
        return donetype;
    }

    public String getKeepdays() {
        return keepdays;
    }

    public MoodEntity getMood() {
        return mood;
    }

    public String getName() {
        return name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTotaldays() {
        return totaldays;
    }

    public String getUrl() {
        return url;
    }

    public void setClockdays(String clockdays) {
        this.clockdays = clockdays;
    }

    public void setClockid(String clockid) {
        this.clockid = clockid;
    }

    public void setClocktype(int clocktype) {
        this.clocktype = clocktype;
    }

    public void setClocktypevalue(String clocktypevalue) {
        this.clocktypevalue = clocktypevalue;
    }

    public void setColckcurrentdate(String colckcurrentdate) {
        this.colckcurrentdate = colckcurrentdate;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDonetype(String donetype) {
        this.donetype = donetype;
    }

    public void setKeepdays(String keepdays) {
        this.keepdays = keepdays;
    }

    public void setMood(MoodEntity mood) {
        this.mood = mood;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotaldays(String totaldays) {
        this.totaldays = totaldays;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clockid);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.color);
        dest.writeString(this.clockdays);
        dest.writeString(this.keepdays);
        dest.writeString(this.totaldays);
        dest.writeString(this.colckcurrentdate);
        dest.writeString(this.timestamp);
        dest.writeInt(this.clocktype);
        dest.writeString(this.clocktypevalue);
        dest.writeString(this.desc);
        // Passes the caller's flags on, so the nested MoodEntity is written under the same flags.
        // Its class name is written along with it so readParcelable can find MoodEntity's CREATOR.
        dest.writeParcelable(this.mood, flags);
        dest.writeString(this.donetype);
    }

    /**
     * Leaves every reference field null and clocktype at 0 for the setters to fill afterwards.
     */
    public TargetPunchEntity() {
    }

    protected TargetPunchEntity(Parcel in) {
        this.clockid = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.color = in.readString();
        this.clockdays = in.readString();
        this.keepdays = in.readString();
        this.totaldays = in.readString();
        this.colckcurrentdate = in.readString();
        this.timestamp = in.readString();
        this.clocktype = in.readInt();
        this.clocktypevalue = in.readString();
        this.desc = in.readString();
        // The MoodEntity class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.mood = in.readParcelable(MoodEntity.class.getClassLoader());
        this.donetype = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TargetPunchEntity> CREATOR = new Parcelable.Creator<TargetPunchEntity>() {
        @Override
        public TargetPunchEntity createFromParcel(Parcel source) {
            return new TargetPunchEntity(source);
        }

        @Override
        public TargetPunchEntity[] newArray(int size) {
            return new TargetPunchEntity[size];
        }
    };
}
