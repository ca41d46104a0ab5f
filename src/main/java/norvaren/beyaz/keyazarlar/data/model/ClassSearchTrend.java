/*
 * Holds one entry of the arrayTrend list: the text under clickedSearch and its count under count.
 * Both are Strings, so parse count before sorting or comparing numerically.
 */
package norvaren.beyaz.keyazarlar.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassSearchTrend {
    @Expose
    @SerializedName("clickedSearch")
    private String clickedSearch;
    @Expose
    @SerializedName("count")
    private String count;

    public String getClickedSearch() {
        return clickedSearch;
    }

    public String getCount() {
        return count;
    }

    public void setClickedSearch(String clickedSearch) {
        this.clickedSearch = clickedSearch;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
