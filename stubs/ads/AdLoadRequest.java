package ads;

/**
 * Stand-in for the ad service's request: it carries nothing.
 */
public class AdLoadRequest {

    private AdLoadRequest() {
    }

    public static class Builder {

        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
