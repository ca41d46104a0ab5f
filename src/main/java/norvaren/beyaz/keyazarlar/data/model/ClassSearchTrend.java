package norvaren.beyaz.keyazarlar.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassSearchTrend {
    @Expose
    @SerializedName("clickedSearch")
    private String jalrerelName;
    @Expose
    @SerializedName("count")
    private String count;

    public String getClickedSearch() {
        return jalrerelName;
    }

    public String getCount() {
        return count;
    }

    public void setClickedSearch(String jalrerelName) {
        this.jalrerelName = jalrerelName;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
