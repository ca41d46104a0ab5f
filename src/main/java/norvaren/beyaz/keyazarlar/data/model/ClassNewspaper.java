package norvaren.beyaz.keyazarlar.data.model;

import q7.a_2;
import q7.c_2;

/**
 * Wraps one newspaper string so it can sit in a list. The value is null until set.
 */
public class ClassNewspaper {
    @a_2
    @c_2("newspaper")
    private String newspaper;

    public String getNewspaper() {
        return newspaper;
    }

    public void setNewspaper(String newspaper) {
        this.newspaper = newspaper;
    }
}
