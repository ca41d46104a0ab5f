package event;

/**
 * The action-bar buttons of MainActivity that the shown screen handles.
 */
public interface ActionListener {

    void onSortClick();

    void onHistoryClick();
}
