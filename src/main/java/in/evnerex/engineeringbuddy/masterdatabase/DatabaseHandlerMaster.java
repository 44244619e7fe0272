package in.evnerex.engineeringbuddy.masterdatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandlerMaster extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run on devices that already have the database.
     */
    private static final int DATABASE_VERSION = 101;
    private static final String DATABASE_NAME = "master_db";

    // Table names
    private static final String TABLE_SUBJECT = "subjects_table";
    private static final String TABLE_CITY = "city_table";
    private static final String TABLE_PROGRAMS = "programs_table";

    // Column names
    private static final String KEY_ID = "_id";

    //subject table
    private static final String KEY_STREAM = "stream";
    private static final String KEY_STREAM_FULL = "stream_full";
    private static final String KEY_SEM = "sem";
    private static final String KEY_SUBJECTS = "subjects";

    //city table
    private static final String KEY_CITY_NAME = "name";
    private static final String KEY_CITY_COORDINATES = "coordinates";

    //programs table
    private static final String KEY_PROGRAM_NAME = "program_name";
    private static final String KEY_PROGRAM_YEAR = "year";
    private static final String KEY_PROGRAM_CODE = "program_code";
    private static final String KEY_PROGRAM_OUTPUT = "output";


    public DatabaseHandlerMaster(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns default to the text 'null', not SQL NULL, so an unset column reads back as that
        // four-letter string. If one create fails, the catch only logs it and the tables after it
        // are not created.
        try {
            //creating subjects table
            String CREATE_SUBJECTS_TABLE = "create table " + TABLE_SUBJECT + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_STREAM + " TEXT DEFAULT 'null', " + KEY_STREAM_FULL + " TEXT DEFAULT 'null', "
                    + KEY_SEM + " TEXT DEFAULT 'null', " + KEY_SUBJECTS + " TEXT DEFAULT 'null')";
            db.execSQL(CREATE_SUBJECTS_TABLE);

            //creating cities table
            String CREATE_CITY_TABLE = "create table " + TABLE_CITY + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_CITY_NAME + " TEXT DEFAULT 'null', " + KEY_CITY_COORDINATES + " TEXT DEFAULT 'null')";
            db.execSQL(CREATE_CITY_TABLE);

            //creating programs table
            String CREATE_PROGRAMS_TABLE = "create table " + TABLE_PROGRAMS + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PROGRAM_NAME + " TEXT DEFAULT 'null', " + KEY_PROGRAM_YEAR + " TEXT DEFAULT 'null', "
                    + KEY_PROGRAM_CODE + " TEXT DEFAULT 'null', " + KEY_PROGRAM_OUTPUT + " TEXT DEFAULT 'null')";
            db.execSQL(CREATE_PROGRAMS_TABLE);

            Log.e("master database", "created");
        }
        catch (Exception e){
            Log.e("init error",e.toString());
        }
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No tables are dropped first. The first create that meets an existing table throws inside
        // onCreate's try, the creates after it are skipped, and existing rows stay as they were.
        onCreate(db);
    }

    /**
     * Returns true only when subjects_table holds a row with _id 1. An empty table or any query
     * error returns false.
     */
    public boolean isMasterDBCreated() {
        boolean flag = false;
        // Opening here runs onCreate or onUpgrade on first use. Errors from opening are outside
        // the try and reach the caller.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_SUBJECT + " WHERE " + KEY_ID + "=1";

            Cursor cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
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

    /**
     * Same check as isMasterDBCreated, against programs_table.
     */
    public boolean isProgramsTableCreated() {
        boolean flag = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_PROGRAMS + " WHERE " + KEY_ID + "=1";

            Cursor cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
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
}
