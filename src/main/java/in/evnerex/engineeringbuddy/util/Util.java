/*
 * Static helpers shared across the app's screens: email checks, toasts, soft-keyboard control,
 * connectivity probes, display metrics, formatting of times, and reading stored user details. Two
 * private SharedPreferences files carry state between calls: "setup" (attendance setup flag) and
 * "userDetails" (registration flag and profile fields), which isRegistered and getAllUserDetails
 * both read. getAttendanceScreen also reads the app-private file "datecheck" to pick one of three
 * attendance activities. No method keeps state of its own, so the helpers can be called in any
 * order, each needing a live Context where it takes one.
 */
package in.evnerex.engineeringbuddy.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_DisplayFull;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_Record_Main;
import in.evnerex.engineeringbuddy.attendance_new.Subject_Confirmation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    /**
     * Validate given email with regular expression.
     *
     * @param emailStr
     * @return true valid email, otherwise false
     */
    public static boolean validateEmail(String emailStr) {
        // The pattern is anchored with ^ and $, so find() succeeds only when the whole string
        // matches. A null argument throws a NullPointerException from matcher().
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailStr);
        return matcher.find();
    }

    /**
     * Function to show Toast Properly over other Toasts
     */
    public static void showToast(Toast toast, String msg) {
        // Reuses one Toast instance, so the new text replaces what that toast shows instead of
        // building another Toast object.
        toast.setText(msg);
        toast.show();
    }

    public static void showToast(String msg,  Context context, boolean isShort) {
        if(isShort){
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showKeyboard(EditText editText, Context context) {
        // Focus is requested first because the input method shows its keyboard for the focused
        // view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void clearAndHideKeyboard(EditText editText, Context context) {
        editText.setText("");
        // Text is cleared before the keyboard is hidden. The hide call uses the field's window
        // token, so it acts on the window that holds the field.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isInternetAvailable() {

        // Returns true whenever the name lookup completes without an exception, and false on any
        // exception. The lookup blocks the calling thread until it resolves or fails.
        boolean response = false;
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            if (!ipAddr.equals("")) {
                response = true;
            } else {
                response = false;
            }

        } catch (Exception e) {
            response = false;

        }
        return response;
    }


    public static Intent getAttendanceScreen(Context context) {
        Intent intent;
        SharedPreferences sp = context.getSharedPreferences("setup", Context.MODE_PRIVATE);
        // Attendance setup counts as done only when "isdone" equals "yes", ignoring case. A
        // missing key reads as "no" and leads to Subject_Confirmation.
        String file_value = sp.getString("isdone", "no");

        if (file_value.equalsIgnoreCase("yes")) {

            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so January gives 0 and December gives 11. Month and
            // day are zero-padded to two digits, so a month value of 2 and day 5 give the year
            // digits followed by "0205".
            int month = cal.get(Calendar.MONTH );
            int dayy = cal.get(Calendar.DAY_OF_MONTH);
            String monthString;
            String dayString ;
            if(month<10)
                monthString = "0"+month;
            else
                monthString = ""+month;

            if(dayy<10)
                dayString = "0"+dayy;
            else
                dayString =""+dayy ;
            String today_date = (Integer.toString(cal.get(Calendar.YEAR)  ))+monthString+dayString;

            String filenamedate = "datecheck";
            StringBuffer stringBufferdate ;
            stringBufferdate = new StringBuffer();
            BufferedReader inputReader = null;
            try {
                // If "datecheck" does not exist, openFileInput throws FileNotFoundException, an
                // IOException, which is caught here. The buffer then stays empty, the comparison
                // below fails, and Attendance_Record_Main is chosen.
                inputReader=new BufferedReader(new InputStreamReader(context.openFileInput(filenamedate)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null)
                {
                    // Lines are joined with no separator, so the file's full text is compared as
                    // one string.
                    stringBufferdate.append(inputString);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputReader != null) {
                    try {
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            String datesav = stringBufferdate.toString();
            // A stored date equal to today's string opens Attendance_DisplayFull, and any other
            // content opens Attendance_Record_Main.
            if(datesav.equalsIgnoreCase(today_date))
                intent = new Intent(context ,Attendance_DisplayFull.class);
            else intent = new Intent(context ,Attendance_Record_Main.class);
        }
        else
            intent = new Intent(context ,Subject_Confirmation.class);

        return intent;
    }










    public static boolean isRegistered(Context context) {
        // Reads the same "userDetails" preferences that getAllUserDetails reads.
        SharedPreferences prefsRead = context.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        String value = prefsRead.getString("isRegistered", "none");
        if(value.equalsIgnoreCase("yes"))
            return true;
        else {
            // The false case also shows a short "Please Register" toast, so callers should not add
            // their own message.
            Toast.makeText(context, "Please Register", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static void register(Context context, String whichX){
        Intent intent = new Intent(context,RegistrationGooglePlus.class);
        intent.putExtra("type", whichX);
        // FLAG_ACTIVITY_NEW_TASK is required when the given Context is not an Activity, for
        // example an application context. Without it, startActivity throws. The "type" extra
        // passes whichX through unchanged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }



    public static int getDeviceWidth(Context c) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        // Width in physical pixels for the current display configuration, so it changes with
        // orientation.
        return metrics.widthPixels;
    }

    public static float getDensity(Context c) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        // Scale factor from dp to pixels. With a density of 2.0, 48 dp is 96 px.
        return metrics.density;
    }

    public static boolean isDeviceSupportCamera(Context context) {
        if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * Fills the caller's map in place and returns that same map, overwriting any entries with
     * these keys. Missing preferences get defaults: "00" for YearStream, "(Unregistered User)" for
     * the name, stream, college and image fields, and an empty string for contact and address
     * fields.
     */
    public static HashMap<String, String> getAllUserDetails(HashMap<String, String> user, Context context) {
        SharedPreferences prefsRead = context.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        user.put("YearStream", prefsRead.getString("YearStream", "00"));
        user.put("userStream", prefsRead.getString("userStream", "(Unregistered User)"));
        user.put("userName", prefsRead.getString("userName", "(Unregistered User)"));
        user.put("userCollege", prefsRead.getString("userCollege", "(Unregistered User)"));
        user.put("userImage", prefsRead.getString("userImage", "(Unregistered User)"));
        user.put("userEmail", prefsRead.getString("userEmail", ""));
        user.put("userPhone", prefsRead.getString("userPhone", ""));
        user.put("userCity", prefsRead.getString("userCity", ""));
        user.put("userZipcode", prefsRead.getString("userZipcode", ""));
        user.put("userAddress", prefsRead.getString("userAddress", ""));
        return user;
    }


    public static String getCleanTime(int HOUR, int MINUTE) {
        String time = "8 : 00 AM";
        String minute ;
        // Minutes below 10 get a leading zero, so 5 becomes "05".
        if( MINUTE < 10)
            minute = "0"+MINUTE;
        else
            minute = ""+MINUTE;

        // The three hour checks cover every int. For example, 13 and 5 give "1 : 05 PM", 12 and 0
        // give "12 : 00 PM", and 0 and 30 give "12 : 30 AM".
        if( HOUR  > 12)
            time = (HOUR - 12) + " : " + minute + " PM";
        if( HOUR  == 12)
            time = HOUR + " : " + minute + " PM";
        if( HOUR  < 12)
        {
            if( HOUR != 0)
                time = HOUR + " : " + minute + " AM";
            else
                time = "12" + " : " + minute + " AM";
        }
        return time;
    }

    public static String getPrimaryEmailID(Context context) {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        // Returns the name of the first device account, in AccountManager order, that matches the
        // platform email pattern. If none matches, it returns the fixed fallback address below.
        Account[] accounts = AccountManager.get(context).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                return account.name;
            }
        }
        return "default.user@mail.example";
    }

    public class ImageCompressionAsyncTask {
        public ImageCompressionAsyncTask(boolean evokeScan, Context applicationContext) {
        }
    }

    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when any network is active. This does not confirm that the network actually reaches
        // the internet.
        return cm.getActiveNetworkInfo() != null;
    }


    public static int getNotificationIcon() {
        // On Lollipop (API 21) and later the white launcher drawable is returned, and on earlier
        // versions the regular one.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_launcher_white : R.drawable.ic_launcher;
    }




    public static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /**
     * Public and not final, so any code can replace the array or its elements. The trailing comma
     * before the closing brace is legal Java and adds no element.
     */
    public static String[] collegeNames = {

            "Anjuman-I-Islam's M.H. Saboo Siddik College of Engineering","Fr. Conceicao Rodrigues College of Engineering","K.J. Somaiya College of Engineering","Mahavir Education Trust's Shah and Anchor Kutchi Enginering College","Thadomal Shahani Engineering College","Padmabhushan Vasantdada Patil Pratishthan's College of Engineering","Vivekanand Education Society's Institute of Technology","Watumull Institute of Electronic Engineering and Computer Technology","Shri Vile-Parle Kelavani Mandal's Dwarkadas J. Sanghvi College of Engineering","Rizvi Education Society's Rizvi College of Engineering","Manjara Charitable Trust's Rajiv Gandhi Institute of Technology","St. Francies Institute of Technology ","Atharva Educational Trust's Atharva College of Engineering","Vidyalankar Institute of Technology","Zagdu Singh Charitable Trust's Thakur College of Engineering and Technology","The Bombay Salesian Society's Don Bosco Institute of Technology","K.J. Somaiya Institute of Engineering and Information Technology","Bharatiya Vidya Bhavan's Sardar Patel Institute of Technology","Xavier Institute of Engineering","Bharati Vidyapeeth's College of Engineering","Mahatma Gandhi Mission's College of Engineering and Technology","Ramrao Adik Education Society's Ramrao Adik Institute of Technology","Terna Public Charitable Trust's Terna College of Engineering","Jawahar Education Society's Annasaheb Chudaman Patil College of Engineering","Smt. Indira Gandhi Engineering College","Agnel Charitable Trust's Fr. Conceicao Rodrigues Institute of Technology","Datta Meghe College of Engineering","Lokmanya Tilak Jankalyan Shikshan Sanstha's Lokmanya Tilak College of Engineering","Mahatma Education Society's Pillai's Institute of Information Technology, Engineering, Media Studies and Research","South Indian Education Society's Graduate School of Technology","Saraswati Education Society's Saraswati College of Engineering","Anjuman-I-Islam's School of Engineering and Technology","Konkan Gyanpeeth College of Engineering","Leela Education Society's G.V. Acharya Institute of Engineering and Technology","Mahatma Education Society's Pillai HOCL College of Engg. and Technology","Saraswati Education Society's Yadavrao Tasgaonkar Institute of Engineering and Technology","Suman Education Trust's Dilkap Research Institute of Engineering and Management Studies","Saraswati Education Society's Yadavrao Tasgaonkar College of Engineering and Management","Saraswati Education Society's Group of Institutions Faculty of Engineering","Gopinath Mahadeo Vedak Pratishthan's G.M. Vedak Institute of Technology","Vishwaniketan's Institute of Management Entepreneurship and Engineeering Technology","Mandar Education Society's Rajaram Shinde College of Engineering","Finolex Academy of Management and Technology's College of Engineering","Prabodhan Shikshan Prasarak Sanstha's Rajendra M. Mane College of Engineering","Gharda Foundation's Gharda Institute of Technology","Vidya Prasarak Mandal's Maharshi Parshuram College of Engineering","Sindhudurg Shikshan Prasarak Mandal's College of Engineering","Jayawanti Babu Foundation's Metropolitan Institute of Technology and Management","Shivajirao S. Jondhale College of Engineering","Vidyavardhini's College of Engineering and Technology","Excelsior Education Society's K.C. College of Engineering","Vighnaharta Trust's Shivajirao S. Jondhale College of Engineering and Technology","Koti Vidya Charitable Trust's Alamuri Ratnamala Institute of Engineering and Technology","Aldel Education Trust's St. John College of Engineering","Haji Jamaluddin Thim Trust, Theem College of Engineering","Late Shri Vishnu Waman Thakur Charitable Trust's Viva Institute of Technology","Innovative Engineer's and Teacher's Education Society's Leelavati Awhad Institute of Technology, Management Studies and Research","Shree Rahul Education Society's L.R. Tiwari College Engineering","Vishwatmak Om Gurudev College of Engineering","Jay Shri Siddhivinayak Foundation's B.R. Harne College of Engineering and Technology","Vidya Vikas Education Trust's Universal College of Engineering","Ideal Foundation's Ideal Institute of Technology",

    };
}
