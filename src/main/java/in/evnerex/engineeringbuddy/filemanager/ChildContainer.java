package in.evnerex.engineeringbuddy.filemanager;

/**
 * One file row of the file manager: the file name shown and the full path it opens or deletes.
 */
public class ChildContainer {

    private String title, path;

    public ChildContainer(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
