/*
 * Groups the lists one JSON response can carry. These are ClassJalrerel lists under tencolumnist,
 * jalrerelResult, favoriteJalrerel and newspaperJalrerel, trend entries as ClassSearchTrend, and
 * historical entries as ClassHistoricalJalrerel, plus an Integer status under sucesss. Each getter
 * returns the stored list itself, so changes a caller makes to it show up on every later call.
 */
package norvaren.beyaz.keyazarlar.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper holding several jalrerel lists. Any list that was never filled stays null, so
 * callers must check before iterating.
 */
public class ClassListJalrerel {
    /**
     * This is a boxed Integer, so a missing key leaves it null rather than 0. Unboxing
     * getSucesss() into an int then throws NullPointerException.
     */
    @Expose
    @SerializedName("sucesss")
    private Integer sucesss;
    @Expose
    @SerializedName("tencolumnist")
    private List<ClassJalrerel> listJalrerel = null;
    @Expose
    @SerializedName("jalrerelResult")
    private List<ClassJalrerel> jalrerelResult = null;
    @Expose
    @SerializedName("arrayTrend")
    private List<ClassSearchTrend> arrayTrend = null;
    @Expose
    @SerializedName("favoriteJalrerel")
    private List<ClassJalrerel> favoriteJalrerel = null;
    @Expose
    @SerializedName("newspaperJalrerel")
    private List<ClassJalrerel> newspaperJalrerel = null;
    /**
     * Elements are ClassHistoricalJalrerel, whose keys are name, date, url, title, newspaper and
     * article. An entry shaped like a ClassJalrerel would map here with those fields left null.
     */
    @Expose
    @SerializedName("historical")
    private List<ClassHistoricalJalrerel> listJalrerelHistorical = null;


    public  List<ClassSearchTrend> getArrayTrend() {
        return arrayTrend;
    }

    public  List<ClassJalrerel> getJalrerelResult() {
        return jalrerelResult;
    }

    public  List<ClassJalrerel> getFavoriteJalrerel() {
        return favoriteJalrerel;
    }

    public List<ClassJalrerel> getListJalrerel() {
        return listJalrerel;
    }

    public List<ClassHistoricalJalrerel> getListJalrerelHistorical() {
        return listJalrerelHistorical;
    }

    public  List<ClassJalrerel> getNewspaperJalrerel() {
        return newspaperJalrerel;
    }

    public Integer getSucesss() {
        return sucesss;
    }

    /**
     * Reads the same field as getListJalrerel, and both setters write it. Setting through either
     * name changes what both getters return.
     */
    public  List<ClassJalrerel> getTencolumnist() {
        return listJalrerel;
    }

    public void setArrayTrend( List<ClassSearchTrend> arrayTrend) {
        this.arrayTrend = arrayTrend;
    }

    public void setJalrerelResult( List<ClassJalrerel> jalrerelResult) {
        this.jalrerelResult = jalrerelResult;
    }

    public void setFavoriteJalrerel( List<ClassJalrerel> favoriteJalrerel) {
        this.favoriteJalrerel = favoriteJalrerel;
    }

    /**
     * Writes the same field as setTencolumnist, so whichever of the two is called last decides
     * what both getters return.
     */
    public void setListJalrerel( List<ClassJalrerel> listJalrerel) {
        this.listJalrerel = listJalrerel;
    }

    public void setListJalrerelHistorical(List<ClassHistoricalJalrerel> listJalrerelHistorical) {
        this.listJalrerelHistorical = listJalrerelHistorical;
    }

    public void setNewspaperJalrerel( List<ClassJalrerel> newspaperJalrerel) {
        this.newspaperJalrerel = newspaperJalrerel;
    }

    public void setSucesss(Integer sucesss) {
        this.sucesss = sucesss;
    }

    public void setTencolumnist( List<ClassJalrerel> listJalrerel) {
        this.listJalrerel = listJalrerel;
    }
}
