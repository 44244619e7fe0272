package in.evnerex.engineeringbuddy.fest;

/**
 * Holds one workshop from the fest JSON: the same fields as a fest (see FestContainer).
 */
public class WorkshopContainer extends FestContainer {

    public WorkshopContainer(String name, String date, String type, String details, String website, String contact, String chosting, String events, String url, String lat, String lng) {
        super(name, date, type, details, website, contact, chosting, events, url, lat, lng);
    }
}
