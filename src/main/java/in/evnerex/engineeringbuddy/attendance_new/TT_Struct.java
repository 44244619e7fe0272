package in.evnerex.engineeringbuddy.attendance_new;

/**
 * One row of the timetable table: the day key ("mon" for the subject names of Monday's nine
 * periods, "mont" for their types, "1" lecture and "2" practical) and the periods p1 to p9.
 */
public class TT_Struct {

    private int id;
    private String day;
    private String p1, p2, p3, p4, p5, p6, p7, p8, p9;

    public TT_Struct() {

    }

    public void setid(int id) {
        this.id = id;
    }

    public String getday() {
        return day;
    }

    public void setday(String day) {
        this.day = day;
    }

    public String getp1() {
        return p1;
    }

    public void setp1(String p1) {
        this.p1 = p1;
    }

    public String getp2() {
        return p2;
    }

    public void setp2(String p2) {
        this.p2 = p2;
    }

    public String getp3() {
        return p3;
    }

    public void setp3(String p3) {
        this.p3 = p3;
    }

    public String getp4() {
        return p4;
    }

    public void setp4(String p4) {
        this.p4 = p4;
    }

    public String getp5() {
        return p5;
    }

    public void setp5(String p5) {
        this.p5 = p5;
    }

    public String getp6() {
        return p6;
    }

    public void setp6(String p6) {
        this.p6 = p6;
    }

    public String getp7() {
        return p7;
    }

    public void setp7(String p7) {
        this.p7 = p7;
    }

    public String getp8() {
        return p8;
    }

    public void setp8(String p8) {
        this.p8 = p8;
    }

    public String getp9() {
        return p9;
    }

    public void setp9(String p9) {
        this.p9 = p9;
    }
}
