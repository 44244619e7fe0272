package in.evnerex.engineeringbuddy.attendance_new;

/**
 * One row of the subjects or subjectspracs table: the "attended/held" text (or "99") of each saved
 * subject for one day, with the day's date text and datesort. A subject slot that the row does not
 * hold stays "na", which the readers skip or hide.
 */
public class DB_Subjects_Container {

    private int id, dateSort;
    private String subject1 = "na", subject2 = "na", subject3 = "na", subject4 = "na", subject5 = "na",
            subject6 = "na", subject7 = "na", subject8 = "na", subject9 = "na";
    private String date;

    public DB_Subjects_Container() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDateSort(int dateSort) {
        this.dateSort = dateSort;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubject1() {
        return subject1;
    }

    public void setSubject1(String subject1) {
        this.subject1 = subject1;
    }

    public String getSubject2() {
        return subject2;
    }

    public void setSubject2(String subject2) {
        this.subject2 = subject2;
    }

    public String getSubject3() {
        return subject3;
    }

    public void setSubject3(String subject3) {
        this.subject3 = subject3;
    }

    public String getSubject4() {
        return subject4;
    }

    public void setSubject4(String subject4) {
        this.subject4 = subject4;
    }

    public String getSubject5() {
        return subject5;
    }

    public void setSubject5(String subject5) {
        this.subject5 = subject5;
    }

    public String getSubject6() {
        return subject6;
    }

    public void setSubject6(String subject6) {
        this.subject6 = subject6;
    }

    public String getSubject7() {
        return subject7;
    }

    public void setSubject7(String subject7) {
        this.subject7 = subject7;
    }

    public String getSubject8() {
        return subject8;
    }

    public void setSubject8(String subject8) {
        this.subject8 = subject8;
    }

    public String getSubject9() {
        return subject9;
    }

    public void setSubject9(String subject9) {
        this.subject9 = subject9;
    }
}
