/*
 * Plain holder of a title string, empty by default, and an int.
 */
package norvaren.beyaz.keyazarlar.data.model;

public class ClassNav {
    public String rowTitle ="";
    public int imgDrawable;
}
