/*
 * Holds one article row mapped from keys such as jalrerelName, headline, writingUrl and
 * articleDate, and carries it between Android components as a Parcelable. All eleven mapped fields
 * are Strings, including the favorite, read and text counts, so callers parse them before doing
 * arithmetic. writeToParcel and the protected Parcel constructor move exactly those eleven strings
 * in one shared order, and CREATOR hands each parcel to that constructor. isBanner is not part of
 * the parcel.
 */
package norvaren.beyaz.keyazarlar.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassJalrerel  implements Parcelable {
    /**
     * Has no JSON key annotation and no parcel slot. It defaults to false, and an instance rebuilt
     * from a parcel always reads false, whatever the sender held.
     */
    public boolean isBanner=false;
    @Expose
    @SerializedName("jalrerelName")
    private String yazarName;
    @Expose
    @SerializedName("headline")
    private String baslik;
    @Expose
    @SerializedName("writingUrl")
    private String yaziAdress;
    /**
     * Counts arrive as text. Integer.parseInt throws NumberFormatException on a null or
     * non-numeric value such as an empty string, so check the value before converting it.
     */
    @Expose
    @SerializedName("favoriteNumber")
    private String favoriteNumber;
    @Expose
    @SerializedName("readedNumber")
    private String readed;
    @Expose
    @SerializedName("newspaper")
    private String newspaper;
    @Expose
    @SerializedName("articleDate")
    private String date;
    @Expose
    @SerializedName("jalrerelImgUrl")
    private String imgString;
    @Expose
    @SerializedName("textCount")
    private String countText;
    /**
     * Gson matches the key xx, not the field name. The field can be renamed freely, but the key
     * changes only if the JSON changes with it.
     */
    @Expose
    @SerializedName("xx")
    private String searchedWord;
    @Expose
    @SerializedName("trNewspaper")
    private String trNewspaperName;


    public ClassJalrerel() {
    }

    public String getBaslik() {
        return baslik;
    }

    public String getCountText() {
        return countText;
    }

    public String getDate() {
        return date;
    }

    public String getFavoriteNumber() {
        return favoriteNumber;
    }

    public String getImgString() {
        return imgString;
    }

    public String getNewspaper() {
        return newspaper;
    }

    public String getReaded() {
        return readed;
    }

    public String getSearchedWord() {
        return searchedWord;
    }


    public String getTrNewspaperName() {
        return trNewspaperName;
    }

    public String getYazarName() {
        return yazarName;
    }

    public String getYaziAdress() {
        return yaziAdress;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFavoriteNumber(String favoriteNumber) {
        this.favoriteNumber = favoriteNumber;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public void setNewspaper(String newspaper) {
        this.newspaper = newspaper;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public void setSearchedWord(String searchedWord) {
        this.searchedWord = searchedWord;
    }

    public void setTrNewspaperName(String trNewspaperName) {
        this.trNewspaperName = trNewspaperName;
    }

    public void setYazarName(String yazarName) {
        this.yazarName = yazarName;
    }

    public void setYaziAdress(String yaziAdress) {
        this.yaziAdress = yaziAdress;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(yazarName);
        parcel.writeString(baslik);
        parcel.writeString(yaziAdress);
        parcel.writeString(favoriteNumber);
        parcel.writeString(readed);
        parcel.writeString(newspaper);
        parcel.writeString(date);
        parcel.writeString(imgString);
        parcel.writeString(countText);
        parcel.writeString(searchedWord);
        parcel.writeString(trNewspaperName);
    }
    protected ClassJalrerel(Parcel parcel) {
        yazarName = parcel.readString();
        baslik = parcel.readString();
        yaziAdress = parcel.readString();
        favoriteNumber = parcel.readString();
        readed = parcel.readString();
        newspaper = parcel.readString();
        date = parcel.readString();
        imgString = parcel.readString();
        countText = parcel.readString();
        searchedWord = parcel.readString();
        trNewspaperName = parcel.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling. newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<ClassJalrerel> CREATOR = new Creator<ClassJalrerel>() {
        @Override
        public ClassJalrerel createFromParcel(Parcel parcel) {
            return new ClassJalrerel(parcel);
        }

        @Override
        public ClassJalrerel[] newArray(int i) {
            return new ClassJalrerel[i];
        }
    };
}
