package ads;

/**
 * Stand-in for the ad service's banner sizes.
 */
public enum AdDimension {
    BANNER
}
