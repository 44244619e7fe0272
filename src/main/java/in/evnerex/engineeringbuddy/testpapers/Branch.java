package in.evnerex.engineeringbuddy.testpapers;

/**
 * One entry of a year/stream/semester spinner: name is the label shown ("SEMESTER I", or the
 * master database's full branch name "fn"), course the short code used in URLs and stored prefs
 * ("sem1", or the branch's "sn"; "label" for the "(Choose ...)" placeholder). group tells the
 * first-year entries ("fe") from the others ("nfe").
 */
public class Branch {

    private int id;
    private String name, course, group;

    public Branch(int id, String name, String course, String group) {
        this.id = id;
        this.name = name;
        this.course = course;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public String getCourse() {
        return course;
    }
}
