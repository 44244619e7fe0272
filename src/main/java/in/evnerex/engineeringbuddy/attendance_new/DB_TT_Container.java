/*
 * Holds one recorded day as a plain bean with no logic of its own. The full constructor fills
 * every column at once, while the no-argument constructor and the setters let a reader fill a row
 * field by field. The statuses a to i follow the same order as the subjects p1 to p9, so the
 * status of p3 is c.
 */
package in.evnerex.engineeringbuddy.attendance_new;

/**
 * One row of the attendances table, one recorded day: the subject of each period p1 to p9, the
 * status of each period a to i (1 attended, 0 bunked, 9 cancelled, 99 no lecture), the day's
 * lecture and practical counts, the display date, the day of the week (Calendar numbering) and
 * the datesort key (year, zero-based month and day of month as digits).
 */
public class DB_TT_Container {

    /**
     * id can be set, but nothing in this class reads it back.
     */
    private int id;
    private String p1, p2, p3, p4, p5, p6, p7, p8, p9;
    /**
     * An int left unset defaults to 0, which means bunked, so a row built with the no-argument
     * constructor reads as all bunked until each status is set.
     */
    private int a, b, c, d, e, f, g, h, i;
    /**
     * These are the day totals for lectures (attendance, lecture) and practicals (pracAtt,
     * pracTotal). Nothing here checks that an attended count stays at or below its total.
     */
    private int attendance, lecture, pracAtt, pracTotal;
    private String current_date;
    /**
     * day uses Calendar numbering, so Sunday is 1 and Saturday is 7. date is the int datesort key
     * and not display text.
     */
    private int day, date;

    public DB_TT_Container() {

    }

    /**
     * The arguments follow the field order: nine subjects, nine statuses, four counts, then the
     * date text, the weekday and datesort. Swapping two int arguments still compiles, so callers
     * must keep this order.
     */
    public DB_TT_Container(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9,
                           int a, int b, int c, int d, int e, int f, int g, int h, int i,
                           int attendance, int lecture, int pracAtt, int pracTotal, String current_date, int day, int date) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.attendance = attendance;
        this.lecture = lecture;
        this.pracAtt = pracAtt;
        this.pracTotal = pracTotal;
        this.current_date = current_date;
        this.day = day;
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessors come in period pairs: getp1 with geta, getp2 with getb, and so on through getp9
     * with geti.
     */
    public String getp1() {
        return p1;
    }

    public void setp1(String p1) {
        this.p1 = p1;
    }

    public int geta() {
        return a;
    }

    public void seta(int a) {
        this.a = a;
    }

    public String getp2() {
        return p2;
    }

    public void setp2(String p2) {
        this.p2 = p2;
    }

    public int getb() {
        return b;
    }

    public void setb(int b) {
        this.b = b;
    }

    public String getp3() {
        return p3;
    }

    public void setp3(String p3) {
        this.p3 = p3;
    }

    public int getc() {
        return c;
    }

    public void setc(int c) {
        this.c = c;
    }

    public String getp4() {
        return p4;
    }

    public void setp4(String p4) {
        this.p4 = p4;
    }

    public int getd() {
        return d;
    }

    public void setd(int d) {
        this.d = d;
    }

    public String getp5() {
        return p5;
    }

    public void setp5(String p5) {
        this.p5 = p5;
    }

    public int gete() {
        return e;
    }

    public void sete(int e) {
        this.e = e;
    }

    public String getp6() {
        return p6;
    }

    public void setp6(String p6) {
        this.p6 = p6;
    }

    public int getf() {
        return f;
    }

    public void setf(int f) {
        this.f = f;
    }

    public String getp7() {
        return p7;
    }

    public void setp7(String p7) {
        this.p7 = p7;
    }

    public int getg() {
        return g;
    }

    public void setg(int g) {
        this.g = g;
    }

    public String getp8() {
        return p8;
    }

    public void setp8(String p8) {
        this.p8 = p8;
    }

    public int geth() {
        return h;
    }

    public void seth(int h) {
        this.h = h;
    }

    public String getp9() {
        return p9;
    }

    public void setp9(String p9) {
        this.p9 = p9;
    }

    public int geti() {
        return i;
    }

    public void seti(int i) {
        this.i = i;
    }

    /**
     * The totals are stored as given and are never recomputed from the nine statuses. Changing a
     * status through seta to seti leaves these counts stale until the caller updates them too.
     */
    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public int getLecture() {
        return lecture;
    }

    public void setLecture(int lecture) {
        this.lecture = lecture;
    }

    public int getPracAtt() {
        return pracAtt;
    }

    public void setPracAtt(int pracAtt) {
        this.pracAtt = pracAtt;
    }

    public int getPracTotal() {
        return pracTotal;
    }

    public void setPracTotal(int pracTotal) {
        this.pracTotal = pracTotal;
    }

    public String getcurrent_date() {
        return current_date;
    }

    public void setcurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * getDate returns the int datesort key. The display text comes from getcurrent_date.
     */
    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}
