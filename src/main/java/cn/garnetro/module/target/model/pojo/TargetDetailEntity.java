/*
 * Holds 24 string fields filled from JSON through Gson's @SerializedName bindings and passed
 * between Android components as a Parcelable. The bindings include moodcount to xqJl, clockdays to
 * alreadyCard, remaindays to distancMb, keepdays to lxdk, maxclockdays to zglxdk, name to content
 * and desc to note. Several getters turn null into "", and getDistancMb turns "-1" into fixed
 * display text, so callers can read those values without null checks. writeToParcel and the Parcel
 * constructor carry all 24 fields in one shared order.
 */
package cn.garnetro.module.target.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TargetDetailEntity implements Parcelable {
    /**
     * Bound to the JSON key moodcount. The no-arg constructor starts it at "0" rather than "" like
     * its neighbours.
     */
    @SerializedName("moodcount")
    private String xqJl;
    @SerializedName("clockdays")
    private String alreadyCard;
    @SerializedName("remaindays")
    private String distancMb;
    @SerializedName("keepdays")
    private String lxdk;
    @SerializedName("maxclockdays")
    private String zglxdk;
    @SerializedName("name")
    private String content;
    @SerializedName("desc")
    private String note;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("remindtime")
    private String notifyTime;
    @SerializedName("clocktypevalue")
    private String week;
    @SerializedName("timestamp")
    private String timestamp;
    private String clocktype;
    private String clockid;
    private String totaldays;
    private String music;
    private String situation;
    private String situationid;
    private String clockdate;
    private String noclockdate;
    private String canclockdate;


    private String donetype;
    private String url;
    private String color;

    /**
     * Fills only the eleven annotated fields above timestamp. timestamp and the 13 later fields
     * stay null, so the null-guarded getters return "" for them and the others return null.
     */
    public TargetDetailEntity(String xqJl, String alreadyCard, String distancMb, String lxdk, String zglxdk, String content, String note, String startTime, String endTime, String notifyTime, String week) {
        this.xqJl = xqJl;
        this.alreadyCard = alreadyCard;
        this.distancMb = distancMb;
        this.lxdk = lxdk;
        this.zglxdk = zglxdk;
        this.content = content;
        this.note = note;
        this.startTime = startTime;
        this.endTime = endTime;
        this.notifyTime = notifyTime;
        this.week = week;
    }

    public String getAlreadyCard() {
        return alreadyCard;
    }

    /**
     * A null canclockdate reads as "".
     */
    public String getCanclockdate() {
        return canclockdate == null ? "" : canclockdate;
    }

    public String getClockdate() {
        return clockdate;
    }

    public String getClockid() {
        return clockid;
    }

    public String getClocktype() {
        return clocktype;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    /**
     * "-1" becomes the fixed text "永久", and any other value passes through unchanged, so "30"
     * stays "30". The field must be non-null because equals is called on it; the no-arg
     * constructor sets it to "".
     */
    public String getDistancMb() {
        return distancMb.equals("-1") ? "永久" : distancMb;
    }

    /**
     * Uses the same null-to-"" rule as getCanclockdate; getNoclockdate and getWeek follow it too.
     */
    public String getDonetype() {
        return donetype == null ? "" : donetype;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLxdk() {
        return lxdk;
    }

    public String getMusic() {
        return music;
    }

    public String getNoclockdate() {
        return noclockdate == null ? "" : noclockdate;
    }

    public String getNote() {
        return note;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public String getSituation() {
        return situation;
    }

    public String getSituationid() {
        return situationid;
    }

    public String getStartTime() {
        return startTime;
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

    public String getWeek() {
        return week == null ? "" : week;
    }

    public String getXqJl() {
        return xqJl;
    }

    public String getZglxdk() {
        return zglxdk;
    }

    public void setAlreadyCard(String alreadyCard) {
        this.alreadyCard = alreadyCard;
    }

    public void setCanclockdate(String canclockdate) {
        this.canclockdate = canclockdate;
    }

    public void setClockid(String clockid) {
        this.clockid = clockid;
    }

    public void setClocktype(String clocktype) {
        this.clocktype = clocktype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistancMb(String distancMb) {
        this.distancMb = distancMb;
    }

    public void setDonetype(String donetype) {
        this.donetype = donetype;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLxdk(String lxdk) {
        this.lxdk = lxdk;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setSituationid(String situationid) {
        this.situationid = situationid;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public void setWeek(String week) {
        this.week = week;
    }

    public void setXqJl(String xqJl) {
        this.xqJl = xqJl;
    }

    public void setZglxdk(String zglxdk) {
        this.zglxdk = zglxdk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xqJl);
        dest.writeString(this.alreadyCard);
        dest.writeString(this.distancMb);
        dest.writeString(this.lxdk);
        dest.writeString(this.zglxdk);
        dest.writeString(this.content);
        dest.writeString(this.note);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.notifyTime);
        dest.writeString(this.week);
        dest.writeString(this.timestamp);
        dest.writeString(this.clocktype);
        dest.writeString(this.clockid);
        dest.writeString(this.music);
        dest.writeString(this.situation);
        dest.writeString(this.situationid);
        dest.writeString(this.clockdate);
        dest.writeString(this.noclockdate);
        dest.writeString(this.url);
        dest.writeString(this.color);
        dest.writeString(this.donetype);
        dest.writeString(this.canclockdate);
        dest.writeString(this.totaldays);
    }

    /**
     * Sets xqJl to "0" and the other ten fields from the first constructor to "", leaving the 13
     * remaining fields null. When Gson builds the object through this constructor, keys missing
     * from the JSON keep these starting values, so an absent remaindays leaves distancMb at "".
     */
    public TargetDetailEntity() {
        this.xqJl = "0";
        this.alreadyCard = "";
        this.distancMb = "";
        this.lxdk = "";
        this.zglxdk = "";
        this.content = "";
        this.note = "";
        this.startTime = "";
        this.endTime = "";
        this.notifyTime = "";
        this.week = "";
    }

    /**
     * Reads the 24 values back in writeToParcel's order; a null written there comes back as null
     * here.
     */
    protected TargetDetailEntity(Parcel in) {
        this.xqJl = in.readString();
        this.alreadyCard = in.readString();
        this.distancMb = in.readString();
        this.lxdk = in.readString();
        this.zglxdk = in.readString();
        this.content = in.readString();
        this.note = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.notifyTime = in.readString();
        this.week = in.readString();
        this.timestamp = in.readString();
        this.clocktype = in.readString();
        this.clockid = in.readString();
        this.music = in.readString();
        this.situation = in.readString();
        this.situationid = in.readString();
        this.clockdate = in.readString();
        this.noclockdate = in.readString();
        this.url = in.readString();
        this.color = in.readString();
        this.donetype = in.readString();
        this.canclockdate = in.readString();
        this.totaldays = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild a TargetDetailEntity from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<TargetDetailEntity> CREATOR = new Parcelable.Creator<TargetDetailEntity>() {
        @Override
        public TargetDetailEntity createFromParcel(Parcel source) {
            return new TargetDetailEntity(source);
        }

        @Override
        public TargetDetailEntity[] newArray(int size) {
            return new TargetDetailEntity[size];
        }
    };
}
