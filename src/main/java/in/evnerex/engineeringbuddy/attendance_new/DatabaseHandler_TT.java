/*
 * Stores a weekly timetable, daily per-period attendance, and per-subject lecture and practical
 * tallies in one SQLite database. The constructor reads the subject list from shared preferences.
 * onCreate turns that list into one column per subject in the subjects and practicals tables. The
 * timetable table holds a row per day label plus a companion label ending in "t";
 * getSubjectNameAndTypeList reads the first as subject names and the second as lecture types. Most
 * public methods open the writable database themselves and close it before returning. fillTT must
 * have run before setTT or the day queries find any rows, and the update*Wise methods reset a row
 * through initialize* before writing new tallies.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler_TT extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops all four tables and
	 * rebuilds them, so every stored record is lost.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "attendancedetail";
	/**
	 * One row per recorded day, keyed for updates and ordered for reads by its datesort column.
	 */
	private static final String TABLE_TTWISE = "attendances";
	private static final String TABLE_SUBJECTS = "subjects";
	private static final String TABLE_PRACTICALS = "subjectspracs";
	/**
	 * Twelve rows after fillTT, one per day label; only the day and p-prefixed columns are used
	 * here.
	 */
	private static final String TABLE_TT = "timetable";
	
	/**
	 * Primary key of the subjects and practicals tables, while KEY_ID is the primary key of the
	 * timetable and attendances tables.
	 */
	private static final String KEY__ID = "_id";
	
	private static final String KEY_ID = "id";
	/**
	 * Columns come in pairs: the p-prefixed one holds the subject for a period and the plain one
	 * its attendance value in the attendances table. The timetable table uses only the p-prefixed
	 * columns.
	 */
	private static final String KEY_PONE = "pfirst";
	private static final String KEY_ONE = "one";
	private static final String KEY_PTWO = "psecond";
	private static final String KEY_TWO = "two";
	private static final String KEY_PTHREE = "pthird";
	private static final String KEY_THREE = "three";
	private static final String KEY_PFOUR = "pfourth";
	private static final String KEY_FOUR = "four";
	private static final String KEY_PFIVE = "pfifth";
	private static final String KEY_FIVE = "five";
	private static final String KEY_PSIX = "psixth";
	private static final String KEY_SIX = "six";
	private static final String KEY_PSEVEN = "pseventh";
	private static final String KEY_SEVEN = "seven";
	private static final String KEY_PEIGHT = "peighth";
	private static final String KEY_EIGHT = "eight";
	private static final String KEY_PNINE = "pninth";
	private static final String KEY_NINE = "nine";
	/**
	 * These four per-day counters default to 0 and are summed over all rows by the getTotal*
	 * methods.
	 */
	private static final String KEY_ATTOFDAY = "attendance";
	private static final String KEY_LECOFDAY = "lecture";
	private static final String KEY_PRACATTOFDAY = "attpracs";
	private static final String KEY_PRACOFDAY = "tpracs";
	/**
	 * Integer used both as the ordering key (newest first in the getAll* readers) and as the row
	 * selector in every update by date.
	 */
	private static final String KEY_DATESORT = "datesort";
	private static final String KEY_DAY = "day";
	private static final String KEY_CDATE = "currentdate";
	private static final String KEY_DATE_SP = "date";
	
	
	/**
	 * Subject names split from shared preferences. Their count fixes how many subject columns
	 * onCreate creates and which switch case the getAll*WiseDetails readers take.
	 */
	private String[] SubjectsArray;
	/**
	 * Static and rebuilt by concatenation, so onCreate must clear it first or a second run
	 * (through onUpgrade) would repeat the column list.
	 */
	private static String COLUMNS_SUBJECTS = "";
	
	/**
	 * Used both as the shared preferences file name and as the key inside it.
	 */
	public static final String SUBJECTS_FILE = "subjects";
	
	private Context context;


	public DatabaseHandler_TT(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		// The subject list must already be saved under SUBJECTS_FILE before this helper is built,
		// because the split below runs on whatever getString returns.
		SharedPreferences sp = context.getSharedPreferences(SUBJECTS_FILE, context.MODE_PRIVATE);
    	String subjectsString = sp.getString(SUBJECTS_FILE, null);
    	// The list is joined with four commas, e.g. "Maths,,,,Data Structures" becomes ["Maths",
    	// "Data Structures"].
    	SubjectsArray = subjectsString.split(",,,,");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Clears the static column list left over from any earlier onCreate in this process.
		COLUMNS_SUBJECTS = "";
		// Every period column defaults to '99', the same filler fillTT writes explicitly.
		String CREATE_TT_TABLE = "create table " + TABLE_TT + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_DAY + " TEXT DEFAULT '99', " + KEY_PONE + " TEXT DEFAULT '99', " + KEY_PTWO + " TEXT DEFAULT '99', " + KEY_PTHREE + " TEXT DEFAULT '99', " + KEY_PFOUR + " TEXT DEFAULT '99', " + KEY_PFIVE + " TEXT DEFAULT '99', " + KEY_PSIX + " TEXT DEFAULT '99', " + KEY_PSEVEN + " TEXT DEFAULT '99', " + KEY_PEIGHT + " TEXT DEFAULT '99', " + KEY_PNINE + " TEXT DEFAULT '99')";
		// Column order here is the positional contract for getAllDetails, which reads indexes 0 to
		// 25 in exactly this order: id, nine period/value pairs, four counters, day, datesort,
		// currentdate.
		String CREATE_TTWISE_TABLE = "create table " + TABLE_TTWISE + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PONE + " TEXT, " + KEY_ONE + " TEXT, " + KEY_PTWO + " TEXT, " + KEY_TWO + " TEXT, " + KEY_PTHREE + " TEXT, " + KEY_THREE + " TEXT, " + KEY_PFOUR + " TEXT, " + KEY_FOUR + " TEXT, " + KEY_PFIVE + " TEXT, " + KEY_FIVE + " TEXT, " + KEY_PSIX + " TEXT, " + KEY_SIX + " TEXT, " + KEY_PSEVEN + " TEXT, " + KEY_SEVEN + " TEXT, " + KEY_PEIGHT + " TEXT, " + KEY_EIGHT + " TEXT, " + KEY_PNINE + " TEXT, " + KEY_NINE + " TEXT, " + KEY_ATTOFDAY + " INTEGER DEFAULT 0, " + KEY_LECOFDAY + " INTEGER DEFAULT 0, " + KEY_PRACATTOFDAY + " INTEGER DEFAULT 0, " + KEY_PRACOFDAY + " INTEGER DEFAULT 0, " + KEY_DAY +" INTEGER DEFAULT 1, " + KEY_DATESORT + " INTEGER DEFAULT 20000101, " + KEY_CDATE + " TEXT)";

		
		// Builds one TEXT column per subject with spaces turned into underscores and the name in
		// backticks. Only the last entry omits the trailing comma, e.g. ["Maths", "Data
		// Structures"] gives "`Maths` TEXT DEFAULT '99', `Data_Structures` TEXT DEFAULT '99'".
		for(int j=0; j<SubjectsArray.length; j++){
			 if(j == SubjectsArray.length-1){
				COLUMNS_SUBJECTS = COLUMNS_SUBJECTS.concat("`" + SubjectsArray[j].replaceAll(" ", "_") + "` TEXT DEFAULT '99'");
			}
			else{
				COLUMNS_SUBJECTS = COLUMNS_SUBJECTS.concat("`" + SubjectsArray[j].replaceAll(" ", "_") + "` TEXT DEFAULT '99', ");
			}
		}
		// Layout is _id at 0, subjects at 1..n, datesort at n+1 and date at n+2. The switch cases
		// in getAllSubjectWiseDetails read these same positions.
		String CREATE_SUBJECTS_TABLE = "create table " + TABLE_SUBJECTS + "(" + KEY__ID + " INTEGER PRIMARY KEY, " + COLUMNS_SUBJECTS + ", " + KEY_DATESORT + " INTEGER DEFAULT 20000101" + ", " + KEY_DATE_SP + " TEXT)";
		// Same layout as the subjects table, so the practicals reader can use the same column
		// positions.
		String CREATE_PRACTICALS_TABLE = "create table " + TABLE_PRACTICALS + "(" + KEY__ID + " INTEGER PRIMARY KEY, " + COLUMNS_SUBJECTS + ", " + KEY_DATESORT + " INTEGER DEFAULT 20000101" + ", " + KEY_DATE_SP + " TEXT)";
		
		db.execSQL(CREATE_SUBJECTS_TABLE);
		db.execSQL(CREATE_PRACTICALS_TABLE);
		db.execSQL(CREATE_TTWISE_TABLE);
		db.execSQL(CREATE_TT_TABLE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops every table, including the timetable, so after an upgrade fillTT has to run again
		// before the day queries return rows.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TTWISE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBJECTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRACTICALS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TT);
		onCreate(db);
	}
	
	/**
	 * Inserts twelve rows, one per day label and its "t" companion. The day column has no unique
	 * constraint, so each call appends another twelve rows.
	 */
	public void fillTT(){
		SQLiteDatabase db = this.getWritableDatabase();
	    String[] Days = {"mon", "mont", "tue", "tuet", "wed", "wedt", "thu", "thut", "fri", "frit", "sat", "satt"};
	    for(int i = 0; i< Days.length; i++){
	    	// Inserted in Days order, so each day row gets a lower id than its "t" companion.
	    	String fillTTStr = "INSERT INTO " + TABLE_TT + " ("+KEY_DAY+","+ KEY_PONE + "," + KEY_PTWO + "," + KEY_PTHREE + "," + KEY_PFOUR + "," + KEY_PFIVE + "," + KEY_PSIX + "," + KEY_PSEVEN + "," + KEY_PEIGHT + "," + KEY_PNINE + " )VALUES ('" + Days[i] + "','99','99','99','99','99','99','99','99','99');";
	    	db.execSQL(fillTTStr);
	    }
	    db.close();
	}
	
	/**
	 * Overwrites all nine period columns of every row whose day equals the given label exactly,
	 * e.g. "mon" or "mont". An unknown label matches no row and changes nothing.
	 */
	public void setTT(String day,String p1,String p2,String p3,String p4,String p5,String p6,String p7,String p8,String p9){
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_PONE, p1); 
		values.put(KEY_PTWO, p2);
		values.put(KEY_PTHREE, p3);
		values.put(KEY_PFOUR, p4);
		values.put(KEY_PFIVE, p5); 
		values.put(KEY_PSIX, p6);
		values.put(KEY_PSEVEN, p7);
		values.put(KEY_PEIGHT, p8);
		values.put(KEY_PNINE, p9);
		
		// Which row to update, based on the day
		String where = KEY_DAY + " = ?" ;
		
		db.update(TABLE_TT, values, where, new String[]{day});
		db.close();
	}
	
	/**
	 * Wipes all stored data. Each try block swallows its own exception, so a failed drop still
	 * lets the second block close the helper and delete the database file.
	 */
	public void deleteallrecords(){
		try{
			context.getSharedPreferences("subjects", Context.MODE_PRIVATE).edit().clear();
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBJECTS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRACTICALS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_TT);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_TTWISE);
		}catch(Exception e){}
		try{
			// The helper is closed before deleteDatabase so no open connection still holds the
			// file being removed.
			this.close();
			context.deleteDatabase("attendancedetail");
		}catch(Exception e){}
	}
	
	/**
	 * Returns the timetable rows for a day and its "t" companion, e.g. "tue" selects "tue" and
	 * "tuet". No ORDER BY is given, so row order is whatever SQLite returns.
	 */
	public ArrayList<TT_Struct> getTTandLP(String day) {
		ArrayList<TT_Struct> TTList = new ArrayList<TT_Struct>();
		String selectQuery = "SELECT  * FROM " + TABLE_TT
				+ " WHERE " + KEY_DAY + "=?" + " OR " + KEY_DAY + "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(day), day + "t"});
		if (cursor.moveToFirst()) {
			do {
				TT_Struct tt_struct = new TT_Struct();
				
				// Positions follow the timetable create statement: id at 0, day at 1, then pfirst
				// to pninth at 2 to 10.
				tt_struct.setid(cursor.getInt(0));
				tt_struct.setday(cursor.getString(1));
				tt_struct.setp1(cursor.getString(2));
				tt_struct.setp2(cursor.getString(3));
				tt_struct.setp3(cursor.getString(4));
				tt_struct.setp4(cursor.getString(5));
				tt_struct.setp5(cursor.getString(6));
				tt_struct.setp6(cursor.getString(7));
				tt_struct.setp7(cursor.getString(8));
				tt_struct.setp8(cursor.getString(9));
				tt_struct.setp9(cursor.getString(10));

				
				TTList.add(tt_struct);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return TTList;
	}
	
	/**
	 * Pairs each period's subject name from the first matching row with its type from the second.
	 * A type of "2" gives " Pracs" and anything else gives "". Periods named "No Lecture" (any
	 * case) are skipped. E.g. period names "Maths" and "No Lecture" with types "2" and "1" yield a
	 * single entry ("Maths", " Pracs").
	 */
	public ArrayList<SubjectNameAndTypeStruct> getSubjectNameAndTypeList(String day){
		ArrayList<SubjectNameAndTypeStruct> SubjectNameAndTypeList = new ArrayList<SubjectNameAndTypeStruct>();
		
		String selectQuery = "SELECT * FROM " + TABLE_TT
				+ " WHERE " + KEY_DAY + "=?" + " OR " + KEY_DAY + "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(day), day + "t"});
		// The name row must come first in the cursor, followed by the type row. This holds only
		// while SQLite returns the rows in the insertion order fillTT used.
		cursor.moveToFirst();
			String name;
			String type;
			String NoLecStr = "No Lecture";
				// first row holds the subject names, the following row their types
				for(int j = 2; j <= 10; j++){
					name = cursor.getString(j);
					// Steps to the type row for the same column, then moveToPrevious brings the
					// cursor back so the next column's name is read from the name row.
					cursor.moveToNext();
					if(cursor.getString(j).equalsIgnoreCase("2")){
						type = " Pracs";
					}
					else{
						type = "";
					}
					cursor.moveToPrevious();
					if(name.equalsIgnoreCase(NoLecStr) == false){
					
					SubjectNameAndTypeList.add(new SubjectNameAndTypeStruct(name, type));
					}
				}
		cursor.close();
		db.close();
		return SubjectNameAndTypeList;
	}
	
	
	/**
	 * Appends one attendances row. The datesort value comes from getDate, and the table does not
	 * stop two rows from sharing it.
	 */
	public void addContact(DB_TT_Container attendance) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(KEY_PONE, attendance.getp1());
		values.put(KEY_ONE, attendance.geta()); 
		values.put(KEY_PTWO, attendance.getp2());
		values.put(KEY_TWO, attendance.getb());
		values.put(KEY_PTHREE, attendance.getp3());
		values.put(KEY_THREE, attendance.getc());
		values.put(KEY_PFOUR, attendance.getp4());
		values.put(KEY_FOUR, attendance.getd());
		values.put(KEY_PFIVE, attendance.getp5());
		values.put(KEY_FIVE, attendance.gete()); 
		values.put(KEY_PSIX, attendance.getp6());
		values.put(KEY_SIX, attendance.getf());
		values.put(KEY_PSEVEN, attendance.getp7());
		values.put(KEY_SEVEN, attendance.getg());
		values.put(KEY_PEIGHT, attendance.getp8());
		values.put(KEY_EIGHT, attendance.geth());
		values.put(KEY_PNINE, attendance.getp9());
		values.put(KEY_NINE, attendance.geti());
		values.put(KEY_ATTOFDAY, attendance.getAttendance());
		values.put(KEY_LECOFDAY, attendance.getLecture());
		values.put(KEY_PRACATTOFDAY, attendance.getPracAtt());
		values.put(KEY_PRACOFDAY, attendance.getPracTotal());
		values.put(KEY_DATESORT, attendance.getDate());
		values.put(KEY_DAY, attendance.getDay());
		values.put(KEY_CDATE, attendance.getcurrent_date());
		
		
		db.insert(TABLE_TTWISE, null, values);
		
		db.close();
	}
	
	/**
	 * Overwrites the period pairs and four counters of every attendances row with this datesort.
	 * Day, datesort and currentdate stay as they were inserted.
	 */
	public void updateRecord(DB_TT_Container attendance, String DateSortIndex){
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_PONE, attendance.getp1());
		values.put(KEY_ONE, attendance.geta()); 
		values.put(KEY_PTWO, attendance.getp2());
		values.put(KEY_TWO, attendance.getb());
		values.put(KEY_PTHREE, attendance.getp3());
		values.put(KEY_THREE, attendance.getc());
		values.put(KEY_PFOUR, attendance.getp4());
		values.put(KEY_FOUR, attendance.getd());
		values.put(KEY_PFIVE, attendance.getp5());
		values.put(KEY_FIVE, attendance.gete()); 
		values.put(KEY_PSIX, attendance.getp6());
		values.put(KEY_SIX, attendance.getf());
		values.put(KEY_PSEVEN, attendance.getp7());
		values.put(KEY_SEVEN, attendance.getg());
		values.put(KEY_PEIGHT, attendance.getp8());
		values.put(KEY_EIGHT, attendance.geth());
		values.put(KEY_PNINE, attendance.getp9());
		values.put(KEY_NINE, attendance.geti());
		values.put(KEY_ATTOFDAY, attendance.getAttendance());
		values.put(KEY_LECOFDAY, attendance.getLecture());
		values.put(KEY_PRACATTOFDAY, attendance.getPracAtt());
		values.put(KEY_PRACOFDAY, attendance.getPracTotal());
		
		// Which row to update, based on the date sort index
		String where = KEY_DATESORT + " = ?" ;
		
		db.update(TABLE_TTWISE, values, where, new String[]{DateSortIndex});
		db.close();
	}
	
	public List<DB_TT_Container> getAllDetails() {
		List<DB_TT_Container> TTList = new ArrayList<DB_TT_Container>();
		// Newest first by datesort. SELECT * returns columns in create order, which the positional
		// getters below depend on.
		String selectQuery = "SELECT  * FROM " + TABLE_TTWISE + " ORDER BY " + KEY_DATESORT + " DESC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				DB_TT_Container attendance = new DB_TT_Container();
				
				attendance.setId(cursor.getInt(0));
				attendance.setp1(cursor.getString(1));
				// Value columns are read as integers, though the table declares them TEXT.
				attendance.seta(cursor.getInt(2));
				attendance.setp2(cursor.getString(3));
				attendance.setb(cursor.getInt(4));
				attendance.setp3(cursor.getString(5));
				attendance.setc(cursor.getInt(6));
				attendance.setp4(cursor.getString(7));
				attendance.setd(cursor.getInt(8));
				attendance.setp5(cursor.getString(9));
				attendance.sete(cursor.getInt(10));
				attendance.setp6(cursor.getString(11));
				attendance.setf(cursor.getInt(12));
				attendance.setp7(cursor.getString(13));
				attendance.setg(cursor.getInt(14));
				attendance.setp8(cursor.getString(15));
				attendance.seth(cursor.getInt(16));
				attendance.setp9(cursor.getString(17));
				attendance.seti(cursor.getInt(18));
				attendance.setAttendance(cursor.getInt(19));
				attendance.setLecture(cursor.getInt(20));
				attendance.setPracAtt(cursor.getInt(21));
				attendance.setPracTotal(cursor.getInt(22));
				// The last three positions are day, datesort and currentdate, matching the tail of
				// the create statement.
				attendance.setDay(cursor.getInt(23));
				attendance.setDate(cursor.getInt(24));
				attendance.setcurrent_date(cursor.getString(25));
				
				TTList.add(attendance);
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return TTList;
	}
	
	
	/**
	 * Counts all attendances rows. The else branch gives 0 when the cursor holds no row.
	 */
	public int getTotalRecords(){
		SQLiteDatabase db = this.getWritableDatabase();
		String TotalRecordsCount;
		// COUNT(*) produces a single row, so the value is read from index 0 after moveToFirst.
		String selectatt = "SELECT COUNT(*) FROM " + TABLE_TTWISE;
		int noOfRecords;
		Cursor cratt = db.rawQuery(selectatt,null);
		cratt.moveToFirst();
		if(cratt.getCount() > 0) {
			TotalRecordsCount = String.valueOf(cratt.getInt(0));
			// The database is closed here, before the cursor is closed at the end of the method.
			db.close();
			noOfRecords = Integer.parseInt(TotalRecordsCount);
		}
		else{
			TotalRecordsCount = "0";
			db.close();
			noOfRecords = Integer.parseInt(TotalRecordsCount);
		}
		cratt.close();
		return noOfRecords;
	}
	
	/**
	 * Sums the attendance counter over every recorded day. Each of the next three methods follows
	 * the same pattern for another counter column.
	 */
	public int getTotalAttennded(){
		SQLiteDatabase db = this.getWritableDatabase();
		String TotalAttendedCount;
		String selectatt = "SELECT SUM(attendance) FROM " + TABLE_TTWISE;
		int noOfAttended;
		Cursor cratt = db.rawQuery(selectatt,null);
		cratt.moveToFirst();
		if(cratt.getCount() > 0) {
			TotalAttendedCount = String.valueOf(cratt.getInt(0));
			db.close();
			noOfAttended = Integer.parseInt(TotalAttendedCount);
		}
		else{
			TotalAttendedCount = "0";
			db.close();
			noOfAttended = Integer.parseInt(TotalAttendedCount);
		}
		cratt.close();
		return noOfAttended;
	}
	
	/**
	 * Sum of the lecture counter over every recorded day.
	 */
	public int getTotalLectures(){
		SQLiteDatabase db = this.getWritableDatabase();
		String TotalLecCount;
		String selectatt = "SELECT SUM(lecture) FROM " + TABLE_TTWISE;
		int noOfLectures;
		Cursor cratt = db.rawQuery(selectatt,null);
		cratt.moveToFirst();
		if(cratt.getCount() > 0) {
			TotalLecCount = String.valueOf(cratt.getInt(0));
			db.close();
			noOfLectures = Integer.parseInt(TotalLecCount);
		}
		else{
			TotalLecCount = "0";
			db.close();
			noOfLectures = Integer.parseInt(TotalLecCount);
		}
		cratt.close();
		return noOfLectures;
	}
	
	/**
	 * Sum of the attpracs counter over every recorded day.
	 */
	public int getTotalAttenndedPracs(){
		SQLiteDatabase db = this.getWritableDatabase();
		String Total_attpracs_Count;
		String selectatt = "SELECT SUM(attpracs) FROM " + TABLE_TTWISE;
		int noOfAttended_pracs;
		Cursor cratt = db.rawQuery(selectatt,null);
		cratt.moveToFirst();
		if(cratt.getCount() > 0) {
			Total_attpracs_Count = String.valueOf(cratt.getInt(0));
			db.close();
			noOfAttended_pracs = Integer.parseInt(Total_attpracs_Count);
		}
		else{
			Total_attpracs_Count = "0";
			db.close();
			noOfAttended_pracs = Integer.parseInt(Total_attpracs_Count);
		}
		cratt.close();
		return noOfAttended_pracs;
	}
	
	/**
	 * Sum of the tpracs counter over every recorded day.
	 */
	public int getTotalPracs(){
		SQLiteDatabase db = this.getWritableDatabase();
		String Totalpracs_Count;
		String selectatt = "SELECT SUM(tpracs) FROM " + TABLE_TTWISE;
		int noOfpracs;
		Cursor cratt = db.rawQuery(selectatt,null);
		cratt.moveToFirst();
		if(cratt.getCount() > 0) {
			Totalpracs_Count = String.valueOf(cratt.getInt(0));
			db.close();
			noOfpracs = Integer.parseInt(Totalpracs_Count);
		}
		else{
			Totalpracs_Count = "0";
			db.close();
			noOfpracs = Integer.parseInt(Totalpracs_Count);
		}
		cratt.close();
		return noOfpracs;
	}
	
	/**
	 * Writes one subjects row holding an "attended/total" tally per subject named in the list. For
	 * each entry not named "No Lecture", it scans the whole list for the same name
	 * (case-insensitive): sub 0 adds a lecture, and sub 1 adds both a lecture and an attendance.
	 * E.g. Maths(1), Physics(0), Maths(0) gives Maths "1/2" and Physics "0/1".
	 */
	public void insertSubjectWise(List<Subjects_Container> subjects, String date, int datesort){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String tempSubject;
		int noOfLec;
		int noOfAttended;
		
		for(int i = 0; i < subjects.size(); i++){
			noOfAttended = 0;
			noOfLec = 0;
			tempSubject = subjects.get(i).getName();
			// "No Lecture" entries are skipped as a target, and they never match a real subject
			// name in the inner count either.
			if(tempSubject.equalsIgnoreCase("No Lecture")){
			
			}
			else{
				for(int j = 0; j < subjects.size(); j++){
					if(tempSubject.equalsIgnoreCase(subjects.get(j).getName())){
						// getSub must parse as an integer. A value other than 0 or 1 is counted in
						// neither the lectures nor the attendance.
						if(Integer.parseInt(subjects.get(j).getSub()) == 0){
							noOfLec++;
						}
						else if(Integer.parseInt(subjects.get(j).getSub()) == 1){
							noOfLec++;
							noOfAttended++;
						}
					}
				}
					// A repeated subject recomputes the same tally and puts it under the same key,
					// so duplicates leave one value. The key has spaces turned into underscores,
					// following the column names built in onCreate.
					values.put("'" + subjects.get(i).getName().replaceAll(" ", "_") + "'", (noOfAttended + "/" + noOfLec));
			}
		}
		
		// Subject columns not set above keep their '99' default from the create statement.
		values.put(KEY_DATE_SP, date);
		values.put(KEY_DATESORT, datesort);
		db.insert(TABLE_SUBJECTS, null, values);
		db.close();
	}
	
	
	/**
	 * Rewrites the tallies on the subjects row with this datesort. initializeSubjects runs first
	 * so any subject missing from the new list goes back to "99" instead of keeping its previous
	 * tally.
	 */
	public void updateSubjectWise(List<Subjects_Container> subjects, String DateSortIndex){
		initializeSubjects(DateSortIndex);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String tempSubject;
		int noOfLec;
		int noOfAttended;
		
		for(int i = 0; i < subjects.size(); i++){
			noOfAttended = 0;
			noOfLec = 0;
			tempSubject = subjects.get(i).getName();
			
			if(tempSubject.equalsIgnoreCase("No Lecture")){
				
			}
			else{
				for(int j = 0; j < subjects.size(); j++){
					if(tempSubject.equalsIgnoreCase(subjects.get(j).getName())){
						if(Integer.parseInt(subjects.get(j).getSub()) == 0){
							noOfLec++;
						}
						else if(Integer.parseInt(subjects.get(j).getSub()) == 1){
							noOfLec++;
							noOfAttended++;
						}
						
					}
				}
				
					// Logs each computed tally to standard output.
					System.out.println(tempSubject + ": " + noOfAttended + "/" + noOfLec);
				
					values.put("'" + subjects.get(i).getName().replaceAll(" ", "_") + "'", (noOfAttended + "/" + noOfLec));
			}
		}
		// Only the subject columns are in values here, so date and datesort on the row stay
		// unchanged.
		String where = KEY_DATESORT + " = ?" ;
		db.update(TABLE_SUBJECTS, values, where, new String[]{DateSortIndex});
		db.close();
	}
	
	/**
	 * Sets every configured subject column to "99" on the subjects row with this datesort. Rows
	 * with another datesort are untouched.
	 */
	public void initializeSubjects(String datesort){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		for(int i = 0; i < SubjectsArray.length; i++){
			values.put("'" + SubjectsArray[i].replaceAll(" ", "_") + "'", "99");
		}
		String where = KEY_DATESORT + " = ?" ;
		db.update(TABLE_SUBJECTS, values, where, new String[]{datesort});
		db.close();
	}
	
	/**
	 * Same tally logic as insertSubjectWise, but the row goes to the practicals table.
	 */
	public void insertPracsWise(List<Subjects_Container> subjects, String date, int datesort){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String tempSubject;
		int noOfLec;
		int noOfAttended;
		
		for(int i = 0; i < subjects.size(); i++){
			noOfAttended = 0;
			noOfLec = 0;
			tempSubject = subjects.get(i).getName();
			if(tempSubject.equalsIgnoreCase("No Lecture")){
				
			}
			else{
				for(int j = 0; j < subjects.size(); j++){
					if(tempSubject.equalsIgnoreCase(subjects.get(j).getName())){
						if(Integer.parseInt(subjects.get(j).getSub()) == 0){
							noOfLec++;
						}
						else if(Integer.parseInt(subjects.get(j).getSub()) == 1){
							noOfLec++;
							noOfAttended++;
						}
						
					}
				}
					System.out.println(tempSubject + ": " + noOfAttended + "/" + noOfLec);
					values.put("'" + subjects.get(i).getName().replaceAll(" ", "_") + "'", (noOfAttended + "/" + noOfLec));
			}
		}
		
		values.put(KEY_DATE_SP, date);
		values.put(KEY_DATESORT, datesort);
		db.insert(TABLE_PRACTICALS, null, values);
		db.close();
	}
	
	/**
	 * Practicals counterpart of updateSubjectWise: the row is reset through initializePracs, then
	 * gets fresh tallies for the listed subjects.
	 */
	public void updatePracsWise(List<Subjects_Container> subjects, String DateSortIndex){
		initializePracs(DateSortIndex);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String tempSubject;
		int noOfLec;
		int noOfAttended;
		
		for(int i = 0; i < subjects.size(); i++){
			noOfAttended = 0;
			noOfLec = 0;
			tempSubject = subjects.get(i).getName();
			if(tempSubject.equalsIgnoreCase("No Lecture")){
				
			}
			else{
				for(int j = 0; j < subjects.size(); j++){
					if(tempSubject.equalsIgnoreCase(subjects.get(j).getName())){
						if(Integer.parseInt(subjects.get(j).getSub()) == 0){
							noOfLec++;
						}
						else if(Integer.parseInt(subjects.get(j).getSub()) == 1){
							noOfLec++;
							noOfAttended++;
						}
						
					}
				}
					System.out.println(tempSubject + ": " + noOfAttended + "/" + noOfLec);
					values.put("'" + subjects.get(i).getName().replaceAll(" ", "_") + "'", (noOfAttended + "/" + noOfLec));
			}
		}
		
		String where = KEY_DATESORT + " = ?" ;
		db.update(TABLE_PRACTICALS, values, where, new String[]{DateSortIndex});
		db.close();
	}
	
	/**
	 * Sets every configured subject column to "99" on the practicals row with this datesort, so
	 * the next update starts from defaults.
	 */
	public void initializePracs(String datesort){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		for(int i = 0; i < SubjectsArray.length; i++){
			values.put("'" + SubjectsArray[i].replaceAll(" ", "_") + "'", "99");
		}
		String where = KEY_DATESORT + " = ?" ;
		db.update(TABLE_PRACTICALS, values, where, new String[]{datesort});
		db.close();
		Log.d("initialized", "yyyyyyyy");
	}
	
	
	/**
	 * Reads all subjects rows newest first. The number of configured subjects picks the case,
	 * because datesort and date sit right after the n subject columns. E.g. with 3 subjects,
	 * datesort is at 4 and date at 5.
	 */
	public List<DB_Subjects_Container> getAllSubjectWiseDetails() {
		List<DB_Subjects_Container> subjectList = new ArrayList<DB_Subjects_Container>();
		String selectQuery = "SELECT  * FROM " + TABLE_SUBJECTS + " ORDER BY " + KEY_DATESORT + " DESC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				DB_Subjects_Container subject = new DB_Subjects_Container();
				
				switch(SubjectsArray.length){
				case 1:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setDateSort(cursor.getInt(2));
					subject.setDate(cursor.getString(3));
					subjectList.add(subject);
				break;
				case 2:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setDateSort(cursor.getInt(3));
					subject.setDate(cursor.getString(4));
					subjectList.add(subject);
				break;
				case 3:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setDateSort(cursor.getInt(4));
					subject.setDate(cursor.getString(5));
					subjectList.add(subject);
				break;
				case 4:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setDateSort(cursor.getInt(5));
					subject.setDate(cursor.getString(6));
					subjectList.add(subject);
				break;
				case 5:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setDateSort(cursor.getInt(6));
					subject.setDate(cursor.getString(7));
					subjectList.add(subject);
				break;
				case 6:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setDateSort(cursor.getInt(7));
					subject.setDate(cursor.getString(8));
					subjectList.add(subject);
				break;
				case 7:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setDateSort(cursor.getInt(8));
					subject.setDate(cursor.getString(9));
					subjectList.add(subject);
				break;
				case 8:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setSubject8(cursor.getString(8));
					subject.setDateSort(cursor.getInt(9));
					subject.setDate(cursor.getString(10));
					subjectList.add(subject);
				break;
				case 9:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setSubject8(cursor.getString(8));
					subject.setSubject9(cursor.getString(9));
					subject.setDateSort(cursor.getInt(10));
					subject.setDate(cursor.getString(11));
					subjectList.add(subject);
				break;
				// With ten subjects only subject1 to subject9 are filled, while datesort and date
				// are still read from positions 11 and 12.
				case 10:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setSubject8(cursor.getString(8));
					subject.setSubject9(cursor.getString(9));
					subject.setDateSort(cursor.getInt(11));
					subject.setDate(cursor.getString(12));
					subjectList.add(subject);
				break;
				// Any other count, including zero or more than ten, reads only the id and takes
				// positions 1 and 2 as datesort and date.
				default:
					subject.setId(cursor.getInt(0));
					subject.setDateSort(cursor.getInt(1));
					subject.setDate(cursor.getString(2));
					subjectList.add(subject);
				break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return subjectList;
	}
	
	/**
	 * Same column mapping as getAllSubjectWiseDetails, applied to the practicals table and ordered
	 * newest first by datesort.
	 */
	public List<DB_Subjects_Container> getAllPracsWiseDetails() {
		List<DB_Subjects_Container> subjectList = new ArrayList<DB_Subjects_Container>();
		String selectQuery = "SELECT  * FROM " + TABLE_PRACTICALS + " ORDER BY " + KEY_DATESORT + " DESC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				DB_Subjects_Container subject = new DB_Subjects_Container();
				
				switch(SubjectsArray.length){
				case 1:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setDateSort(cursor.getInt(2));
					subject.setDate(cursor.getString(3));
					subjectList.add(subject);
				break;
				case 2:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setDateSort(cursor.getInt(3));
					subject.setDate(cursor.getString(4));
					subjectList.add(subject);
				break;
				case 3:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setDateSort(cursor.getInt(4));
					subject.setDate(cursor.getString(5));
					subjectList.add(subject);
				break;
				case 4:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setDateSort(cursor.getInt(5));
					subject.setDate(cursor.getString(6));
					subjectList.add(subject);
				break;
				case 5:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setDateSort(cursor.getInt(6));
					subject.setDate(cursor.getString(7));
					subjectList.add(subject);
				break;
				case 6:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setDateSort(cursor.getInt(7));
					subject.setDate(cursor.getString(8));
					subjectList.add(subject);
				break;
				case 7:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setDateSort(cursor.getInt(8));
					subject.setDate(cursor.getString(9));
					subjectList.add(subject);
				break;
				case 8:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setSubject8(cursor.getString(8));
					subject.setDateSort(cursor.getInt(9));
					subject.setDate(cursor.getString(10));
					subjectList.add(subject);
				break;
				case 9:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setSubject8(cursor.getString(8));
					subject.setSubject9(cursor.getString(9));
					subject.setDateSort(cursor.getInt(10));
					subject.setDate(cursor.getString(11));
					subjectList.add(subject);
				break;
				case 10:
					subject.setId(cursor.getInt(0));
					subject.setSubject1(cursor.getString(1));
					subject.setSubject2(cursor.getString(2));
					subject.setSubject3(cursor.getString(3));
					subject.setSubject4(cursor.getString(4));
					subject.setSubject5(cursor.getString(5));
					subject.setSubject6(cursor.getString(6));
					subject.setSubject7(cursor.getString(7));
					subject.setSubject8(cursor.getString(8));
					subject.setSubject9(cursor.getString(9));
					subject.setDateSort(cursor.getInt(11));
					subject.setDate(cursor.getString(12));
					subjectList.add(subject);
				break;
				default:
					subject.setId(cursor.getInt(0));
					subject.setDateSort(cursor.getInt(1));
					subject.setDate(cursor.getString(2));
				subjectList.add(subject);
				break;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return subjectList;
	}
	
	/**
	 * Returns how many attendances rows carry this datesort. A result of 0 means no record has
	 * been stored for it yet.
	 */
	public int checkRecordsIfPresent(String dateSortIndex){
		SQLiteDatabase db = this.getWritableDatabase();
		String TotalRecordsCount;
		String selectatt = "SELECT COUNT(*) FROM " + TABLE_TTWISE + " WHERE datesort=?";
		int noOfRecords;
		// The index is bound as a query argument, so its text is compared against the integer
		// datesort column.
		Cursor cratt = db.rawQuery(selectatt, new String[]{String.valueOf(dateSortIndex)});
		cratt.moveToFirst();
		if(cratt.getCount() > 0) {
			TotalRecordsCount = String.valueOf(cratt.getInt(0));
			db.close();
			noOfRecords = Integer.parseInt(TotalRecordsCount);
		}
		else{
			TotalRecordsCount = "0";
			db.close();
			noOfRecords = Integer.parseInt(TotalRecordsCount);
		}
		cratt.close();
		return noOfRecords;
	}
	
}
