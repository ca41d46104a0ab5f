package event;

/**
 * The app's action events, registered with the ListenerRegistry when MainActivity starts.
 */
public class ActionEvents {
}
