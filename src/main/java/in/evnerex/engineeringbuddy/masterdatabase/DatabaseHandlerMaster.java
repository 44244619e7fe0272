/*
 * Keeps a local SQLite database of reference data: the subject list of each stream and semester, a
 * list of place names, and a set of sample C programs with their printed output. Three tables are
 * created on first open. The is...Created checks look for the row with _id 1 to tell whether
 * seeding has run, so a caller can seed only when that row is missing. initSubjects fills the
 * subjects and then calls initCities, while initPrograms is separate and stores each program's
 * source as escaped HTML. The fetch methods read the tables back as a JSON string, a list of
 * strings or a list of ProgramStructure, opening the database and closing it again on their normal
 * path.
 */
package in.evnerex.engineeringbuddy.masterdatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import in.evnerex.engineeringbuddy.programs.ProgramStructure;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Each public method gets the database through getWritableDatabase and closes it before returning
 * on its normal path, so no handle is held between calls; the next call just reopens the file
 * through the helper.
 */
public class DatabaseHandlerMaster extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. Raising it
     * makes the next open call onUpgrade, which here only adds tables that are missing. Lowering
     * it makes the open fail through the default onDowngrade.
     */
    private static final int DATABASE_VERSION = 101;
    /**
     * File name of the database in the app's database directory; a different name would open a
     * fresh, empty database, and every seeding method would have to run again.
     */
    private static final String DATABASE_NAME = "master_db";

    // Table names
    private static final String TABLE_SUBJECT = "subjects_table";
    /**
     * The seeding SQL in initSubjects and initCities, and most read queries, spell table and
     * column names out literally instead of using these constants, so a rename here must be
     * repeated in those strings.
     */
    private static final String TABLE_CITY = "city_table";
    /**
     * Holds one row per sample program; initPrograms writes it and fetchPrograms reads it back.
     */
    private static final String TABLE_PROGRAMS = "programs_table";

    // Column names
    private static final String KEY_ID = "_id";

    //subject table
    private static final String KEY_STREAM = "stream";
    /**
     * Long display name of a stream, repeated on every semester row of that stream;
     * fetchStreamShort and fetchStreamFull translate between it and the short code in KEY_STREAM.
     */
    private static final String KEY_STREAM_FULL = "stream_full";
    /**
     * Stored as TEXT, so lookups bind the semester as a string: the first-year rows use "1" and
     * "2", and the other streams use "3" to "8".
     */
    private static final String KEY_SEM = "sem";
    /**
     * Holds a JSON array of objects with an "fn" key for the full subject name and an "sn" key for
     * a short code, one string per stream and semester, returned unparsed by fetchSubjects.
     */
    private static final String KEY_SUBJECTS = "subjects";

    //city table
    private static final String KEY_CITY_NAME = "name";
    /**
     * initCities never writes this column, so every city row keeps the column default, which is
     * the four-letter text 'null' and not SQL NULL.
     */
    private static final String KEY_CITY_COORDINATES = "coordinates";

    //programs table
    private static final String KEY_PROGRAM_NAME = "program_name";
    /**
     * initPrograms writes "fe" here for every program, and fetchPrograms does not read this
     * column.
     */
    private static final String KEY_PROGRAM_YEAR = "year";
    /**
     * Holds the program source already turned into HTML: special characters escaped, each pair of
     * spaces turned into two &nbsp; entities, and newlines turned into <br>.
     */
    private static final String KEY_PROGRAM_CODE = "program_code";
    /**
     * Holds the printed output with newlines replaced by <br>; tabs, quotes and every other
     * character are stored as they are.
     */
    private static final String KEY_PROGRAM_OUTPUT = "output";


    /**
     * The context is only passed on; nothing is opened here, because SQLiteOpenHelper creates or
     * upgrades the file only on the first getWritableDatabase call.
     */
    public DatabaseHandlerMaster(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file does not exist yet, and again from onUpgrade. Because of "if not
     * exists", each statement does nothing for a table that is already present, which is what lets
     * onUpgrade reuse this method. Declaring _id as INTEGER PRIMARY KEY makes it the rowid, so
     * rows inserted without an id are numbered from 1 in an empty table; both is...Created checks
     * rely on that. Every other column defaults to the text 'null', not SQL NULL.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // An exception from any statement is logged and swallowed, so the open still succeeds.
        // Statements that ran before the failure keep their effect, and the tables after it are
        // missing until onCreate runs again through onUpgrade.
        try {
            //creating subjects table
            String CREATE_SUBJECTS_TABLE = "create table if not exists " + TABLE_SUBJECT + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_STREAM + " TEXT DEFAULT 'null', " + KEY_STREAM_FULL + " TEXT DEFAULT 'null', "
                    + KEY_SEM + " TEXT DEFAULT 'null', " + KEY_SUBJECTS + " TEXT DEFAULT 'null')";
            // Columns by position: 0 _id, 1 stream, 2 stream_full, 3 sem, 4 subjects.
            db.execSQL(CREATE_SUBJECTS_TABLE);

            //creating cities table
            String CREATE_CITY_TABLE = "create table if not exists " + TABLE_CITY + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_CITY_NAME + " TEXT DEFAULT 'null', " + KEY_CITY_COORDINATES + " TEXT DEFAULT 'null')";
            // Columns by position: 0 _id, 1 name, 2 coordinates.
            db.execSQL(CREATE_CITY_TABLE);

            //creating programs table
            String CREATE_PROGRAMS_TABLE = "create table if not exists " + TABLE_PROGRAMS + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PROGRAM_NAME + " TEXT DEFAULT 'null', " + KEY_PROGRAM_YEAR + " TEXT DEFAULT 'null', "
                    + KEY_PROGRAM_CODE + " TEXT DEFAULT 'null', " + KEY_PROGRAM_OUTPUT + " TEXT DEFAULT 'null')";
            // Columns by position: 0 _id, 1 program_name, 2 year, 3 program_code, 4 output.
            // fetchPrograms reads this table with SELECT * and takes values by these indexes, so
            // the column order must stay as it is.
            db.execSQL(CREATE_PROGRAMS_TABLE);

            // Logged at error level even though this is the success path; it only marks that every
            // create statement ran without an exception.
            Log.e("master database", "created");
        }
        catch (Exception e){
            // Only the message is logged and onCreate returns normally, so SQLiteOpenHelper still
            // records the new version and does not call onCreate again for this file.
            Log.e("init error",e.toString());
        }
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No tables are dropped first. Each create skips a table that already exists, so only the
        // missing tables are added, and existing rows stay as they were.
        onCreate(db);
    }

    /**
     * Tells whether initSubjects has run by looking for the row with _id 1 in subjects_table. Only
     * that single row is checked, so the answer becomes true as soon as the first subject insert
     * has committed, whatever happened to the later ones. Any exception inside the try, such as a
     * missing table, leaves the flag false.
     */
    public boolean isMasterDBCreated() {
        boolean flag = false;
        // Opened outside the try, so a failure to open the database reaches the caller instead of
        // producing false.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // In a table that started empty, _id 1 is the first row inserted, which in
            // initSubjects is the first-year semester 1 row.
            String selectQuery = "SELECT * FROM " + TABLE_SUBJECT + " WHERE " + KEY_ID + "=1";

            // A WHERE on the primary key gives either zero rows or one.
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The result of moveToFirst is not used; getCount alone decides the answer.
            cursor.moveToFirst();
            // Both branches close the cursor and the database, and only the non-empty branch sets
            // the flag.
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
            } else {
                cursor.close();
                db.close();
                flag = true;
            }
        } catch (Exception e) {
        }
        // False both when the row is missing and when the query threw.
        return flag;
    }

    /**
     * Applies the same row-1 test to programs_table. initPrograms, the only insert into this table
     * in this class, commits all its rows in one transaction, so true here means its whole list
     * was committed.
     */
    public boolean isProgramsTableCreated() {
        boolean flag = false;
        // As in isMasterDBCreated, the open happens outside the try, so an open failure
        // propagates.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // In an empty table, row 1 is the first entry of initPrograms, the Hello World
            // program.
            String selectQuery = "SELECT * FROM " + TABLE_PROGRAMS + " WHERE " + KEY_ID + "=1";

            Cursor cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            // An empty table, for example after initPrograms rolled back, gives a count of 0, and
            // the method returns false.
            if (cursor.getCount() == 0) {
                cursor.close();
                db.close();
            } else {
                cursor.close();
                db.close();
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /*
     * SQLiteOpenHelper for the master database. The method here seeds subjects_table from fixed SQL
     * text, one row per stream and semester.
     */
    // Fills subjects_table with the subject list of every stream and semester, then seeds the cities.
    public boolean initSubjects(){
        // The inserts below run without an enclosing transaction, so each one commits on its own.
        // If one throws, the exception reaches the caller and the rows before it stay in the
        // table. Nothing checks for existing rows, so a second run adds every stream and semester
        // again.
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows go in as they are written here, so _id follows this order: in a fresh table the
        // first-year semester 1 row is _id 1, the row isMasterDBCreated looks for. The JSON sits
        // inside a single-quoted SQL literal, so a subject name with an apostrophe would need that
        // quote doubled.
        String q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('fe','First Year','1','[{\"fn\":\"Applied Maths I\",\"sn\":\"am1\"},{\"fn\":\"Applied Physics I\",\"sn\":\"ap1\"},{\"fn\":\"Applied Chemistry I\",\"sn\":\"ac1\"},{\"fn\":\"Engineering Mechanics\",\"sn\":\"em\"},{\"fn\":\"Environmental Studies (EVS)\",\"sn\":\"evs\"},{\"fn\":\"Basic Electrical and Electronics Engineering (BEE)\",\"sn\":\"beee\"},{\"fn\":\"Workshop I\",\"sn\":\"ws1\"}]');";
        db.execSQL(q);
        // First year has only semesters 1 and 2 and is stored under the stream 'fe'; fetchBranches
        // leaves this stream out of its list.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('fe','First Year','2','[{\"fn\":\"Applied Maths II\",\"sn\":\"am2\"},{\"fn\":\"Applied Physics II\",\"sn\":\"ap2\"},{\"fn\":\"Applied Chemistry II\",\"sn\":\"ac2\"},{\"fn\":\"Engineering Drawing\",\"sn\":\"ed\"},{\"fn\":\"Structured Programming Approach (SPA)\",\"sn\":\"spa\"},{\"fn\":\"Communiaction Skill (CS)\",\"sn\":\"cs\"},{\"fn\":\"Workshop II\",\"sn\":\"ws2\"}]');";
        db.execSQL(q);
        // Each remaining stream follows with one row for each of semesters 3 to 8: ten streams of
        // six rows, plus the two first-year rows, make 62 rows per full run.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','3','[{\"fn\":\"Applied Maths III\",\"sn\":\"am3\"},{\"fn\":\"Thermodynamics\",\"sn\":\"thermo\"},{\"fn\":\"Strength of Materials\",\"sn\":\"som\"},{\"fn\":\"Production Process- I\",\"sn\":\"pp1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Fluid Mechanics\",\"sn\":\"fm\"},{\"fn\":\"Theory of Machines- I\",\"sn\":\"tom1\"},{\"fn\":\"Production Process- II\",\"sn\":\"pp2\"},{\"fn\":\"Material Technology\",\"sn\":\"mt\"},{\"fn\":\"Industrial Electronics\",\"sn\":\"ie\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','5','[{\"fn\":\"I C Engines\",\"sn\":\"ice\"},{\"fn\":\"Production Process-III\",\"sn\":\"pp3\"},{\"fn\":\"Theory of Machines- II\",\"sn\":\"tom2\"},{\"fn\":\"Heat Transfer\",\"sn\":\"heatt\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','6','[{\"fn\":\"Machine Design I\",\"sn\":\"macd1\"},{\"fn\":\"Mechanical Vibrations\",\"sn\":\"mechv\"},{\"fn\":\"Thermal and Fluid Power Engineering\",\"sn\":\"tfpe\"},{\"fn\":\"Finite Element Analysis\",\"sn\":\"fea\"}]');";
        db.execSQL(q);
        // Entries such as "----semester 7 (elective)----" with sn "s7" are ordinary array
        // elements. They mark where the compulsory subjects end and the electives begin, and any
        // reader of the array receives them just like real subjects.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','7','[{\"fn\":\"Machine Design. II\",\"sn\":\"md2\"},{\"fn\":\"CAD/CAM/CIM\",\"sn\":\"cad\"},{\"fn\":\"Mechanical Utility Systems\",\"sn\":\"mus\"},{\"fn\":\"Production Planning and Control\",\"sn\":\"ppac\"},{\"fn\":\"----semester 7 (elective)----\",\"sn\":\"s7\"},{\"fn\":\"Product Life Cycle Management\",\"sn\":\"plm\"},{\"fn\":\"Power Plant Engineering\",\"sn\":\"ppe\"},{\"fn\":\"Energy Management\",\"sn\":\"em\"},{\"fn\":\"Supply Chain Management\",\"sn\":\"scm\"},{\"fn\":\"Computational Fluid Dynamics\",\"sn\":\"cfd\"},{\"fn\":\"Advanced Turbo Machinery\",\"sn\":\"atm\"},{\"fn\":\"Piping Engineering\",\"sn\":\"pe\"},{\"fn\":\"Emission and Pollution Control\",\"sn\":\"epc\"},{\"fn\":\"Operations Research\",\"sn\":\"or\"},{\"fn\":\"Total Productive Maintenance\",\"sn\":\"tpm\"},{\"fn\":\"Robotics\",\"sn\":\"robo\"},{\"fn\":\"Digital Prototyping for Product Design\ufffdI\",\"sn\":\"dppd1\"}]');";
        db.execSQL(q);
        // The auto rows for semesters 7 and 8 carry the same arrays as the mech rows for those
        // semesters, so an edit to one of those lists has to be made in both.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','8','[{\"fn\":\"Design of Mechanical Systems\",\"sn\":\"dms\"},{\"fn\":\"Industrial Engineering and Management\",\"sn\":\"ieam\"},{\"fn\":\"Refrigeration and Air Conditioning\",\"sn\":\"raac\"},{\"fn\":\"----semester 8 (elective)----\",\"sn\":\"s8\"},{\"fn\":\"Micro Electro Mechanical Systems\",\"sn\":\"mems\"},{\"fn\":\"Renewable Energy Sources\",\"sn\":\"res\"},{\"fn\":\"Project Management\",\"sn\":\"pm\"},{\"fn\":\"Business Process Reengineering\",\"sn\":\"bpr\"},{\"fn\":\"Cryogenics\",\"sn\":\"cyg\"},{\"fn\":\"Automobile Engineering\",\"sn\":\"ae\"},{\"fn\":\"Process Equipment Design\",\"sn\":\"ped\"},{\"fn\":\"Alternative Fuels\",\"sn\":\"af\"},{\"fn\":\"Enterprise Resource Planning\",\"sn\":\"erp\"},{\"fn\":\"World Class Manufacturing\",\"sn\":\"wcm\"},{\"fn\":\"Nanotechnology\",\"sn\":\"nano\"},{\"fn\":\"Digital Prototyping for Product Design\ufffd2\",\"sn\":\"dppd2\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('chem','Chemical','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Engineering Chemistry-I\",\"sn\":\"ec1\"},{\"fn\":\"Fluid Flow\",\"sn\":\"ff\"},{\"fn\":\"Computer Programming & Numerical Methods\",\"sn\":\"cpnm\"},{\"fn\":\"Process Calculations\",\"sn\":\"pc\"},{\"fn\":\"Chemical Engineering Economics\",\"sn\":\"cee\"}]');";
        db.execSQL(q);
        // sn values are stored exactly as written, including the upper-case "MED" and "SFMO" in
        // this row; nothing in this class changes their case.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('chem','Chemical','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Engineering Chemistry-II\",\"sn\":\"ec2\"},{\"fn\":\"Chemical  Engg. Thermodynamics \ufffd I\",\"sn\":\"cethermo1\"},{\"fn\":\"Material Science &Engineering\",\"sn\":\"mse\"},{\"fn\":\"Mechanical Equipment Design\",\"sn\":\"MED\"},{\"fn\":\"Solid Fluid Mechanical Operations\",\"sn\":\"SFMO\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('chem','Chemical','5','[{\"fn\":\"Chemical Engineering Thermodynamics \ufffd II\",\"sn\":\"cethermo2\"},{\"fn\":\"Mass Transfer Operations \ufffd I\",\"sn\":\"mto1\"},{\"fn\":\"Heat Transfer Operations-I\",\"sn\":\"hto1\"},{\"fn\":\"Chemical Reaction Engineering - I\",\"sn\":\"cre1\"},{\"fn\":\"Chemical Technology\",\"sn\":\"chemtech\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('chem','Chemical','6','[{\"fn\":\"Instrumentation\",\"sn\":\"instru\"},{\"fn\":\"Mass Transfer Operations - II\",\"sn\":\"mto2\"},{\"fn\":\"Heat Transfer Operations- II\",\"sn\":\"hto2\"},{\"fn\":\"Chemical Reaction Engineering- II\",\"sn\":\"cre2\"},{\"fn\":\"Plant Engineering\",\"sn\":\"peng\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('chem','Chemical','7','[{\"fn\":\"Chemical Process-II\",\"sn\":\"cp2\"},{\"fn\":\"Reaction Kinetics\",\"sn\":\"rk\"},{\"fn\":\"Instrumentation & Process Control\",\"sn\":\"ipc\"},{\"fn\":\"Process Engineering\",\"sn\":\"pe\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('chem','Chemical','8','[{\"fn\":\"Environmental Engineering\",\"sn\":\"evs\"},{\"fn\":\"Chemical Reaction Engineering\",\"sn\":\"cre\"},{\"fn\":\"Modeling & Simulation in Chemical Engineering\",\"sn\":\"msce\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('civil','Civil','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Surveying \ufffd I\",\"sn\":\"sur1\"},{\"fn\":\"Strength of Materials\",\"sn\":\"som\"},{\"fn\":\"Building Materials and Construction\",\"sn\":\"bmc\"},{\"fn\":\"Engineering Geology\",\"sn\":\"eg\"},{\"fn\":\"Fluid Mechanics \ufffd I\",\"sn\":\"fm1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('civil','Civil','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Surveying \ufffd II\",\"sn\":\"sur2\"},{\"fn\":\"Structural Analysis \ufffd I\",\"sn\":\"sa1\"},{\"fn\":\"Building Design and Drawing \ufffd I\",\"sn\":\"bdd1\"},{\"fn\":\"Concrete Technology\",\"sn\":\"ct\"},{\"fn\":\"Fluid Mechanics \ufffd II\",\"sn\":\"fm2\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('civil','Civil','5','[{\"fn\":\"Structural Analysis \ufffd II\",\"sn\":\"sa2\"},{\"fn\":\"Geotechnical Engg.\ufffd I\",\"sn\":\"geoe1\"},{\"fn\":\"Building Design and Drawing \ufffd II\",\"sn\":\"bdd2\"},{\"fn\":\"Applied Hydraulics \ufffd I\",\"sn\":\"apphyd1\"},{\"fn\":\"Transportation Engg. \ufffd I\",\"sn\":\"transeng\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('civil','Civil','6','[{\"fn\":\"Geotechnical Engg. \ufffd II\",\"sn\":\"geoeng2\"},{\"fn\":\"Design and Drawing of Steel Structures\",\"sn\":\"ddss\"},{\"fn\":\"Applied Hydraulics \ufffd II\",\"sn\":\"apphyd2\"},{\"fn\":\"Transportation Engg. \ufffdII\",\"sn\":\"transeng2\"},{\"fn\":\"Environmental Engg \ufffd I\",\"sn\":\"evseng\"},{\"fn\":\"Theory of Reinforced Prestressed Concrete\",\"sn\":\"torpp\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('civil','Civil','7','[{\"fn\":\"Limit State Method for Reinforced Concrete Structures \",\"sn\":\"lsmrcs\"},{\"fn\":\"Quantity Survey,Estimation and Valuation\",\"sn\":\"qsev\"},{\"fn\":\"Irrigation Engineering\",\"sn\":\"ie\"},{\"fn\":\"Environmental Engineering-II\",\"sn\":\"ee2\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('civil','Civil','8','[{\"fn\":\"Design and Drawing of Reinforced Concrete Structures\",\"sn\":\"ddrcs\"},{\"fn\":\"Construction Engineering\",\"sn\":\"ce\"},{\"fn\":\"Construction Management\",\"sn\":\"cm\"}]');";
        db.execSQL(q);
        // The short code written here, 'comps', is what fetchSubjects and fetchStreamFull expect
        // as their stream argument, and 'Computer' is what fetchStreamShort expects.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('comps','Computer','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Object Oriented Programming Methodology\",\"sn\":\"oopm\"},{\"fn\":\"Data Structures\",\"sn\":\"ds\"},{\"fn\":\"Digital Logic Design and Analysis\",\"sn\":\"dlda\"},{\"fn\":\"Discrete Structures\",\"sn\":\"dis\"},{\"fn\":\"Electronic Circuits and Communication Fundamentals\",\"sn\":\"eccf\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('comps','Computer','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Analysis of Algorithms\",\"sn\":\"aoa\"},{\"fn\":\"Computer Organization and Architecture\",\"sn\":\"coa\"},{\"fn\":\"Data Base Management systems\",\"sn\":\"dbms\"},{\"fn\":\"Theoretical Computer Science\",\"sn\":\"tcs\"},{\"fn\":\"Computer Graphics\",\"sn\":\"cg\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('comps','Computer','5','[{\"fn\":\"Microprocessor\",\"sn\":\"microp\"},{\"fn\":\"Operating Systems\",\"sn\":\"os\"},{\"fn\":\"Structured and Object Oriented Analysis and Design\",\"sn\":\"sooad\"},{\"fn\":\"Computer Networks\",\"sn\":\"cn\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('comps','Computer','6','[{\"fn\":\"System Programming and Compiler Construction\",\"sn\":\"spcc\"},{\"fn\":\"Software Engineering\",\"sn\":\"softeng\"},{\"fn\":\"Distributed Databases\",\"sn\":\"disdata\"},{\"fn\":\"Mobile Communication and Computing\",\"sn\":\"mcc\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('comps','Computer','7','[{\"fn\":\"Digital Signal & Image Processing\",\"sn\":\"dsip\"},{\"fn\":\"Robotics and AI\",\"sn\":\"rai\"},{\"fn\":\"Mobile Computing\",\"sn\":\"mc\"},{\"fn\":\"System Security\",\"sn\":\"ss\"}]');";
        db.execSQL(q);
        // The length of each array is simply what is written; this semester lists only two
        // subjects, and nothing in this class checks for a minimum.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('comps','Computer','8','[{\"fn\":\"Distributed Computing\",\"sn\":\"dc\"},{\"fn\":\"Multimedia System Design\",\"sn\":\"msd\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('ele','Electrical','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Electronic Devices and Circuits\",\"sn\":\"edc\"},{\"fn\":\"Conventional and Nonconventional Power Generation\",\"sn\":\"cnpg\"},{\"fn\":\"Electrical Networks\",\"sn\":\"en\"},{\"fn\":\"Electrical and Electronic Measurements\",\"sn\":\"eem\"},{\"fn\":\"Object Oriented Programming and Methodology\",\"sn\":\"oopm\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('ele','Electrical','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Elements of Power System\",\"sn\":\"eps\"},{\"fn\":\"Electrical Machines \ufffdI\",\"sn\":\"emc-1\"},{\"fn\":\"Signal Processing\",\"sn\":\"sp\"},{\"fn\":\"Analog and Digital Integrated Circuits\",\"sn\":\"adic\"},{\"fn\":\"Numerical Methods and Optimization Techniques\",\"sn\":\"nmot\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('ele','Electrical','5','[{\"fn\":\"Protection and Switchgear Engineering\",\"sn\":\"pse\"},{\"fn\":\"Electrical Machines \ufffd II\",\"sn\":\"emc2\"},{\"fn\":\"Electromagnetic Fields and Waves\",\"sn\":\"efw\"},{\"fn\":\"Power Electronics\",\"sn\":\"poe\"},{\"fn\":\"Communication Engineering\",\"sn\":\"come\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('ele','Electrical','6','[{\"fn\":\"Power System Analysis\",\"sn\":\"psa\"},{\"fn\":\"Electrical Machines \ufffd III\",\"sn\":\"emc3\"},{\"fn\":\"Utilization of Electrical Energy\",\"sn\":\"uee\"},{\"fn\":\"Control System \ufffd I\",\"sn\":\"cs1\"},{\"fn\":\"Microcontroller and its Applisubions\",\"sn\":\"mca\"},{\"fn\":\"Project Management\",\"sn\":\"pom\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('ele','Electrical','7','[{\"fn\":\"Electrical Machine Design\",\"sn\":\"emd\"},{\"fn\":\"Power System Operation and Control\",\"sn\":\"psoc\"},{\"fn\":\"High Voltage DC Transmission\",\"sn\":\"hvdt\"},{\"fn\":\"Control System- II\",\"sn\":\"cs2\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('ele','Electrical','8','[{\"fn\":\"Design Management and Auditing of Electrical System\",\"sn\":\"dmaes\"},{\"fn\":\"Drives and Control Power System Planning and Reliability\",\"sn\":\"dc\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('etrx','Electronics','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Electronic Devices\",\"sn\":\"eld\"},{\"fn\":\"Digital Circuits and Design\",\"sn\":\"dcd\"},{\"fn\":\"Circuit Theory\",\"sn\":\"ct\"},{\"fn\":\"Electronic Instruments and Measurements\",\"sn\":\"eim\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('etrx','Electronics','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Discrete Electronic Circuits\",\"sn\":\"dec\"},{\"fn\":\"Microprocessor and Peripherals\",\"sn\":\"map\"},{\"fn\":\"Principles of Control Systems\",\"sn\":\"pcs\"},{\"fn\":\"Fundamentals of Communication Engineering\",\"sn\":\"fce\"},{\"fn\":\"Electrical Machines\",\"sn\":\"elm\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('etrx','Electronics','5','[{\"fn\":\"Microcontrollers and Applisubions\",\"sn\":\"mac\"},{\"fn\":\"Design with Linear Integrated Circuits\",\"sn\":\"dlic\"},{\"fn\":\"Electromagnetic Engineering\",\"sn\":\"eme\"},{\"fn\":\"Signals and Systems\",\"sn\":\"sas\"},{\"fn\":\"Digital Communication\",\"sn\":\"dcom\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('etrx','Electronics','6','[{\"fn\":\"Basic VLSI Design\",\"sn\":\"vlsi\"},{\"fn\":\"Advanced Instrumentation Systems\",\"sn\":\"ais\"},{\"fn\":\"Computer Organization\",\"sn\":\"coa\"},{\"fn\":\"Power Electronics I\",\"sn\":\"poe\"},{\"fn\":\"Digital Signal Processing and Processors\",\"sn\":\"dspp\"},{\"fn\":\"Modern Information Technology for Management\",\"sn\":\"mitm\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('etrx','Electronics','7','[{\"fn\":\"VLSI Design\",\"sn\":\"vlsi\"},{\"fn\":\"Filter Design\",\"sn\":\"fd\"},{\"fn\":\"Power Electronics and Drives\",\"sn\":\"ped\"},{\"fn\":\"Communication Networks\",\"sn\":\"cn\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('etrx','Electronics','8','[{\"fn\":\"Advance VLSI Design\",\"sn\":\"avlsi\"},{\"fn\":\"Robotics and Automation\",\"sn\":\"ra\"},{\"fn\":\"Embedded Systems and Real-Time Programming\",\"sn\":\"esrtp\"}]');";
        db.execSQL(q);
        // This stream_full contains '&' and is stored as is; fetchStreamShort has to be given the
        // same text, ampersand included, to find it.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('extc','Electronics & Telecommunication','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Analog Electronics I\",\"sn\":\"ae1\"},{\"fn\":\"Digital Electronics\",\"sn\":\"de\"},{\"fn\":\"Circuits and Transmission Lines\",\"sn\":\"ctl\"},{\"fn\":\"Electronic Instruments and Measurements\",\"sn\":\"elim\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('extc','Electronics & Telecommunication','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Analog Electronics II\",\"sn\":\"ae2\"},{\"fn\":\"Microprocessors and Peripherals\",\"sn\":\"map\"},{\"fn\":\"Wave Theory and Propagation\",\"sn\":\"wtp\"},{\"fn\":\"Signals and Systems\",\"sn\":\"sas\"},{\"fn\":\"Control Systems\",\"sn\":\"cos\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('extc','Electronics & Telecommunication','5','[{\"fn\":\"Microcontrollers and Applisubions\",\"sn\":\"mac\"},{\"fn\":\"Analog Communication\",\"sn\":\"acom\"},{\"fn\":\"Random Signal Analysis\",\"sn\":\"rsa\"},{\"fn\":\"RF Modeling and Antennas\",\"sn\":\"rma\"},{\"fn\":\"Integrated Circuits\",\"sn\":\"ic\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('extc','Electronics & Telecommunication','6','[{\"fn\":\"Digital Communication\",\"sn\":\"digc\"},{\"fn\":\"Discrete Time Signal Processing\",\"sn\":\"dtsp\"},{\"fn\":\"Computer Communication and Telecom Networks\",\"sn\":\"cctn\"},{\"fn\":\"Television Engineering\",\"sn\":\"tele\"},{\"fn\":\"Operating Systems\",\"sn\":\"os\"},{\"fn\":\"VLSI Design\",\"sn\":\"vlsi\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('extc','Electronics & Telecommunication','7','[{\"fn\":\"Mobile Communication Systems\",\"sn\":\"mcs\"},{\"fn\":\"Fundamentalsof Microwave Engineering\",\"sn\":\"fme\"},{\"fn\":\"Computer Communication Network\",\"sn\":\"ccn\"},{\"fn\":\"Discrete Time Signal Processing\",\"sn\":\"dtsp\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('extc','Electronics & Telecommunication','8','[{\"fn\":\"Advance Microwave Engineering\",\"sn\":\"ame\"},{\"fn\":\"Optical Fibre Communication\",\"sn\":\"opc\"},{\"fn\":\"Wireless Network\",\"sn\":\"wn\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('it','Information Technology','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Data Structure and Algorithm Analysis\",\"sn\":\"dsa\"},{\"fn\":\"Object Oriented Programming Methodology\",\"sn\":\"oopm\"},{\"fn\":\"Analog and Digital Circuits\",\"sn\":\"adc\"},{\"fn\":\"Database Management Systems\",\"sn\":\"dbms\"},{\"fn\":\"Principles of Analog and Digital Communisubion\",\"sn\":\"padc\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('it','Information Technology','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Computer Networks\",\"sn\":\"cn\"},{\"fn\":\"Computer Organization and Architecture\",\"sn\":\"coa\"},{\"fn\":\"Automata Theory\",\"sn\":\"at\"},{\"fn\":\"Web Programming\",\"sn\":\"wp\"},{\"fn\":\"Information Theory and Coding\",\"sn\":\"itc\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('it','Information Technology','5','[{\"fn\":\"Computer Graphics and Virtual Reality\",\"sn\":\"cgvr\"},{\"fn\":\"Operating Systems\",\"sn\":\"os\"},{\"fn\":\"Microcontroller and Embedded Systems\",\"sn\":\"micems\"},{\"fn\":\"Advanced Database Management Systems\",\"sn\":\"adbms\"},{\"fn\":\"Open Source Technologies\",\"sn\":\"ost\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('it','Information Technology','6','[{\"fn\":\"Software Engineering\",\"sn\":\"softeng\"},{\"fn\":\"Distributed Systems\",\"sn\":\"distsys\"},{\"fn\":\"System and Web Security\",\"sn\":\"saws\"},{\"fn\":\"Data Mining and Business Intelligence\",\"sn\":\"dmbi\"},{\"fn\":\"Advance Internet Technology\",\"sn\":\"adit\"}]');";
        db.execSQL(q);
        // In this row the elective marker comes after the fourth entry, splitting four compulsory
        // subjects from six electives.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('it','Information Technology','7','[{\"fn\":\"Wireless Technology\",\"sn\":\"wt\"},{\"fn\":\"Cloud Computing\",\"sn\":\"cc\"},{\"fn\":\"Software Project Management\",\"sn\":\"spm\"},{\"fn\":\"Intelligent System\",\"sn\":\"is\"},{\"fn\":\"----semester 7 (elective)----\",\"sn\":\"s7\"},{\"fn\":\"Image Processing\",\"sn\":\"ip\"},{\"fn\":\"Software Architecture\",\"sn\":\"sa\"},{\"fn\":\"E-Commerce & E-Business\",\"sn\":\"eceb\"},{\"fn\":\"Multimedia Systems\",\"sn\":\"ms\"},{\"fn\":\"Usability Engineering\",\"sn\":\"ue\"},{\"fn\":\"Ubiquitous Computing\",\"sn\":\"uc\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('it','Information Technology','8','[{\"fn\":\"Big Data Analytics\",\"sn\":\"bda\"},{\"fn\":\"Storage Network Management and Retrieval\",\"sn\":\"snmr\"},{\"fn\":\"Computer Simulation and  Modeling \",\"sn\":\"csm\"},{\"fn\":\"----semester 8 (elective)----\",\"sn\":\"s8\"},{\"fn\":\"Enterprise Resource Planning\",\"sn\":\"erp\"},{\"fn\":\"Wireless Sensor Networks\",\"sn\":\"wsn\"},{\"fn\":\"Geographical Information Systems\",\"sn\":\"gis\"},{\"fn\":\"Robotics \",\"sn\":\"robo\"},{\"fn\":\"Soft Computing \",\"sn\":\"sc\"},{\"fn\":\"Software Testing & Quality Assurance \",\"sn\":\"stqa\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('instru','Instrumentation','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Electrical Network Analysis and Synthesis\",\"sn\":\"enas\"},{\"fn\":\"Analog Electronics\",\"sn\":\"ae\"},{\"fn\":\"Digital Electronics\",\"sn\":\"dge\"},{\"fn\":\"Transducers-I\",\"sn\":\"trand1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('instru','Instrumentation','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Feedback Control System\",\"sn\":\"fcs\"},{\"fn\":\"Electrical Technology and Instruments\",\"sn\":\"eti\"},{\"fn\":\"Communisubion System\",\"sn\":\"cos\"},{\"fn\":\"Transducers-II\",\"sn\":\"trand2\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('instru','Instrumentation','5','[{\"fn\":\"Signals and Systems\",\"sn\":\"sas\"},{\"fn\":\"Applisubions of Microcontroller \ufffdI\",\"sn\":\"appm1\"},{\"fn\":\"Control System Design\",\"sn\":\"csd\"},{\"fn\":\"Signal Conditioning Circuit Design\",\"sn\":\"sccd\"},{\"fn\":\"Control system components\",\"sn\":\"csc\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('instru','Instrumentation','6','[{\"fn\":\"Process Instrumentation Systems\",\"sn\":\"pis\"},{\"fn\":\"Power Electronics and Drives\",\"sn\":\"ped\"},{\"fn\":\"Digital Signal Processing\",\"sn\":\"dsp\"},{\"fn\":\"Applisubions of Microcontroller \ufffdII\",\"sn\":\"appm2\"},{\"fn\":\"Industrial Data Communisubion\",\"sn\":\"idc\"},{\"fn\":\"Analytical Instrumentation\",\"sn\":\"ani\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('instru','Instrumentation','7','[{\"fn\":\"Industrial Process Control\",\"sn\":\"ipc\"},{\"fn\":\"Biomedical Instrumentation\",\"sn\":\"bmi\"},{\"fn\":\"Advanced Control Systems\",\"sn\":\"acs\"},{\"fn\":\"Process Automation\",\"sn\":\"pa\"},{\"fn\":\"----semester 7 (elective)----\",\"sn\":\"s7\"},{\"fn\":\"Wireless Communication\",\"sn\":\"wc\"},{\"fn\":\"Process Modeling & Optimization\",\"sn\":\"pmo\"},{\"fn\":\"Functional Safety\",\"sn\":\"fs\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('instru','Instrumentation','8','[{\"fn\":\"Digital Control System\",\"sn\":\"dcs\"},{\"fn\":\"Instrumentation Project Documentation & Execution\",\"sn\":\"ipde\"},{\"fn\":\"Instrument & System Design\",\"sn\":\"isd\"},{\"fn\":\"----semester 8 (elective)----\",\"sn\":\"s7\"},{\"fn\":\"Optimal Control Theory\",\"sn\":\"oct\"},{\"fn\":\"Nano Technology \",\"sn\":\"nt\"},{\"fn\":\"Fiber Optic Instrumentation\",\"sn\":\"foi\"}]');";
        db.execSQL(q);
        // This row names am3 "Applied Mathematics-III" while the auto semester 3 row names the
        // same code "Applied Maths III"; the names are stored per row exactly as written, with no
        // shared lookup.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Thermodynamics\",\"sn\":\"thermo\"},{\"fn\":\"Strength of Materials\",\"sn\":\"som\"},{\"fn\":\"Production Process- I\",\"sn\":\"pp1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Fluid Mechanics\",\"sn\":\"fm\"},{\"fn\":\"Theory of Machines- I\",\"sn\":\"tom1\"},{\"fn\":\"Production Process- II\",\"sn\":\"pp2\"},{\"fn\":\"Material Technology\",\"sn\":\"mt\"},{\"fn\":\"Industrial Electronics\",\"sn\":\"ie\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','5','[{\"fn\":\"I C Engines\",\"sn\":\"ice\"},{\"fn\":\"Mechanical Measurements and Control\",\"sn\":\"mmc\"},{\"fn\":\"Production Process-III\",\"sn\":\"pp3\"},{\"fn\":\"Theory of Machines- II\",\"sn\":\"tom2\"},{\"fn\":\"Heat Transfer\",\"sn\":\"heatt\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','6','[{\"fn\":\"Metrology and Quality Engineering\",\"sn\":\"mqe\"},{\"fn\":\"Machine Design I\",\"sn\":\"macd1\"},{\"fn\":\"Mechanical Vibrations\",\"sn\":\"mechv\"},{\"fn\":\"Thermal and Fluid Power Engineering\",\"sn\":\"tfpe\"},{\"fn\":\"Mechatronics\",\"sn\":\"mechtrx\"},{\"fn\":\"Finite Element Analysis\",\"sn\":\"fea\"}]');";
        db.execSQL(q);
        // sn codes repeat across arrays: "em" means Engineering Mechanics in the first-year
        // semester 1 row and Energy Management here, so a code identifies a subject only together
        // with its stream and semester.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','7','[{\"fn\":\"Machine Design. II\",\"sn\":\"md2\"},{\"fn\":\"CAD/CAM/CIM\",\"sn\":\"cad\"},{\"fn\":\"Mechanical Utility Systems\",\"sn\":\"mus\"},{\"fn\":\"Production Planning and Control\",\"sn\":\"ppac\"},{\"fn\":\"----semester 7 (elective)----\",\"sn\":\"s7\"},{\"fn\":\"Product Life Cycle Management\",\"sn\":\"plm\"},{\"fn\":\"Power Plant Engineering\",\"sn\":\"ppe\"},{\"fn\":\"Energy Management\",\"sn\":\"em\"},{\"fn\":\"Supply Chain Management\",\"sn\":\"scm\"},{\"fn\":\"Computational Fluid Dynamics\",\"sn\":\"cfd\"},{\"fn\":\"Advanced Turbo Machinery\",\"sn\":\"atm\"},{\"fn\":\"Piping Engineering\",\"sn\":\"pe\"},{\"fn\":\"Emission and Pollution Control\",\"sn\":\"epc\"},{\"fn\":\"Operations Research\",\"sn\":\"or\"},{\"fn\":\"Total Productive Maintenance\",\"sn\":\"tpm\"},{\"fn\":\"Robotics\",\"sn\":\"robo\"},{\"fn\":\"Digital Prototyping for Product Design\ufffdI\",\"sn\":\"dppd1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','8','[{\"fn\":\"Design of Mechanical Systems\",\"sn\":\"dms\"},{\"fn\":\"Industrial Engineering and Management\",\"sn\":\"ieam\"},{\"fn\":\"Refrigeration and Air Conditioning\",\"sn\":\"raac\"},{\"fn\":\"----semester 8 (elective)----\",\"sn\":\"s8\"},{\"fn\":\"Micro Electro Mechanical Systems\",\"sn\":\"mems\"},{\"fn\":\"Renewable Energy Sources\",\"sn\":\"res\"},{\"fn\":\"Project Management\",\"sn\":\"pm\"},{\"fn\":\"Business Process Reengineering\",\"sn\":\"bpr\"},{\"fn\":\"Cryogenics\",\"sn\":\"cyg\"},{\"fn\":\"Automobile Engineering\",\"sn\":\"ae\"},{\"fn\":\"Process Equipment Design\",\"sn\":\"ped\"},{\"fn\":\"Alternative Fuels\",\"sn\":\"af\"},{\"fn\":\"Enterprise Resource Planning\",\"sn\":\"erp\"},{\"fn\":\"World Class Manufacturing\",\"sn\":\"wcm\"},{\"fn\":\"Nanotechnology\",\"sn\":\"nano\"},{\"fn\":\"Digital Prototyping for Product Design\ufffd2\",\"sn\":\"dppd2\"}]');";
        db.execSQL(q);
        // Closed before initCities is called; initCities opens its own handle, and the helper
        // simply reopens the file.
        db.close();
        // Reached only if every insert above succeeded, since any failure has already thrown.
        Log.e("subjects","added");
        // initCities returns true whenever it returns at all, so this method never yields false;
        // failures reach the caller as exceptions instead.
        return initCities();
    }


    /**
     * Appends one row per place name and fills only the name column: _id is assigned in insert
     * order, and coordinates keeps its default. Like initSubjects, it uses no transaction and no
     * duplicate check, so a second run adds every name again, and fetchCityNamesOnly would then
     * return each name twice.
     */
    public boolean initCities() {

        // When called from initSubjects, the previous handle was already closed, so this reopens
        // the file.
        SQLiteDatabase db = this.getWritableDatabase();

        String query;

        //cities

        query = "INSERT INTO city_table (name) VALUES ('AIROLI');";
        // Names are stored upper case, exactly as written. A lookup by name must match that
        // spelling and case, because SQLite's = on TEXT is case-sensitive under the default
        // collation.
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('AMBERNATH');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('AMBIVLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('ANDHERI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('APTA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('ASANGAON');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('ATGAN');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BADLAPUR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BANDRA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BELAPUR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BHANDUP');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BHAYANDER');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BHIVPURI ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BHIVANDI ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BOISAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BORIVALI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('BAYCULLA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('CHARNI ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('CHEMBUR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('CHINCHPOKLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('CHUNABHATTI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('CHURCHGATE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('COTTON GREEN');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('CST');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('CURREY ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('DADAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('DAHANU ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('DAHISAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('DIVA JN');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('DOCYARD ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('DOLAVLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('DOMBIVLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('ELPHINSTONE ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('GHANSOLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('GHATKOPAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('GOREGAON');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('GOVANDI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('GRANT ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('GTB NAGAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('JOGESHWARI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('JUINAGAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KALAMBOLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KALVA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KALYAN');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KANDIVALI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KANJUR MARG');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KARJAT');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KASARA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KASU');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KELAVLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KELVA ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KHADAVLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KHANDESHWAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KHAR ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KHARDI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KHARGHAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KHOPOLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KINGS CIRCLE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KOPAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KOPARKHAIRNE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('KURLA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('LOWER PAREL');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('LOWJEE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MAHALAKSHMI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MAHIM JN');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MALAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MANSAROVAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MANKHURD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MARINE LINES');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MASJID BUNDAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MATUNGA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MIRA ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MULUND');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MUMBAI CENTRAL');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('MUMBRA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('NAGOTHANE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('NAHUR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('NAIGAON');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('NALLA SOPARA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('NAVADEROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('NERAL');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('NERUL');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('PALASDHARI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('PALGHAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('PANVEL');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('PAREL');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('RABALE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('RASAYANI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('REAY ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('ROHA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SANDHURST ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SANPADA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SANTA CRUZ');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SAPHALE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SEAWOOD DARAVE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SEWRI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SHAHAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SHELU');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('SION');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('TALOJEPANCND');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('THAKURLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('THANE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('TILAK NAGAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('TITWALA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('TURBHE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('ULHAS NAGAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('UMROLI ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VADALA ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VAITARNA');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VANGANI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VASAI ROAD');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VASHI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VASIND');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VIDYAVIHAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VIKHROLI');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VILEPARLE');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VIRAR');";
        db.execSQL(query);

        query = "INSERT INTO city_table (name) VALUES ('VITHALWADI');";
        db.execSQL(query);

        // Closed here, so the database is closed again when control returns, whether initCities
        // was called directly or through initSubjects.
        db.close();

        Log.e("cities", "added");

        // Returned unconditionally: a failing insert throws before this line rather than producing
        // false.
        return true;

    }

    /**
     * Fills programs_table with the C programs the programs screens list, one row per program, in
     * one transaction so that a failure leaves no partial list behind (isProgramsTableCreated
     * looks for row 1). The code is stored as HTML, as ProgramMain and ProgramFullScreen parse it;
     * the output keeps its line breaks as "<br>", which ProgramOutput turns back into newlines.
     */
    public boolean initPrograms() {
        // Each entry: program name, C source, the output the program prints.
        String[][] programs = {
                {"Hello World",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    printf(\"Hello, World!\\n\");\n" +
                        "    return 0;\n" +
                        "}",
                        "Hello, World!"},
                {"Sum of two numbers",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int a = 12, b = 30, sum;\n" +
                        "    sum = a + b;\n" +
                        "    printf(\"Sum of %d and %d = %d\\n\", a, b, sum);\n" +
                        "    return 0;\n" +
                        "}",
                        "Sum of 12 and 30 = 42"},
                {"Swap two numbers using a third variable",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int a = 5, b = 9, temp;\n" +
                        "    printf(\"Before swapping: a = %d, b = %d\\n\", a, b);\n" +
                        "    temp = a;\n" +
                        "    a = b;\n" +
                        "    b = temp;\n" +
                        "    printf(\"After swapping: a = %d, b = %d\\n\", a, b);\n" +
                        "    return 0;\n" +
                        "}",
                        "Before swapping: a = 5, b = 9\n" +
                        "After swapping: a = 9, b = 5"},
                {"Check whether a number is even or odd",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int n = 17;\n" +
                        "    if (n % 2 == 0)\n" +
                        "        printf(\"%d is even\\n\", n);\n" +
                        "    else\n" +
                        "        printf(\"%d is odd\\n\", n);\n" +
                        "    return 0;\n" +
                        "}",
                        "17 is odd"},
                {"Largest of three numbers",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int a = 24, b = 71, c = 38, max;\n" +
                        "    max = a;\n" +
                        "    if (b > max)\n" +
                        "        max = b;\n" +
                        "    if (c > max)\n" +
                        "        max = c;\n" +
                        "    printf(\"Largest of %d, %d and %d is %d\\n\", a, b, c, max);\n" +
                        "    return 0;\n" +
                        "}",
                        "Largest of 24, 71 and 38 is 71"},
                {"Factorial of a number",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int n = 6, i;\n" +
                        "    long fact = 1;\n" +
                        "    for (i = 1; i <= n; i++)\n" +
                        "        fact = fact * i;\n" +
                        "    printf(\"Factorial of %d = %ld\\n\", n, fact);\n" +
                        "    return 0;\n" +
                        "}",
                        "Factorial of 6 = 720"},
                {"Fibonacci series",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int n = 10, i, a = 0, b = 1, next;\n" +
                        "    printf(\"First %d Fibonacci numbers:\\n\", n);\n" +
                        "    for (i = 0; i < n; i++)\n" +
                        "    {\n" +
                        "        printf(\"%d \", a);\n" +
                        "        next = a + b;\n" +
                        "        a = b;\n" +
                        "        b = next;\n" +
                        "    }\n" +
                        "    printf(\"\\n\");\n" +
                        "    return 0;\n" +
                        "}",
                        "First 10 Fibonacci numbers:\n" +
                        "0 1 1 2 3 5 8 13 21 34 "},
                {"Check whether a number is prime",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int n = 29, i, isPrime = 1;\n" +
                        "    if (n < 2)\n" +
                        "        isPrime = 0;\n" +
                        "    for (i = 2; i * i <= n; i++)\n" +
                        "    {\n" +
                        "        if (n % i == 0)\n" +
                        "        {\n" +
                        "            isPrime = 0;\n" +
                        "            break;\n" +
                        "        }\n" +
                        "    }\n" +
                        "    if (isPrime)\n" +
                        "        printf(\"%d is a prime number\\n\", n);\n" +
                        "    else\n" +
                        "        printf(\"%d is not a prime number\\n\", n);\n" +
                        "    return 0;\n" +
                        "}",
                        "29 is a prime number"},
                {"Reverse a number",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int n = 12345, rev = 0, digit;\n" +
                        "    printf(\"Number: %d\\n\", n);\n" +
                        "    while (n != 0)\n" +
                        "    {\n" +
                        "        digit = n % 10;\n" +
                        "        rev = rev * 10 + digit;\n" +
                        "        n = n / 10;\n" +
                        "    }\n" +
                        "    printf(\"Reversed number: %d\\n\", rev);\n" +
                        "    return 0;\n" +
                        "}",
                        "Number: 12345\n" +
                        "Reversed number: 54321"},
                {"Palindrome number",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int n = 12321, temp, rev = 0;\n" +
                        "    temp = n;\n" +
                        "    while (temp != 0)\n" +
                        "    {\n" +
                        "        rev = rev * 10 + temp % 10;\n" +
                        "        temp = temp / 10;\n" +
                        "    }\n" +
                        "    if (rev == n)\n" +
                        "        printf(\"%d is a palindrome\\n\", n);\n" +
                        "    else\n" +
                        "        printf(\"%d is not a palindrome\\n\", n);\n" +
                        "    return 0;\n" +
                        "}",
                        "12321 is a palindrome"},
                {"Armstrong numbers between 100 and 999",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int n, temp, digit, sum;\n" +
                        "    printf(\"Armstrong numbers from 100 to 999:\\n\");\n" +
                        "    for (n = 100; n <= 999; n++)\n" +
                        "    {\n" +
                        "        temp = n;\n" +
                        "        sum = 0;\n" +
                        "        while (temp != 0)\n" +
                        "        {\n" +
                        "            digit = temp % 10;\n" +
                        "            sum = sum + digit * digit * digit;\n" +
                        "            temp = temp / 10;\n" +
                        "        }\n" +
                        "        if (sum == n)\n" +
                        "            printf(\"%d\\n\", n);\n" +
                        "    }\n" +
                        "    return 0;\n" +
                        "}",
                        "Armstrong numbers from 100 to 999:\n" +
                        "153\n" +
                        "370\n" +
                        "371\n" +
                        "407"},
                {"Multiplication table",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int i;\n" +
                        "    for (i = 1; i <= 10; i++)\n" +
                        "        printf(\"7 x %d = %d\\n\", i, 7 * i);\n" +
                        "    return 0;\n" +
                        "}",
                        "7 x 1 = 7\n" +
                        "7 x 2 = 14\n" +
                        "7 x 3 = 21\n" +
                        "7 x 4 = 28\n" +
                        "7 x 5 = 35\n" +
                        "7 x 6 = 42\n" +
                        "7 x 7 = 49\n" +
                        "7 x 8 = 56\n" +
                        "7 x 9 = 63\n" +
                        "7 x 10 = 70"},
                {"GCD and LCM of two numbers",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int a = 48, b = 36, x, y, r;\n" +
                        "    x = a;\n" +
                        "    y = b;\n" +
                        "    while (y != 0)\n" +
                        "    {\n" +
                        "        r = x % y;\n" +
                        "        x = y;\n" +
                        "        y = r;\n" +
                        "    }\n" +
                        "    printf(\"GCD of %d and %d = %d\\n\", a, b, x);\n" +
                        "    printf(\"LCM of %d and %d = %d\\n\", a, b, (a * b) / x);\n" +
                        "    return 0;\n" +
                        "}",
                        "GCD of 48 and 36 = 12\n" +
                        "LCM of 48 and 36 = 144"},
                {"Sum and average of array elements",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int arr[6] = {4, 9, 1, 7, 3, 6};\n" +
                        "    int i, sum = 0;\n" +
                        "    for (i = 0; i < 6; i++)\n" +
                        "        sum = sum + arr[i];\n" +
                        "    printf(\"Sum = %d\\n\", sum);\n" +
                        "    printf(\"Average = %.2f\\n\", sum / 6.0);\n" +
                        "    return 0;\n" +
                        "}",
                        "Sum = 30\n" +
                        "Average = 5.00"},
                {"Bubble sort",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int arr[7] = {64, 25, 12, 22, 11, 90, 3};\n" +
                        "    int n = 7, i, j, temp;\n" +
                        "    for (i = 0; i < n - 1; i++)\n" +
                        "    {\n" +
                        "        for (j = 0; j < n - 1 - i; j++)\n" +
                        "        {\n" +
                        "            if (arr[j] > arr[j + 1])\n" +
                        "            {\n" +
                        "                temp = arr[j];\n" +
                        "                arr[j] = arr[j + 1];\n" +
                        "                arr[j + 1] = temp;\n" +
                        "            }\n" +
                        "        }\n" +
                        "    }\n" +
                        "    printf(\"Sorted array: \");\n" +
                        "    for (i = 0; i < n; i++)\n" +
                        "        printf(\"%d \", arr[i]);\n" +
                        "    printf(\"\\n\");\n" +
                        "    return 0;\n" +
                        "}",
                        "Sorted array: 3 11 12 22 25 64 90 "},
                {"Addition of two matrices",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int a[2][2] = {{1, 2}, {3, 4}};\n" +
                        "    int b[2][2] = {{5, 6}, {7, 8}};\n" +
                        "    int c[2][2];\n" +
                        "    int i, j;\n" +
                        "    for (i = 0; i < 2; i++)\n" +
                        "        for (j = 0; j < 2; j++)\n" +
                        "            c[i][j] = a[i][j] + b[i][j];\n" +
                        "    printf(\"Sum of the matrices:\\n\");\n" +
                        "    for (i = 0; i < 2; i++)\n" +
                        "    {\n" +
                        "        for (j = 0; j < 2; j++)\n" +
                        "            printf(\"%d\\t\", c[i][j]);\n" +
                        "        printf(\"\\n\");\n" +
                        "    }\n" +
                        "    return 0;\n" +
                        "}",
                        "Sum of the matrices:\n" +
                        "6\t8\t\n" +
                        "10\t12\t"},
                {"Length of a string without strlen()",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    char str[] = \"Engineering\";\n" +
                        "    int len = 0;\n" +
                        "    while (str[len] != '\\0')\n" +
                        "        len++;\n" +
                        "    printf(\"Length of \\\"%s\\\" = %d\\n\", str, len);\n" +
                        "    return 0;\n" +
                        "}",
                        "Length of \"Engineering\" = 11"},
                {"Swap two numbers using pointers",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "void swap(int *x, int *y)\n" +
                        "{\n" +
                        "    int temp = *x;\n" +
                        "    *x = *y;\n" +
                        "    *y = temp;\n" +
                        "}\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int a = 10, b = 20;\n" +
                        "    printf(\"Before swap: a = %d, b = %d\\n\", a, b);\n" +
                        "    swap(&a, &b);\n" +
                        "    printf(\"After swap: a = %d, b = %d\\n\", a, b);\n" +
                        "    return 0;\n" +
                        "}",
                        "Before swap: a = 10, b = 20\n" +
                        "After swap: a = 20, b = 10"},
                {"Factorial using recursion",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "int factorial(int n)\n" +
                        "{\n" +
                        "    if (n <= 1)\n" +
                        "        return 1;\n" +
                        "    return n * factorial(n - 1);\n" +
                        "}\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    int i;\n" +
                        "    for (i = 1; i <= 5; i++)\n" +
                        "        printf(\"%d! = %d\\n\", i, factorial(i));\n" +
                        "    return 0;\n" +
                        "}",
                        "1! = 1\n" +
                        "2! = 2\n" +
                        "3! = 6\n" +
                        "4! = 24\n" +
                        "5! = 120"},
                {"Array of structures (student records)",
                        "#include <stdio.h>\n" +
                        "\n" +
                        "struct student\n" +
                        "{\n" +
                        "    int roll;\n" +
                        "    char name[20];\n" +
                        "    float marks;\n" +
                        "};\n" +
                        "\n" +
                        "int main()\n" +
                        "{\n" +
                        "    struct student s[3] = {{1, \"Asha\", 82.5}, {2, \"Rahul\", 76.0}, {3, \"Meera\", 91.25}};\n" +
                        "    int i;\n" +
                        "    printf(\"Roll\\tName\\tMarks\\n\");\n" +
                        "    for (i = 0; i < 3; i++)\n" +
                        "        printf(\"%d\\t%s\\t%.2f\\n\", s[i].roll, s[i].name, s[i].marks);\n" +
                        "    return 0;\n" +
                        "}",
                        "Roll\tName\tMarks\n" +
                        "1\tAsha\t82.50\n" +
                        "2\tRahul\t76.00\n" +
                        "3\tMeera\t91.25"}

        };
        // Opened before the try, so an open failure propagates. Once it is open, the finally block
        // below ends the transaction and closes the handle on every path.
        SQLiteDatabase db = this.getWritableDatabase();
        // With the transaction, the rows become visible together at commit, and the inserts share
        // one commit instead of one per row.
        db.beginTransaction();
        try {
            // Each entry is read by position: [0] name, [1] source, [2] output; an entry with
            // fewer than three strings throws ArrayIndexOutOfBoundsException, and the catch turns
            // that into a rollback and false. In the conversion below, escaping runs first, so
            // "#include <stdio.h>" becomes "#include &lt;stdio.h&gt;", and the &nbsp; and <br>
            // added afterwards are not escaped again. Four leading spaces become four &nbsp;
            // entities; three would leave one plain space after two of them.
            for (String[] program : programs) {
                // Runs of spaces become non-breaking so that the indentation survives the HTML.
                String code = TextUtils.htmlEncode(program[1]).replace("  ", "&nbsp;&nbsp;").replace("\n", "<br>");
                // Only newlines are converted, so "Before swap: a = 10, b = 20\nAfter swap: a =
                // 20, b = 10" becomes two lines joined by <br>. The tabs in the matrix and
                // student-record outputs and the quotes in the string-length output are stored
                // unchanged, and because the output is not HTML-escaped, any '<' or '&' added to
                // an output would be read as markup.
                String output = program[2].replace("\n", "<br>");
                // The values are bound to ? placeholders, so quotes in the code need no SQL
                // escaping, unlike the literal inserts of initSubjects. _id is left out and
                // assigned in array order, so Hello World gets _id 1 in an empty table, which is
                // the row isProgramsTableCreated checks.
                db.execSQL("INSERT INTO " + TABLE_PROGRAMS + " (" + KEY_PROGRAM_NAME + ", " + KEY_PROGRAM_YEAR + ", "
                        + KEY_PROGRAM_CODE + ", " + KEY_PROGRAM_OUTPUT + ") VALUES (?, ?, ?, ?);",
                        new Object[]{program[0], "fe", code, output});
            }
            // Reached only when every insert succeeded; it marks the transaction so that
            // endTransaction in the finally block commits it.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("programs init error", e.toString());
            // The finally block still runs before this value is returned, and since
            // setTransactionSuccessful was never reached, endTransaction rolls back every row
            // inserted so far.
            return false;
        } finally {
            // Ends the transaction before the handle is closed, committing if
            // setTransactionSuccessful ran and rolling back otherwise.
            db.endTransaction();
            db.close();
        }
        Log.e("programs", "added");
        // Reached only after a commit; false comes only from the catch above, after which the
        // inserts have been rolled back.
        return true;
    }

    /**
     * Reads every row of programs_table into ProgramStructure objects, with no filter. The query
     * has no ORDER BY, so the list is in whatever order SQLite returns the rows, and an empty
     * table gives an empty list, not null. Unlike the other fetch methods there is no try/catch,
     * so a query failure propagates to the caller.
     */
    public ArrayList<ProgramStructure> fetchPrograms() {
        ArrayList<ProgramStructure> ProgramList = new ArrayList<>();

        String selectQuery = "SELECT * FROM programs_table;";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false for an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {

                // Index 1 is program_name, 3 is program_code and 4 is output; index 2, year, is
                // not read, and null is passed as the second constructor argument. The code and
                // output come back in the HTML form that initPrograms stored, not as plain text.
                ProgramStructure program = new ProgramStructure(cursor.getString(1),
                        null, cursor.getString(3), cursor.getString(4));

                ProgramList.add(program);
            } while (cursor.moveToNext());
        }
        // Closed after the loop; the list holds the String values already read, so it stays usable
        // after the cursor is gone.
        cursor.close();
        db.close();

        return ProgramList;
    }


    /**
     * Returns the raw JSON array string for one stream and semester: ("comps", "5") gives the
     * array that starts with Microprocessor, while ("fe", "3") matches nothing and gives null.
     * Both arguments are bound as strings and matched exactly, so "Comps" or "05" find nothing. If
     * rows were duplicated by a second initSubjects, the first matching row is the one returned.
     */
    public String fetchSubjects(String stream, String sem1)
    {

        String JSONData;

        // Unlike the is...Created checks, the open is inside the try here, so an open failure also
        // ends in null.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Binding the arguments keeps a quote or other character in stream or sem from
            // changing the SQL.
            String query = "SELECT subjects FROM subjects_table"
                    +" WHERE stream=? AND sem=?;";
            Cursor cursor = db.rawQuery(query, new String[]{stream, sem1});
            // The conditional turns an empty result into null instead of letting getString run on
            // a cursor with no current row.
            JSONData = cursor.moveToFirst() ? cursor.getString(0) : null;
            cursor.close();
            // On the normal path, both the cursor and the database are closed before the string is
            // returned.
            db.close();
        } catch (Exception e)
        {
            Log.e("read error",e.toString());
            // A read error and a missing row both produce null, so the return value alone does not
            // tell them apart.
            return null;
        }




        return JSONData;
    }


    /**
     * Returns every name in city_table as plain strings, in the order SQLite reads them; the
     * coordinates column is not read. With no rows, the first getString fails because the cursor
     * has no current row, and the catch returns null, so an empty table and a read error both give
     * null, never an empty list.
     */
    public ArrayList<String> fetchCityNamesOnly()
    {

        ArrayList<String> ArrayData =new ArrayList<>();

        // Everything, including opening the database, is inside the try, so any failure returns
        // null.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Only one column is selected, so index 0 below is the name.
            String query = "SELECT name FROM city_table;";
            Cursor cursor = db.rawQuery(query, null);
            // Its result is ignored: the do-while reads a row before checking, which is why an
            // empty table ends in the catch.
            cursor.moveToFirst();
            do{
                ArrayData.add(cursor.getString(0));
            }while (cursor.moveToNext());
            cursor.close();
            db.close();
        } catch (Exception e)
        {
            Log.e("city name only re",e.toString());
            return null;
        }
        return ArrayData;
    }

    /**
     * Maps a long stream name to its short code: "Computer" gives "comps" and "First Year" gives
     * "fe". Every semester row of a stream repeats the same pair, so reading only the first
     * matching row is enough. An unknown name leaves the cursor with no row, getString throws, and
     * the catch returns null.
     */
    public String fetchStreamShort(String fullname)
    {

        String shortname;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Several rows match each stream_full, one per semester, and all carry the same stream
            // value.
            String query = "SELECT stream FROM subjects_table WHERE stream_full=?;";
            // The match is exact and case-sensitive, so "computer" does not find "Computer".
            Cursor cursor = db.rawQuery(query, new String[]{fullname});
            cursor.moveToFirst();
            shortname = (cursor.getString(0));
            cursor.close();
            db.close();
        } catch (Exception e)
        {
            Log.e("read error",e.toString());
            return null;
        }




        return shortname;
    }

    /**
     * The reverse of fetchStreamShort: "extc" gives "Electronics & Telecommunication". It uses the
     * same first-row read and returns null for an unknown code or any read error.
     */
    public String fetchStreamFull(String shortname)
    {

        String fullname;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Each short code matches one row per semester, all with the same stream_full, so the
            // first row gives the answer.
            String query = "SELECT stream_full FROM subjects_table WHERE stream=?;";
            Cursor cursor = db.rawQuery(query, new String[]{shortname});
            cursor.moveToFirst();
            fullname = (cursor.getString(0));
            cursor.close();
            db.close();
        } catch (Exception e)
        {
            Log.e("read error",e.toString());
            return null;
        }




        return fullname;
    }


    /**
     * Builds by hand a JSON array string with one object per stream except first year. Each object
     * has "sn" for the short code and "fn" for the long name, the same keys the subject arrays
     * use. DISTINCT over both columns folds the six semester rows of a stream into one, so a table
     * filled once by initSubjects yields ten objects. With no qualifying rows, the first getString
     * throws and the method returns null.
     */
    public String fetchBranches()
    {

        try
        {
            SQLiteDatabase db = this.getWritableDatabase();
            // stream!='fe' keeps first year out; there is no ORDER BY, so the order of the streams
            // is not fixed.
            String query = "SELECT DISTINCT stream, stream_full FROM subjects_table"
                            +" WHERE stream!='fe';";
            Cursor cursor = db.rawQuery(query, null);
            // The array text is built by concatenation: the opening bracket goes in here, and the
            // closing one only with the last object.
            String s="[";
            // Its result is ignored; on an empty result the getString calls below throw, and the
            // catch returns null.
            cursor.moveToFirst();

            do{
                // JSONObject quotes and escapes each value, so only the commas and brackets
                // between objects are written by hand.
                JSONObject obj = new JSONObject();
                obj.put("sn", cursor.getString(0));
                obj.put("fn",cursor.getString(1));

                // isLast picks the separator: each object is followed by a comma except the last,
                // which is followed by "]", so three rows give [{...},{...},{...}].
                if(cursor.isLast())
                {
                    s = s+obj.toString()+"]";
                }
                else{
                    s = s+obj.toString()+",";
                }
            }while (cursor.moveToNext());

            // Closed only on the success path, just before the finished string is returned.
            cursor.close();
            db.close();
            // The string is returned unparsed; even with duplicate rows from a repeated seeding,
            // DISTINCT still yields one object per stream.
            return s;
        }catch (Exception e)
        {

            // Besides real read errors, an empty result also ends here, through the getString on a
            // cursor with no row.
            Log.e("read error",e.toString());
            return null;
        }



    }
}
