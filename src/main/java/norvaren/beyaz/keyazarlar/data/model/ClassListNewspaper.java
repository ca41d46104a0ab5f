package norvaren.beyaz.keyazarlar.data.model;

import java.util.List;

import q7.a_2;
import q7.c_2;

public class ClassListNewspaper {
    @a_2
    @c_2("newspaperList")
    private List<ClassNewspaper> newspaperList = null;

    public List<ClassNewspaper> getNewspaperList() {
        return newspaperList;
    }

    public void setNewspaperList(List<ClassNewspaper> newspaperList) {
        this.newspaperList = newspaperList;
    }
}
