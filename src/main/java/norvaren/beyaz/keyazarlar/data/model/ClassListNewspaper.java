/*
 * Wraps the newspaperList key as a list of ClassNewspaper entries. The list stays null until it is
 * set or filled from JSON, so check it before iterating.
 */
package norvaren.beyaz.keyazarlar.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassListNewspaper {
    @Expose
    @SerializedName("newspaperList")
    private List<ClassNewspaper> newspaperList = null;

    public List<ClassNewspaper> getNewspaperList() {
        return newspaperList;
    }

    public void setNewspaperList(List<ClassNewspaper> newspaperList) {
        this.newspaperList = newspaperList;
    }
}
