package in.evnerex.engineeringbuddy.programs;

/**
 * One row of programs_table: the program's name, its year, its code as HTML and its sample
 * output with "<br>" line breaks.
 */
public class ProgramStructure {

    private String programName, year, code, output;

    public ProgramStructure(String programName, String year, String code, String output) {
        this.programName = programName;
        this.year = year;
        this.code = code;
        this.output = output;
    }

    public String getProgramName() {
        return programName;
    }

    public String getCode() {
        return code;
    }

    public String getOutput() {
        return output;
    }
}
