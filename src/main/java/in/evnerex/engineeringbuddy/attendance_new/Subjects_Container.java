package in.evnerex.engineeringbuddy.attendance_new;

/**
 * A name and a second value. Subject_Confirmation keeps the full subject name and its short form;
 * the save paths keep the subject of a period and its status code ("1", "0", "9" or "99"), which
 * DatabaseHandler_TT parses as an int.
 */
public class Subjects_Container {

    private String name, sub;

    public Subjects_Container(String name, String sub) {
        this.name = name;
        this.sub = sub;
    }

    public String getName() {
        return name;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
