/*
 * Maps the single JSON key newspaper to one String. It is the element type of the newspaperList in
 * ClassListNewspaper.
 */
package norvaren.beyaz.keyazarlar.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassNewspaper {
    @Expose
    @SerializedName("newspaper")
    private String newspaper;

    public String getNewspaper() {
        return newspaper;
    }

    public void setNewspaper(String newspaper) {
        this.newspaper = newspaper;
    }
}
