package norvaren.beyaz.keyazarlar.data.model;

import java.util.List;

import q7.a_2;
import q7.c_2;

/**
 * Response wrapper holding several jalrerel lists. Any list that was never filled stays null, so
 * callers must check before iterating.
 */
public class ClassListJalrerel {
    @a_2
    @c_2("sucesss")
    private Integer sucesss;
    @a_2
    @c_2("tencolumnist")
    private List<ClassJalrerel> listJalrerel = null;
    @a_2
    @c_2("jalrerelResult")
    private List<ClassJalrerel> jalrerelResult = null;
    @a_2
    @c_2("arrayTrend")
    private List<ClassSearchTrend> arrayTrend = null;
    @a_2
    @c_2("favoriteJalrerel")
    private List<ClassJalrerel> favoriteJalrerel = null;
    @a_2
    @c_2("newspaperJalrerel")
    private List<ClassJalrerel> newspaperJalrerel = null;
    @a_2
    @c_2("historical")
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
