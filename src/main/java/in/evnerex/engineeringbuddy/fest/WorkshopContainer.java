package in.evnerex.engineeringbuddy.fest;

/**
 * Holds one workshop from the fest JSON (keys name, kab, type, details, website, contact, chosting,
 * events, pic, lat, long). All fields are set once in the constructor and only read afterwards.
 */
public class WorkshopContainer {

    private String name, date, type, details, website, contact, chosting, events, url, lat, lng;

    public WorkshopContainer(String name, String date, String type, String details, String website, String contact, String chosting, String events, String url, String lat, String lng) {
        this.name = name;
        this.date = date;
        this.type = type;
        this.details = details;
        this.website = website;
        this.contact = contact;
        this.chosting = chosting;
        this.events = events;
        this.url = url;
        this.lat = lat;
        this.lng = lng;
    }

    public String getname() {
        return name;
    }

    public String getdate() {
        return date;
    }

    public String gettype() {
        return type;
    }

    public String getdetails() {
        return details;
    }

    public String getwebsite() {
        return website;
    }

    public String getcontact() {
        return contact;
    }

    public String getchosting() {
        return chosting;
    }

    public String getevents() {
        return events;
    }

    public String getUrl() {
        return url;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
