package in.evnerex.engineeringbuddy.notifications;

/**
 * One announcement from notification_new.php (keys t, txt, i, d). subTitle holds HTML and image is
 * "" when the announcement has no picture.
 */
public class updatesContainer {

    private String title, subTitle, image, date;

    public updatesContainer(String title, String subTitle, String image, String date) {
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
