package in.evnerex.engineeringbuddy.masterdatabase;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLiteOpenHelper for the master database. The method here seeds subjects_table from fixed SQL
 * text, one row per stream and semester.
 */
public class DatabaseHandlerMaster extends SQLiteOpenHelper {
    // Fills subjects_table with the subject list of every stream and semester, then seeds the cities.
    public boolean initSubjects(){
        // getWritableDatabase may run the helper's onCreate or onUpgrade on first open, and throws
        // SQLiteException if the database cannot be opened for writing. In that case no row is
        // inserted.
        SQLiteDatabase db = this.getWritableDatabase();
        // Each statement adds one row per stream and semester. stream is the short code,
        // stream_full the display name, sem the semester as a quoted literal, and subjects a JSON
        // array of objects whose "fn" holds the full subject name and "sn" its short code. The
        // whole array sits inside a single-quoted SQL literal, so a subject name containing an
        // apostrophe would end the literal early and break the statement unless the apostrophe is
        // doubled. The backslash-quotes are Java escapes only; SQLite receives plain double
        // quotes, which the JSON needs.
        String q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('fe','First Year','1','[{\"fn\":\"Applied Maths I\",\"sn\":\"am1\"},{\"fn\":\"Applied Physics I\",\"sn\":\"ap1\"},{\"fn\":\"Applied Chemistry I\",\"sn\":\"ac1\"},{\"fn\":\"Engineering Mechanics\",\"sn\":\"em\"},{\"fn\":\"Environmental Studies (EVS)\",\"sn\":\"evs\"},{\"fn\":\"Basic Electrical and Electronics Engineering (BEE)\",\"sn\":\"beee\"},{\"fn\":\"Workshop I\",\"sn\":\"ws1\"}]');";
        // execSQL runs a single statement and returns nothing, and no transaction wraps these
        // calls, so each row is committed as it runs. If any statement throws, the rows before it
        // stay in the table, the exception leaves this method, db is not closed and initCities
        // never runs.
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('fe','First Year','2','[{\"fn\":\"Applied Maths II\",\"sn\":\"am2\"},{\"fn\":\"Applied Physics II\",\"sn\":\"ap2\"},{\"fn\":\"Applied Chemistry II\",\"sn\":\"ac2\"},{\"fn\":\"Engineering Drawing\",\"sn\":\"ed\"},{\"fn\":\"Structured Programming Approach (SPA)\",\"sn\":\"spa\"},{\"fn\":\"Communiaction Skill (CS)\",\"sn\":\"cs\"},{\"fn\":\"Workshop II\",\"sn\":\"ws2\"}]');";
        db.execSQL(q);
        // Streams other than fe begin at semester 3. In this table, semesters 1 and 2 exist only
        // in the two fe rows.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','3','[{\"fn\":\"Applied Maths III\",\"sn\":\"am3\"},{\"fn\":\"Thermodynamics\",\"sn\":\"thermo\"},{\"fn\":\"Strength of Materials\",\"sn\":\"som\"},{\"fn\":\"Production Process- I\",\"sn\":\"pp1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Fluid Mechanics\",\"sn\":\"fm\"},{\"fn\":\"Theory of Machines- I\",\"sn\":\"tom1\"},{\"fn\":\"Production Process- II\",\"sn\":\"pp2\"},{\"fn\":\"Material Technology\",\"sn\":\"mt\"},{\"fn\":\"Industrial Electronics\",\"sn\":\"ie\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','5','[{\"fn\":\"I C Engines\",\"sn\":\"ice\"},{\"fn\":\"Production Process-III\",\"sn\":\"pp3\"},{\"fn\":\"Theory of Machines- II\",\"sn\":\"tom2\"},{\"fn\":\"Heat Transfer\",\"sn\":\"heatt\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','6','[{\"fn\":\"Machine Design I\",\"sn\":\"macd1\"},{\"fn\":\"Mechanical Vibrations\",\"sn\":\"mechv\"},{\"fn\":\"Thermal and Fluid Power Engineering\",\"sn\":\"tfpe\"},{\"fn\":\"Finite Element Analysis\",\"sn\":\"fea\"}]');";
        db.execSQL(q);
        // The "----semester 7 (elective)----" entry is an ordinary element of the array with its
        // own sn, marking where the elective choices begin. Code reading the array gets it as one
        // more entry and has to treat it as a divider if it is not to be listed as a subject. The
        // same pattern appears in the semester 7 and 8 rows of Automobile, Information Technology,
        // Instrumentation and Mechanical.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','7','[{\"fn\":\"Machine Design. II\",\"sn\":\"md2\"},{\"fn\":\"CAD/CAM/CIM\",\"sn\":\"cad\"},{\"fn\":\"Mechanical Utility Systems\",\"sn\":\"mus\"},{\"fn\":\"Production Planning and Control\",\"sn\":\"ppac\"},{\"fn\":\"----semester 7 (elective)----\",\"sn\":\"s7\"},{\"fn\":\"Product Life Cycle Management\",\"sn\":\"plm\"},{\"fn\":\"Power Plant Engineering\",\"sn\":\"ppe\"},{\"fn\":\"Energy Management\",\"sn\":\"em\"},{\"fn\":\"Supply Chain Management\",\"sn\":\"scm\"},{\"fn\":\"Computational Fluid Dynamics\",\"sn\":\"cfd\"},{\"fn\":\"Advanced Turbo Machinery\",\"sn\":\"atm\"},{\"fn\":\"Piping Engineering\",\"sn\":\"pe\"},{\"fn\":\"Emission and Pollution Control\",\"sn\":\"epc\"},{\"fn\":\"Operations Research\",\"sn\":\"or\"},{\"fn\":\"Total Productive Maintenance\",\"sn\":\"tpm\"},{\"fn\":\"Robotics\",\"sn\":\"robo\"},{\"fn\":\"Digital Prototyping for Product Design\ufffdI\",\"sn\":\"dppd1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('auto','Automobile','8','[{\"fn\":\"Design of Mechanical Systems\",\"sn\":\"dms\"},{\"fn\":\"Industrial Engineering and Management\",\"sn\":\"ieam\"},{\"fn\":\"Refrigeration and Air Conditioning\",\"sn\":\"raac\"},{\"fn\":\"----semester 8 (elective)----\",\"sn\":\"s8\"},{\"fn\":\"Micro Electro Mechanical Systems\",\"sn\":\"mems\"},{\"fn\":\"Renewable Energy Sources\",\"sn\":\"res\"},{\"fn\":\"Project Management\",\"sn\":\"pm\"},{\"fn\":\"Business Process Reengineering\",\"sn\":\"bpr\"},{\"fn\":\"Cryogenics\",\"sn\":\"cyg\"},{\"fn\":\"Automobile Engineering\",\"sn\":\"ae\"},{\"fn\":\"Process Equipment Design\",\"sn\":\"ped\"},{\"fn\":\"Alternative Fuels\",\"sn\":\"af\"},{\"fn\":\"Enterprise Resource Planning\",\"sn\":\"erp\"},{\"fn\":\"World Class Manufacturing\",\"sn\":\"wcm\"},{\"fn\":\"Nanotechnology\",\"sn\":\"nano\"},{\"fn\":\"Digital Prototyping for Product Design\ufffd2\",\"sn\":\"dppd2\"}]');";
        db.execSQL(q);
        // sn codes recur across rows. For example, am3 appears in the semester 3 row of every
        // stream except fe. Also, em names Engineering Mechanics in fe semester 1 but Energy
        // Management in Automobile and Mechanical semester 7. An sn therefore identifies a subject
        // only together with stream and sem.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('chem','Chemical','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Engineering Chemistry-I\",\"sn\":\"ec1\"},{\"fn\":\"Fluid Flow\",\"sn\":\"ff\"},{\"fn\":\"Computer Programming & Numerical Methods\",\"sn\":\"cpnm\"},{\"fn\":\"Process Calculations\",\"sn\":\"pc\"},{\"fn\":\"Chemical Engineering Economics\",\"sn\":\"cee\"}]');";
        db.execSQL(q);
        // sn codes are not all lowercase: this row has "MED" and "SFMO", so a case-sensitive match
        // on sn has to use them as written.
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
        // This array has only two entries, as does Electrical semester 8. Lists here run from 2 up
        // to 17 entries (Automobile and Mechanical semester 7, divider included), so readers
        // cannot assume a fixed count per semester.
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
        // The Automobile rows for semesters 4, 7 and 8 carry the same subject lists as the
        // Mechanical rows for those semesters. The text is repeated in each statement, not shared,
        // so a change to one list has to be copied to the other to keep them equal.
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','3','[{\"fn\":\"Applied Mathematics-III\",\"sn\":\"am3\"},{\"fn\":\"Thermodynamics\",\"sn\":\"thermo\"},{\"fn\":\"Strength of Materials\",\"sn\":\"som\"},{\"fn\":\"Production Process- I\",\"sn\":\"pp1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','4','[{\"fn\":\"Applied Mathematics IV\",\"sn\":\"am4\"},{\"fn\":\"Fluid Mechanics\",\"sn\":\"fm\"},{\"fn\":\"Theory of Machines- I\",\"sn\":\"tom1\"},{\"fn\":\"Production Process- II\",\"sn\":\"pp2\"},{\"fn\":\"Material Technology\",\"sn\":\"mt\"},{\"fn\":\"Industrial Electronics\",\"sn\":\"ie\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','5','[{\"fn\":\"I C Engines\",\"sn\":\"ice\"},{\"fn\":\"Mechanical Measurements and Control\",\"sn\":\"mmc\"},{\"fn\":\"Production Process-III\",\"sn\":\"pp3\"},{\"fn\":\"Theory of Machines- II\",\"sn\":\"tom2\"},{\"fn\":\"Heat Transfer\",\"sn\":\"heatt\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','6','[{\"fn\":\"Metrology and Quality Engineering\",\"sn\":\"mqe\"},{\"fn\":\"Machine Design I\",\"sn\":\"macd1\"},{\"fn\":\"Mechanical Vibrations\",\"sn\":\"mechv\"},{\"fn\":\"Thermal and Fluid Power Engineering\",\"sn\":\"tfpe\"},{\"fn\":\"Mechatronics\",\"sn\":\"mechtrx\"},{\"fn\":\"Finite Element Analysis\",\"sn\":\"fea\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','7','[{\"fn\":\"Machine Design. II\",\"sn\":\"md2\"},{\"fn\":\"CAD/CAM/CIM\",\"sn\":\"cad\"},{\"fn\":\"Mechanical Utility Systems\",\"sn\":\"mus\"},{\"fn\":\"Production Planning and Control\",\"sn\":\"ppac\"},{\"fn\":\"----semester 7 (elective)----\",\"sn\":\"s7\"},{\"fn\":\"Product Life Cycle Management\",\"sn\":\"plm\"},{\"fn\":\"Power Plant Engineering\",\"sn\":\"ppe\"},{\"fn\":\"Energy Management\",\"sn\":\"em\"},{\"fn\":\"Supply Chain Management\",\"sn\":\"scm\"},{\"fn\":\"Computational Fluid Dynamics\",\"sn\":\"cfd\"},{\"fn\":\"Advanced Turbo Machinery\",\"sn\":\"atm\"},{\"fn\":\"Piping Engineering\",\"sn\":\"pe\"},{\"fn\":\"Emission and Pollution Control\",\"sn\":\"epc\"},{\"fn\":\"Operations Research\",\"sn\":\"or\"},{\"fn\":\"Total Productive Maintenance\",\"sn\":\"tpm\"},{\"fn\":\"Robotics\",\"sn\":\"robo\"},{\"fn\":\"Digital Prototyping for Product Design\ufffdI\",\"sn\":\"dppd1\"}]');";
        db.execSQL(q);
        q = "INSERT INTO subjects_table (stream,stream_full,sem,subjects )VALUES ('mech','Mechanical','8','[{\"fn\":\"Design of Mechanical Systems\",\"sn\":\"dms\"},{\"fn\":\"Industrial Engineering and Management\",\"sn\":\"ieam\"},{\"fn\":\"Refrigeration and Air Conditioning\",\"sn\":\"raac\"},{\"fn\":\"----semester 8 (elective)----\",\"sn\":\"s8\"},{\"fn\":\"Micro Electro Mechanical Systems\",\"sn\":\"mems\"},{\"fn\":\"Renewable Energy Sources\",\"sn\":\"res\"},{\"fn\":\"Project Management\",\"sn\":\"pm\"},{\"fn\":\"Business Process Reengineering\",\"sn\":\"bpr\"},{\"fn\":\"Cryogenics\",\"sn\":\"cyg\"},{\"fn\":\"Automobile Engineering\",\"sn\":\"ae\"},{\"fn\":\"Process Equipment Design\",\"sn\":\"ped\"},{\"fn\":\"Alternative Fuels\",\"sn\":\"af\"},{\"fn\":\"Enterprise Resource Planning\",\"sn\":\"erp\"},{\"fn\":\"World Class Manufacturing\",\"sn\":\"wcm\"},{\"fn\":\"Nanotechnology\",\"sn\":\"nano\"},{\"fn\":\"Digital Prototyping for Product Design\ufffd2\",\"sn\":\"dppd2\"}]');";
        db.execSQL(q);
        // db is a local handle, so initCities cannot reuse it. After close, a later
        // getWritableDatabase call on the helper opens a new connection.
        db.close();
        Log.e("subjects","added");
        // Cities are seeded only after every subject row has been written, and the result of this
        // method is whatever initCities returns.
        return initCities();
    }
}
