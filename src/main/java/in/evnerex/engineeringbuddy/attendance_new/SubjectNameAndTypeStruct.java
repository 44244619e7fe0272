package in.evnerex.engineeringbuddy.attendance_new;

/**
 * One period of a day for the timetable viewer: the subject name and its type suffix, " Pracs"
 * for a practical and "" for a lecture.
 */
public class SubjectNameAndTypeStruct {

    private String subjectName, subjectType;

    public SubjectNameAndTypeStruct(String subjectName, String subjectType) {
        this.subjectName = subjectName;
        this.subjectType = subjectType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }
}
