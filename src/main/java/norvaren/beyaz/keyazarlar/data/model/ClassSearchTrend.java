package norvaren.beyaz.keyazarlar.data.model;

import q7.a_2;
import q7.c_2;

public class ClassSearchTrend {
    @a_2
    @c_2("clickedSearch")
    private String jalrerelName;
    @a_2
    @c_2("count")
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
