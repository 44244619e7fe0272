package in.evnerex.engineeringbuddy.testpapers;

/**
 * One row of a subject spinner: the full subject name and its short code. Header and placeholder
 * rows ("----semester 3----", "All") use the same holder with a dummy code.
 */
public class Subjects {

    private String name, sub;

    public Subjects(String name, String sub) {
        this.name = name;
        this.sub = sub;
    }

    public String getName() {
        return name;
    }

    public String getSub() {
        return sub;
    }
}
