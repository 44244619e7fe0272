package in.evnerex.engineeringbuddy.masterdatabase;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLite helper that fills city_table with a fixed list of station names; only initCities is
 * declared here.
 */
public class DatabaseHandlerMaster extends SQLiteOpenHelper {

    /**
     * Inserts every name in the list once per call, with no check for rows already present.
     * Whether a second call adds duplicates is up to the constraints on city_table. The method
     * always returns true when it completes. A failed statement throws instead of returning false.
     */
    public boolean initCities() {

        // Opening the database can run the helper's create or upgrade callbacks the first time.
        // Calling this method from inside onCreate or onUpgrade makes getWritableDatabase re-enter
        // and throw. Use the database handed to those callbacks there instead.
        SQLiteDatabase db = this.getWritableDatabase();

        String query;

        //cities

        query = "INSERT INTO city_table (name) VALUES ('AIROLI');";
        // Each execSQL runs and commits as its own statement because no transaction is opened
        // around the list. If one insert throws, the rows before it stay in the table, the rest
        // are skipped and close is never reached. Only the name column is given, so any other
        // column of city_table takes its default.
        db.execSQL(query);

        // Names are embedded as SQL string literals inside single quotes. A new name containing an
        // apostrophe must have it doubled ('') or the statement will not parse.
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

        // This closes the database instance the helper hands out, so code still holding that same
        // instance must call getWritableDatabase again before using it.
        db.close();

        // Logged only after every insert has succeeded. An exception earlier skips this line.
        Log.e("cities", "added");

        return true;

    }

}
