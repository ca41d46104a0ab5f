/*
 * Holds one historical entry mapped from the JSON keys name, date, url, title, newspaper and
 * article, and carries it between Android components as a Parcelable. writeToParcel writes those
 * six strings in a fixed order, and the protected Parcel constructor reads them back in that same
 * order when CREATOR rebuilds an instance. imgJalrerel is not part of the parcel and is only set
 * in code.
 */
package norvaren.beyaz.keyazarlar.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassHistoricalJalrerel implements Parcelable {
    @Expose
    @SerializedName("name")
    private String yazarName;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("newspaper")
    private String newspaper;
    @Expose
    @SerializedName("article")
    private String article;
    /**
     * Starts as an empty string rather than null. The Parcel constructor never assigns it, so an
     * instance rebuilt from a parcel also has it empty.
     */
    public String imgJalrerel = "";

    /**
     * Leaves the six mapped fields null and imgJalrerel empty until the setters or a JSON mapping
     * fill them.
     */
    public ClassHistoricalJalrerel() {
    }

    public String getArticle() {
        return article;
    }

    public String getDate() {
        return date;
    }

    public String getImgJalrerel() {
        return imgJalrerel;
    }

    public String getNewspaper() {
        return newspaper;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getYazarName() {
        return yazarName;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImgJalrerel(String imgJalrerel) {
        this.imgJalrerel = imgJalrerel;
    }

    public void setNewspaper(String newspaper) {
        this.newspaper = newspaper;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYazarName(String yazarName) {
        this.yazarName = yazarName;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(yazarName);
        parcel.writeString(date);
        parcel.writeString(url);
        parcel.writeString(title);
        parcel.writeString(newspaper);
        parcel.writeString(article);
    }
    protected ClassHistoricalJalrerel(Parcel parcel) {
        yazarName = parcel.readString();
        date = parcel.readString();
        url = parcel.readString();
        title = parcel.readString();
        newspaper = parcel.readString();
        article = parcel.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<ClassHistoricalJalrerel> CREATOR = new Creator<ClassHistoricalJalrerel>() {
        @Override
        public ClassHistoricalJalrerel createFromParcel(Parcel in) {
            return new ClassHistoricalJalrerel(in);
        }

        @Override
        public ClassHistoricalJalrerel[] newArray(int size) {
            return new ClassHistoricalJalrerel[size];
        }
    };
}
