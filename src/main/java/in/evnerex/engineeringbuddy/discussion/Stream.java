package in.evnerex.engineeringbuddy.discussion;

/**
 * One branch of the branch spinners, built from the master database's branch JSON: name is the
 * full name shown in the spinner ("fn"), course the short code posted to the forum ("sn").
 */
public class Stream {

    private int id;
    private String name, course, group;

    public Stream(int id, String name, String course, String group) {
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
