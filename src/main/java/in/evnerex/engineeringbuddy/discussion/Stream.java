package in.evnerex.engineeringbuddy.discussion;

import in.evnerex.engineeringbuddy.testpapers.Branch;

/**
 * One branch of the forum's branch spinners, built from the master database's branch JSON: name is
 * the full name shown in the spinner ("fn"), course the short code posted to the forum ("sn").
 */
public class Stream extends Branch {

    public Stream(int id, String name, String course, String group) {
        super(id, name, course, group);
    }
}
