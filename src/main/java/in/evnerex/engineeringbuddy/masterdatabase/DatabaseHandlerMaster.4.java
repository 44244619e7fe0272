package in.evnerex.engineeringbuddy.masterdatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.evnerex.engineeringbuddy.programs.ProgramStructure;

import java.util.ArrayList;

import org.json.JSONObject;

public class DatabaseHandlerMaster extends SQLiteOpenHelper
{
    public ArrayList<ProgramStructure> fetchPrograms() {
        ArrayList<ProgramStructure> ProgramList = new ArrayList<>();

        String selectQuery = "SELECT * FROM programs_table;";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table yields an empty list here, unlike the other fetch methods.
        if (cursor.moveToFirst()) {
            do {

                // Columns are read by position from SELECT *, so this depends on the table's
                // column order; index 2 is never read and null is passed in its place.
                ProgramStructure program = new ProgramStructure(cursor.getString(1),
                        null, cursor.getString(3), cursor.getString(4));

                ProgramList.add(program);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return ProgramList;
    }


    public String fetchSubjects(String stream, String sem1)
    {

        String JSONData;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String query = "SELECT subjects FROM subjects_table"
                    +" WHERE stream=? AND sem=?;";
            Cursor cursor = db.rawQuery(query, new String[]{stream, sem1});
            // Only the first matching row is used; no match or any read error gives null.
            cursor.moveToFirst();
            JSONData = (cursor.getString(0));
            cursor.close();
            db.close();
        } catch (Exception e)
        {
            Log.e("read error",e.toString());
            return null;
        }




        return JSONData;
    }


    public ArrayList<String> fetchCityNamesOnly()
    {

        ArrayList<String> ArrayData =new ArrayList<>();

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String query = "SELECT name FROM city_table;";
            Cursor cursor = db.rawQuery(query, null);
            // On an empty table getString throws, so the method returns null rather than an empty
            // list.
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

    public String fetchStreamShort(String fullname)
    {

        String shortname;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String query = "SELECT stream FROM subjects_table WHERE stream_full=?;";
            Cursor cursor = db.rawQuery(query, new String[]{fullname});
            // Only the first row's stream is returned when several rows share this full name.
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

    public String fetchStreamFull(String shortname)
    {

        String fullname;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String query = "SELECT stream_full FROM subjects_table WHERE stream=?;";
            Cursor cursor = db.rawQuery(query, new String[]{shortname});
            // Only the first row's stream_full is returned when several rows share this stream.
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


    public String fetchBranches()
    {

        try
        {
            SQLiteDatabase db = this.getWritableDatabase();
            // DISTINCT collapses the one-row-per-sem duplicates, and 'fe' streams are left out.
            String query = "SELECT DISTINCT stream, stream_full FROM subjects_table"
                            +" WHERE stream!='fe';";
            Cursor cursor = db.rawQuery(query, null);
            String s="[";
            // With no matching rows the next read throws and the method returns null, not "[]".
            cursor.moveToFirst();

            do{
                JSONObject obj = new JSONObject();
                obj.put("sn", cursor.getString(0));
                obj.put("fn",cursor.getString(1));

                // isLast picks the closing bracket, so the string is a complete JSON array only
                // after the final row, e.g. two rows give [{"sn":..,"fn":..},{"sn":..,"fn":..}].
                if(cursor.isLast())
                {
                    s = s+obj.toString()+"]";
                }
                else{
                    s = s+obj.toString()+",";
                }
            }while (cursor.moveToNext());

            cursor.close();
            db.close();
            return s;
        }catch (Exception e)
        {

            Log.e("read error",e.toString());
            return null;
        }



    }


}
