/*
 * Shows a full attendance screen: a horizontal timetable of recorded days read through
 * DatabaseHandler_TT, a summary of attended and total lectures and practicals, and per-subject or
 * per-practical tallies behind three tab-like buttons. onCreate finds every view and attaches
 * every listener once. The subject and practical buttons zero nine attended/total counter pairs,
 * then call an update method that re-reads the records, sums them and fills up to nine labelled
 * views before an adapter is built from the list that method stored. Toolbar items open
 * statistics, notification settings, a weekday picker for timetable edits, a four-step clear-all
 * confirmation and a past-date picker for inserting a missed day.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.HorizontalListView;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity whose fields carry state between onCreate, the click listeners and the lifecycle
 * callbacks. The counters and lists are filled only when a tab button is pressed. maxPos is fixed
 * once in onCreate and reused by onNewIntent.
 */
public class Attendance_DisplayFull extends AppCompatActivity {
    /**
     * Kept as a field rather than a local so onNewIntent can swap in a fresh timetable adapter
     * after the activity is reused.
     */
    private HorizontalListView tt_HLV;
    /**
     * The nine subject views are numbered 2 to 10 and filled in order. View n+1 shows the name at
     * index n-1 of the stored subject list with counter pair n.
     */
    private TextView SubjectTextView2,SubjectTextView3,SubjectTextView4;
    private TextView SubjectTextView5,SubjectTextView6,SubjectTextView7,SubjectTextView8,SubjectTextView9,SubjectTextView10;
    /**
     * maxPos is the widest period count found across all records. It starts at six and can only be
     * raised to 7, 8 or 9 by the scan in onCreate. tempMaxPos holds the last raised value and is
     * never reset between records.
     */
    private int maxPos = 6, tempMaxPos = 6;
    private Activity activity;
    /**
     * Rebuilt on every subject or practical tab press, so the horizontal list always shows the
     * adapter made from the most recent query.
     */
    private Sub_ListviewAdapter sub_ListviewAdapter = null;
    /**
     * Both lists stay null until the matching update method assigns them. Each click listener
     * therefore builds its adapter only after that method has run.
     */
    private List<DB_Subjects_Container> arraylistSub = null,arraylistPracs = null;
    /**
     * Running sums, one pair per subject slot: slot n is read from getSubjectN() of each record.
     * The update methods add to these fields instead of assigning them, so each tab press must
     * zero them first or the totals grow with every tap.
     */
    private int attended1 = 0, attended2 =0, attended3= 0, attended4=0, attended5=0, attended6 =0,
                attended7 =0, attended8= 0, attended9 =0;
    private int total1 =0, total2=0, total3=0, total4=0, total5=0, total6=0, total7=0, total8=0, total9=0;
    /**
     * Created in onCreate and shared by both update methods and onNewIntent. The insert-date
     * handler makes its own local instance instead.
     */
    private DatabaseHandler_TT databaseHandler_TT;
    /**
     * Counts Yes presses in the clear-all confirmation chain, from 0 up to 3. The data is cleared
     * only on the press made while it holds 3.
     */
    private int clearConfirmCount=0;
    /**
     * The activity itself is used to build the Dialog and AlertDialog instances, because dialogs
     * need a window-bearing context rather than the application context.
     */
    private Context context=this;


    /**
     * NewApi lint is suppressed for setStatusBarColor, which runs only inside the SDK 21 check
     * below.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup would
        // return null.
        setContentView(R.layout.att_display_full);

        activity = this;
        // An interstitial ad is requested here; onDestroy is where
        // AppController.showInterstitialAd is called.
        AppController.loadInterstitialAd();

        // On API 21 and above the status bar colour only takes effect when the window draws system
        // bar backgrounds and translucent status is cleared. Both flags are therefore set before
        // the colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF0D47A1);
        }

        tt_HLV = (HorizontalListView) findViewById(R.id.att_listView);
        TextView att_status_tt = (TextView) findViewById(R.id.att_status_tt);

        // Only periods 7 to 9 can be hidden, depending on maxPos. The headers for periods 1 to 6
        // are never touched.
        TextView PeriodTextView7 = (TextView) findViewById(R.id.period_7);
        TextView PeriodTextView8 = (TextView) findViewById(R.id.period_8);
        TextView PeriodTextView9 = (TextView) findViewById(R.id.period_9);

        SubjectTextView2 = (TextView) findViewById(R.id.subject_2);
        SubjectTextView3 = (TextView) findViewById(R.id.subject_3);
        SubjectTextView4 = (TextView) findViewById(R.id.subject_4);
        SubjectTextView5 = (TextView) findViewById(R.id.subject_5);
        SubjectTextView6 = (TextView) findViewById(R.id.subject_6);
        SubjectTextView7 = (TextView) findViewById(R.id.subject_7);
        SubjectTextView8 = (TextView) findViewById(R.id.subject_8);
        SubjectTextView9 = (TextView) findViewById(R.id.subject_9);
        SubjectTextView10 = (TextView) findViewById(R.id.subject_10);


        final Toolbar tb = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        // The up arrow is enabled here; its click is handled by the navigation listener further
        // down, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        tb.setTitleTextColor(Color.WHITE);

        databaseHandler_TT = new DatabaseHandler_TT(getApplicationContext());
        // The count is final so the toolbar menu listener can read it later. It reflects the
        // records as they were when onCreate ran, not any later changes.
        final int totalRecord = databaseHandler_TT.getTotalRecords();

        // With no records, no timetable adapter is set, the summary query is skipped and maxPos
        // keeps its starting value of 6.
        if(totalRecord==0){
            tb.setTitle("no records");
            att_status_tt.setText("No records");
        }
        else {
            // Picks a singular title for exactly one record and the count followed by "Records"
            // otherwise, e.g. "3 Records".
            if(totalRecord==1)
                tb.setTitle("1 Record");
            else
                tb.setTitle(totalRecord+" Records");

            // Scans every record to find the widest period count. Headers and the adapter are set
            // on the final pass, once maxPos can no longer change.
            for (int i = 0; i < databaseHandler_TT.getAllDetails().size(); i++) {
                // Each record's getg(), geth() and geti() are compared with 99. The later checks
                // run after the earlier ones, so a record whose geti() differs from 99 yields 9
                // even if getg() equals 99.
                if (((DB_TT_Container) databaseHandler_TT.getAllDetails().get(i)).getg() != 99)
                    tempMaxPos = 7;
                if (((DB_TT_Container) databaseHandler_TT.getAllDetails().get(i)).geth() != 99)
                    tempMaxPos = 8;
                if(((DB_TT_Container) databaseHandler_TT.getAllDetails().get(i)).geti()!=99)
                    tempMaxPos=9;
                // Because tempMaxPos is never reset, one record that reaches 9 keeps it at 9 for
                // every later record. Example: records giving 7, then 9, then none leave
                // tempMaxPos and maxPos both at 9.
                if(tempMaxPos>maxPos)
                    maxPos=tempMaxPos;

                // This runs only on the last index, so the headers are hidden and the adapter is
                // built exactly once, with the final maxPos.
                if (i == databaseHandler_TT.getAllDetails().size() - 1) {
                    //Set period # as per highest record
                    switch (maxPos) {
                        // Each case hides only the headers above maxPos. A maxPos of 9 matches no
                        // case, so all three optional headers stay visible.
                        case 6:
                            PeriodTextView7.setVisibility(View.GONE);
                            PeriodTextView8.setVisibility(View.GONE);
                            PeriodTextView9.setVisibility(View.GONE);
                            break;
                        case 7:
                            PeriodTextView8.setVisibility(View.GONE);
                            PeriodTextView9.setVisibility(View.GONE);
                            break;
                        case 8:
                            PeriodTextView9.setVisibility(View.GONE);
                            break;
                    }

                    // The same maxPos that decided which headers stay visible is passed to the
                    // adapter along with a fresh getAllDetails() list.
                    tt_HLV.setAdapter(new TT_ListviewAdapter(this, databaseHandler_TT.getAllDetails(), maxPos));
                }
            }
            // Any exception from the four count queries replaces the whole summary with the word
            // "Exception" instead of ending the activity.
            try {

                // Builds a summary such as "12/15 Lec, 3/4 Pracs Attended": attended over total
                // lectures, then attended over total practicals.
                String X = databaseHandler_TT.getTotalAttennded() + "/"
                        + databaseHandler_TT.getTotalLectures() + " Lec, "
                        +databaseHandler_TT.getTotalAttenndedPracs() + "/"
                        + databaseHandler_TT.getTotalPracs()+" Pracs Attended";

                att_status_tt.setText(X);
            } catch (Exception e) {
                String X = "Exception";
                att_status_tt.setText(X);
            }
        }

        // The three buttons act as tabs. The pressed one turns white and the other two become
        // half-transparent white (0x80FFFFFF). The timetable tab shows tt_wise_vg, while the other
        // two share subwise_vg.
        final Button sub_wise_btn = (Button) findViewById(R.id.sub_wise_btn);
        final Button pracs_wise_btn = (Button) findViewById(R.id.pracs_wise_btn);
        final Button tt_btn = (Button) findViewById(R.id.tt_btn);
        final ViewGroup ttWiseVG = (ViewGroup) findViewById(R.id.tt_wise_vg);
        final ViewGroup subjectwise_vg = (ViewGroup) findViewById(R.id.subwise_vg);
        // One horizontal list serves both the subject and practical tabs. Each press replaces its
        // adapter with one built from that tab's freshly queried list.
        final HorizontalListView SHLv = (HorizontalListView) findViewById(R.id.horizontalScrollView1);


        //subject wise and practical wise button click
        sub_wise_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only this tab's text turns fully white; the other two are dimmed so one tab
                // always looks selected.
                sub_wise_btn.setTextColor(Color.WHITE);
                tt_btn.setTextColor(0x80FFFFFF);
                pracs_wise_btn.setTextColor(0x80FFFFFF);
                subjectwise_vg.setVisibility(View.VISIBLE);
                ttWiseVG.setVisibility(View.GONE);

                // Zeroing first is required because updateTextViewsToSubjects adds onto these
                // fields. Without it, a second tap would show doubled counts.
                attended1=0;attended2=0;attended3=0;attended4=0;attended5=0;attended6=0;attended7=0;attended8=0;attended9=0;
                total1=0;total2=0;total3=0;total4=0;total5=0;total6=0;total7=0;total8=0;total9=0;

                // This must come before the adapter line, since it is the call that assigns
                // arraylistSub. Reversing the order would hand a null list to the adapter on the
                // first tap.
                updateTextViewsToSubjects();

                // The list passed here is the one the update method just stored, so the tallies in
                // the views and the rows in the list come from the same query.
                sub_ListviewAdapter = new Sub_ListviewAdapter(activity, arraylistSub);
                SHLv.setAdapter(sub_ListviewAdapter);
            }
        });

        pracs_wise_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Styles the tabs the same way as the subject button, with the practical tab
                // highlighted instead.
                pracs_wise_btn.setTextColor(Color.WHITE);
                tt_btn.setTextColor(0x80FFFFFF);
                sub_wise_btn.setTextColor(0x80FFFFFF);
                subjectwise_vg.setVisibility(View.VISIBLE);
                ttWiseVG.setVisibility(View.GONE);

                // Zeroed here too, since the practical update adds onto the same nine counter
                // pairs the subject tab uses.
                attended1=0;attended2=0;attended3=0;attended4=0;attended5=0;attended6=0;attended7=0;attended8=0;attended9=0;
                total1=0;total2=0;total3=0;total4=0;total5=0;total6=0;total7=0;total8=0;total9=0;

                // Fills arraylistPracs before the adapter below reads it, and rewrites the shared
                // subject views with practical tallies.
                updateTextViewsToPracticals();

                sub_ListviewAdapter = new Sub_ListviewAdapter(activity, arraylistPracs);
                SHLv.setAdapter(sub_ListviewAdapter);

            }
        });



        //tt_btn click
        tt_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The timetable tab only restyles the buttons and swaps visibility. It leaves the
                // counters, lists and subject adapter as they were.
                tt_btn.setTextColor(Color.WHITE);
                sub_wise_btn.setTextColor(0x80FFFFFF);
                pracs_wise_btn.setTextColor(0x80FFFFFF);
                subjectwise_vg.setVisibility(View.GONE);
                ttWiseVG.setVisibility(View.VISIBLE);
            }
        });

        // The toolbar navigation icon closes this screen.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Attendance_DisplayFull.this.finish();
            }
        });

        // All toolbar menu items are dispatched here by item id. Each branch below either shows a
        // dialog, shows a toast or starts another activity.
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {

                switch (arg0.getItemId()){
                    case R.id.stats:
                        // Checks the record count captured in onCreate. With zero records a toast
                        // is shown instead of opening AttendanceStatistics.
                        if(totalRecord==0)
                            Toast.makeText(getApplicationContext(),"no records!",Toast.LENGTH_SHORT).show();
                        else
                            startActivity(new Intent(getApplicationContext(),
                                    AttendanceStatistics.class));
                        break;
                    case R.id.notification_setting:
                        // Starts Configure_Time directly, with no check on the record count.
                        startActivity(new Intent(getApplicationContext(), Configure_Time.class));
                        break;
                    case R.id.timetable_setup:

                        // A dialog with one button per weekday from Monday to Saturday; there is
                        // no Sunday button. The dialog is not dismissed when a button starts the
                        // editor, so it is still showing on return.
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.att_edit_tt_dialog);
                        dialog.setTitle("Change Timetable");

                        Button monb = (Button)dialog.findViewById(R.id.mond);
                        Button tuesb = (Button)dialog.findViewById(R.id.tuesd);
                        Button wednesb = (Button)dialog.findViewById(R.id.wednesd);
                        Button thursb = (Button)dialog.findViewById(R.id.thursd);
                        Button frib = (Button)dialog.findViewById(R.id.frid);
                        Button saturb = (Button)dialog.findViewById(R.id.saturd);

                        // Each weekday button starts TimeTable_Update with "day" running from 1
                        // for Monday to 6 for Saturday, "isNext" set to 0 and a title naming that
                        // day.
                        monb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(getApplicationContext(), TimeTable_Update.class);
                                intent.putExtra("day", 1);
                                intent.putExtra("isNext", 0);
                                intent.putExtra("title", "Monday's Time-Table");
                                startActivity(intent);
                            }
                        });
                        // Sends day 2 with the same isNext value and a Tuesday title.
                        tuesb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(getApplicationContext(), TimeTable_Update.class);
                                intent.putExtra("day", 2);
                                intent.putExtra("isNext", 0);
                                intent.putExtra("title", "Tuesday's Time-Table");
                                startActivity(intent);
                            }
                        });
                        // Sends day 3 for Wednesday.
                        wednesb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(getApplicationContext(), TimeTable_Update.class);
                                intent.putExtra("day", 3);
                                intent.putExtra("isNext", 0);
                                intent.putExtra("title", "Wednesday's Time-Table");
                                startActivity(intent);
                            }
                        });
                        // Sends day 4 for Thursday.
                        thursb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(getApplicationContext(), TimeTable_Update.class);
                                intent.putExtra("day", 4);
                                intent.putExtra("isNext", 0);
                                intent.putExtra("title", "Thursday's Time-Table");
                                startActivity(intent);
                            }
                        });
                        // Sends day 5 for Friday.
                        frib.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(getApplicationContext(), TimeTable_Update.class);
                                intent.putExtra("day", 5);
                                intent.putExtra("isNext", 0);
                                intent.putExtra("title", "Friday's Time-Table");
                                startActivity(intent);
                            }
                        });
                        // Sends day 6 for Saturday, the last weekday offered.
                        saturb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(getApplicationContext(), TimeTable_Update.class);
                                intent.putExtra("day", 6);
                                intent.putExtra("isNext", 0);
                                intent.putExtra("title", "Saturday's Time-Table");
                                startActivity(intent);
                            }
                        });
                        // Shown only after all six listeners are attached, so every button is live
                        // as soon as the dialog appears.
                        dialog.show();
                        break;
                    case R.id.delete_everything:

                        // The count is reset each time the item is chosen. A chain left by back
                        // press or outside tap, which setCancelable(true) allows, never reaches
                        // the No listener, so without this reset it would resume part-way.
                        clearConfirmCount=0;
                        // Final so the Yes listener can rebuild later dialogs from the same
                        // builder. Those dialogs keep both button listeners attached.
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setTitle("Clear Everything?");
                        alertDialogBuilder
                                .setMessage("Are you sure?\n\n***can't be undone")
                                .setCancelable(true)
                                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int ids) {
                                        // Each Yes while the count is 0, 1 or 2 shows a new dialog
                                        // from the shared builder with a new title and message,
                                        // then advances the count. Trace: the first Yes moves 0 to
                                        // 1, the second 1 to 2, the third 2 to 3, and only the
                                        // fourth clears the data.
                                        if(clearConfirmCount==0){
                                            alertDialogBuilder.setTitle("Are you sure?");
                                            alertDialogBuilder.setMessage("Click 'Yes' 3 Times");
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                            clearConfirmCount=1;
                                        }
                                        else if(clearConfirmCount==1){
                                            // Second confirmation step: the count moves from 1 to
                                            // 2.
                                            alertDialogBuilder.setTitle("Are you?");
                                            alertDialogBuilder.setMessage("Click 'Yes' 2 Times");
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                            clearConfirmCount=2;
                                        }
                                        else if(clearConfirmCount==2){
                                            // Third confirmation step: the count reaches 3, so the
                                            // next Yes on this dialog clears the data.
                                            alertDialogBuilder.setTitle("Lock kardiya jaye?");
                                            alertDialogBuilder.setMessage("Click 'Yes' ONE FINAL Time");
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                            clearConfirmCount=3;
                                        }
                                        else if(clearConfirmCount==3){
                                            // The only call made here is constructing
                                            // ClearEverythingOnlyTrue with the application
                                            // context. The counter is then reset and the activity
                                            // finishes, so records cleared here are not left on
                                            // screen.
                                            new ClearEverythingOnlyTrue(getApplicationContext());
                                            Toast.makeText(getApplicationContext(),"Cleared everything",
                                                    Toast.LENGTH_LONG).show();
                                            clearConfirmCount=0;
                                            finish();
                                        }
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int ids) {
                                // Any No press cancels the current dialog and restarts the chain
                                // from the beginning.
                                clearConfirmCount=0;
                                dialog.cancel();
                            }
                        });
                        alertDialogBuilder.create().show();
                        break;
                    case R.id.insert:

                        // Date-picker dialog for adding a missed day. The Okay button accepts only
                        // dates strictly before today that do not yet have a record.
                        final Dialog insertDialog = new Dialog(context);
                        insertDialog.setContentView(R.layout.att_dateinsert_dialog);
                        insertDialog.setTitle("Select a missed date");

                        Button okay = (Button) insertDialog.findViewById(R.id.okay);
                        Button cancel = (Button) insertDialog.findViewById(R.id.cancel);
                        final DatePicker datePicker = (DatePicker) insertDialog.findViewById(R.id.datePicker1);

                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {

                                // Closes the picker without inserting anything.
                                insertDialog.cancel();

                            }
                        });
                        okay.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {

                                // Builds today's comparison key. Calendar.MONTH is zero-based and
                                // padded to two digits, as is the day. Example: month index 2 and
                                // day 5 give "02" and "05".
                                Calendar cal = Calendar.getInstance();
                                int monthc = cal.get(Calendar.MONTH); //month index, counting is 0-11 in java
                                int dayyc = cal.get(Calendar.DAY_OF_MONTH);

                                String monthStringc = "";
                                if (monthc < 10)
                                    monthStringc = "0" + monthc;
                                else
                                    monthStringc = "" + monthc;

                                String dayStringc = "";
                                if(dayyc < 10)
                                    dayStringc = "0" + dayyc;
                                else
                                    dayStringc = "" + dayyc;
                                // The key is year plus two-digit month plus two-digit day. Both
                                // keys use the same zero-based month, so their numeric order
                                // matches calendar order.
                                String datec = Integer.toString(cal.get(Calendar.YEAR)) + monthStringc + dayStringc;


                                //getting date...
                                Calendar calendar = Calendar.getInstance();
                                // The calendar gets the picked year, month and day. Its time of
                                // day stays at the current time, which is unused because only date
                                // fields are read.
                                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                                // Calendar.DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7.
                                // This value is what gets sent as "day", a different numbering
                                // from the 1-for-Monday values the timetable dialog sends.
                                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); //To get day of week and determine sequence for insertby_date
                                int month = calendar.get(Calendar.MONTH);
                                int dayy = calendar.get(Calendar.DAY_OF_MONTH);

                                String monthString = "";
                                // Same two-digit padding as today's key, so the picked date and
                                // today compare on equal terms.
                                if (month < 10)
                                    monthString = "0" + month;
                                else
                                    monthString = "" + month;

                                String dayString = "";
                                if(dayy < 10)
                                    dayString = "0" + dayy;
                                else
                                    dayString = "" + dayy;
                                // The picked date's key is in the same format as today's key. It
                                // is also passed on as "index" and used for the duplicate check.
                                String dateSortIndex = Integer.toString(calendar.get(Calendar.YEAR)) + monthString + dayString;


                                String[] weekDays = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
                                // MonthS is indexed by datePicker.getMonth(), which is zero-based,
                                // so index 0 gives "Jan".
                                String[] MonthS= {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec",};

                                // Builds the display text: weekday abbreviation, day, month
                                // abbreviation, a newline, then the year. Example: "Mon 5 Mar" on
                                // the first line.
                                String date = weekDays[dayOfWeek - 1] + " " +datePicker.getDayOfMonth()+ " " + MonthS[datePicker.getMonth()] + "\n" + datePicker.getYear() ;

                                // An eight-digit key fits in an int. Today or any future date is
                                // rejected, and only strictly earlier dates go on.
                                if(Integer.parseInt(dateSortIndex) >= Integer.parseInt(datec)) {
                                    Toast.makeText(getApplicationContext(), "Select a past date", Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    // A local handler shadows the field of the same name; only
                                    // this local instance is used inside the block.
                                    DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(getApplicationContext());
                                    // A result of 0 means no record exists for that key. The
                                    // dialog is closed before Attendance_InsertByDate_Main starts
                                    // with the weekday number, display text and key.
                                    if (databaseHandler_TT.checkRecordsIfPresent(dateSortIndex) == 0){

                                        insertDialog.cancel();

                                        Intent intent = new Intent(activity, Attendance_InsertByDate_Main.class);
                                        intent.putExtra("day", dayOfWeek);
                                        intent.putExtra("date", date);
                                        intent.putExtra("index",dateSortIndex);
                                        startActivity(intent);

                                    }
                                    else
                                        Toast.makeText(getApplicationContext(), "Already recorded on that date", Toast.LENGTH_SHORT).show();
                                }

                                // Every outcome ends here. On a rejected or duplicate date the
                                // picker stays open, so another date can be chosen.
                                return;
                            }
                            });
                            // The picker is shown only after both button listeners are attached.
                            insertDialog.show();
                            break;

                }

                // Returns false for every item, including the ones handled above.
                return false;
            }});

        // Sends one analytics screen view named "Att Full Display" each time onCreate runs, with
        // advertising-ID collection enabled on the app tracker.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName( "Att Full Display");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Called once per onCreate with the key "counter_attendance" and the application context.
        SyncData.storeCounter("counter_attendance",getApplicationContext());
    }

    /**
     * Sums per-subject lecture attendance over all records returned by getAllSubjectWiseDetails.
     * It then shows one "name\nattended/total" label per stored subject name, hiding the unused
     * views. The caller must zero the counters first and build the adapter afterwards, since this
     * method both accumulates into fields and assigns arraylistSub.
     */
    private void updateTextViewsToSubjects(){
        SharedPreferences subjectsSharedPreferences;
        subjectsSharedPreferences = getSharedPreferences("subjects", Context.MODE_PRIVATE);
        // Subject names come from the "subjects" preference, split on ",,,,". Example:
        // "A,,,,B,,,,C" gives three names, so views 2 to 4 are shown.
        String SubjectsArray[] = subjectsSharedPreferences.getString("subjects", null).split(",,,,");
        arraylistSub = new ArrayList<>();
        // The database result replaces the list and is stored in the field, so the click listener
        // can build its adapter from the same rows.
        arraylistSub = databaseHandler_TT.getAllSubjectWiseDetails();

        // Each record holds nine subject strings, one per slot, and slot n feeds counter pair n.
        for(int position=0; position<arraylistSub.size(); position++) {
            String s1 = arraylistSub.get(position).getSubject1();
            // Strings equal to "99" or "na" in any case are skipped. Otherwise character 0 is read
            // as the attended digit and character 2 as the total digit, so each record adds at
            // most a single digit to each. Example: characters '1' and '2' add 1 to attended1 and
            // 2 to total1.
            if (!s1.equalsIgnoreCase("99") && !s1.equalsIgnoreCase("na")){
                attended1 += Integer.parseInt(s1.substring(0,1));
                total1 += Integer.parseInt(s1.substring(2,3));
            }
            String s2 = arraylistSub.get(position).getSubject2();
            // Slot 2 follows the same skip and digit rules as slot 1.
            if (!s2.equalsIgnoreCase("99") && !s2.equalsIgnoreCase("na")){
                attended2 += Integer.parseInt(s2.substring(0,1));
                total2 += Integer.parseInt(s2.substring(2,3));
            }
            String s3 = arraylistSub.get(position).getSubject3();
            // Slot 3, same rules.
            if (!s3.equalsIgnoreCase("99") && !s3.equalsIgnoreCase("na")){
                attended3 += Integer.parseInt(s3.substring(0,1));
                total3 += Integer.parseInt(s3.substring(2,3));
            }
            String s4 = arraylistSub.get(position).getSubject4();
            // Slot 4, same rules.
            if (!s4.equalsIgnoreCase("99") && !s4.equalsIgnoreCase("na")){
                attended4 += Integer.parseInt(s4.substring(0,1));
                total4 += Integer.parseInt(s4.substring(2,3));
            }
            String s5 = arraylistSub.get(position).getSubject5();
            // Slot 5, same rules.
            if (!s5.equalsIgnoreCase("99") && !s5.equalsIgnoreCase("na")){
                attended5 += Integer.parseInt(s5.substring(0,1));
                total5 += Integer.parseInt(s5.substring(2,3));
            }
            String s6 = arraylistSub.get(position).getSubject6();
            // Slot 6, same rules.
            if (!s6.equalsIgnoreCase("99") && !s6.equalsIgnoreCase("na")){
                attended6 += Integer.parseInt(s6.substring(0,1));
                total6 += Integer.parseInt(s6.substring(2,3));
            }
            String s7 = arraylistSub.get(position).getSubject7();
            // Slot 7, same rules.
            if (!s7.equalsIgnoreCase("99") && !s7.equalsIgnoreCase("na")){
                attended7 += Integer.parseInt(s7.substring(0,1));
                total7 += Integer.parseInt(s7.substring(2,3));
            }
            String s8 = arraylistSub.get(position).getSubject8();
            // Slot 8, same rules.
            if (!s8.equalsIgnoreCase("99") && !s8.equalsIgnoreCase("na")){
                attended8 += Integer.parseInt(s8.substring(0,1));
                total8 += Integer.parseInt(s8.substring(2,3));
            }
            String s9 = arraylistSub.get(position).getSubject9();
            // Slot 9 is the last; counters for slots beyond the number of stored names are summed
            // but never displayed.
            if (!s9.equalsIgnoreCase("99") && !s9.equalsIgnoreCase("na")){
                attended9 += Integer.parseInt(s9.substring(0,1));
                total9 += Integer.parseInt(s9.substring(2,3));
            }
        }

        // Case n shows views 2 to n+1 and hides the rest. A name count above nine matches no case,
        // leaving the views as they were last set.
        switch(SubjectsArray.length){
            case 1:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Label format example: a name "A" with 3 of 4 attended shows "A" on one line and
                // "3/4" below it.
                SubjectTextView2.setText(SubjectsArray[0] + "\n" + attended1 + "/" + total1);

                SubjectTextView3.setVisibility(View.GONE);
                SubjectTextView4.setVisibility(View.GONE);
                SubjectTextView5.setVisibility(View.GONE);
                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);
                break;
            case 2:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // With two names, views 2 and 3 are visible and views 4 to 10 are hidden.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);

                SubjectTextView4.setVisibility(View.GONE);
                SubjectTextView5.setVisibility(View.GONE);
                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                break;
            case 3:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // With three names, view 4 also appears.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);

                SubjectTextView5.setVisibility(View.GONE);
                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);

                break;
            case 4:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Four names: views 2 to 5 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);

                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);

                break;
            case 5:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Five names: views 2 to 6 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);

                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);

                break;
            case 6:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Six names: views 2 to 7 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);

                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);

                break;
            case 7:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Seven names: views 2 to 8 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);
                SubjectTextView8.setVisibility(View.VISIBLE);

                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);
                SubjectTextView8.setText(SubjectsArray[6]+"\n" + attended7+ "/" + total7);

                break;
            case 8:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Eight names: only view 10 stays hidden.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);
                SubjectTextView8.setVisibility(View.VISIBLE);
                SubjectTextView9.setVisibility(View.VISIBLE);

                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);
                SubjectTextView8.setText(SubjectsArray[6]+"\n" + attended7+ "/" + total7);
                SubjectTextView9.setText(SubjectsArray[7]+"\n" + attended8+ "/" + total8);

                break;
            case 9:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Nine names fill every view from 2 to 10, using all nine counter pairs.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);
                SubjectTextView8.setVisibility(View.VISIBLE);
                SubjectTextView9.setVisibility(View.VISIBLE);
                SubjectTextView10.setVisibility(View.VISIBLE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);
                SubjectTextView8.setText(SubjectsArray[6]+"\n" + attended7+ "/" + total7);
                SubjectTextView9.setText(SubjectsArray[7]+"\n" + attended8+ "/" + total8);
                SubjectTextView10.setText(SubjectsArray[8]+"\n" + attended9+ "/" + total9);


                break;
        }
    }

    /**
     * Does the same summing and labelling as the subject method, but over getAllPracsWiseDetails,
     * storing the rows in arraylistPracs. It uses the same name preference, views and counters, so
     * the labels show whichever tab was pressed last.
     */
    private void updateTextViewsToPracticals(){
        SharedPreferences subjectsSharedPreferences;
        subjectsSharedPreferences = getSharedPreferences("subjects", Context.MODE_PRIVATE);
        // Practical labels reuse the subject names, so practical slot n is shown under subject
        // name n.
        String SubjectsArray[] = subjectsSharedPreferences.getString("subjects", null).split(",,,,");
        arraylistPracs = new ArrayList<>();
        // Stored in the field so the practical click listener builds its adapter from these same
        // rows.
        arraylistPracs = databaseHandler_TT.getAllPracsWiseDetails();

        // Same per-slot rules as the subject scan: "99" and "na" are skipped, and characters 0 and
        // 2 give the attended and total digits.
        for(int position=0; position<arraylistPracs.size(); position++) {
            String s1 = arraylistPracs.get(position).getSubject1();
            if (!s1.equalsIgnoreCase("99") && !s1.equalsIgnoreCase("na")){
                attended1 += Integer.parseInt(s1.substring(0,1));
                total1 += Integer.parseInt(s1.substring(2,3));
            }
            String s2 = arraylistPracs.get(position).getSubject2();
            // Slot 2 practicals, same rules.
            if (!s2.equalsIgnoreCase("99") && !s2.equalsIgnoreCase("na")){
                attended2 += Integer.parseInt(s2.substring(0,1));
                total2 += Integer.parseInt(s2.substring(2,3));
            }
            String s3 = arraylistPracs.get(position).getSubject3();
            // Slot 3 practicals.
            if (!s3.equalsIgnoreCase("99") && !s3.equalsIgnoreCase("na")){
                attended3 += Integer.parseInt(s3.substring(0,1));
                total3 += Integer.parseInt(s3.substring(2,3));
            }
            String s4 = arraylistPracs.get(position).getSubject4();
            // Slot 4 practicals.
            if (!s4.equalsIgnoreCase("99") && !s4.equalsIgnoreCase("na")){
                attended4 += Integer.parseInt(s4.substring(0,1));
                total4 += Integer.parseInt(s4.substring(2,3));
            }
            String s5 = arraylistPracs.get(position).getSubject5();
            // Slot 5 practicals.
            if (!s5.equalsIgnoreCase("99") && !s5.equalsIgnoreCase("na")){
                attended5 += Integer.parseInt(s5.substring(0,1));
                total5 += Integer.parseInt(s5.substring(2,3));
            }
            String s6 = arraylistPracs.get(position).getSubject6();
            // Slot 6 practicals.
            if (!s6.equalsIgnoreCase("99") && !s6.equalsIgnoreCase("na")){
                attended6 += Integer.parseInt(s6.substring(0,1));
                total6 += Integer.parseInt(s6.substring(2,3));
            }
            String s7 = arraylistPracs.get(position).getSubject7();
            // Slot 7 practicals.
            if (!s7.equalsIgnoreCase("99") && !s7.equalsIgnoreCase("na")){
                attended7 += Integer.parseInt(s7.substring(0,1));
                total7 += Integer.parseInt(s7.substring(2,3));
            }
            String s8 = arraylistPracs.get(position).getSubject8();
            // Slot 8 practicals.
            if (!s8.equalsIgnoreCase("99") && !s8.equalsIgnoreCase("na")){
                attended8 += Integer.parseInt(s8.substring(0,1));
                total8 += Integer.parseInt(s8.substring(2,3));
            }
            String s9 = arraylistPracs.get(position).getSubject9();
            // Slot 9 practicals.
            if (!s9.equalsIgnoreCase("99") && !s9.equalsIgnoreCase("na")){
                attended9 += Integer.parseInt(s9.substring(0,1));
                total9 += Integer.parseInt(s9.substring(2,3));
            }
        }

        // Same visibility rule as the subject method: case n shows views 2 to n+1, and counts
        // above nine match no case.
        switch(SubjectsArray.length){
            case 1:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Single name: only view 2 shows, with a practical tally such as "A" over "1/2".
                SubjectTextView2.setText(SubjectsArray[0] + "\n" + attended1 + "/" + total1);

                SubjectTextView3.setVisibility(View.GONE);
                SubjectTextView4.setVisibility(View.GONE);
                SubjectTextView5.setVisibility(View.GONE);
                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);
                break;
            case 2:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Two names: views 2 and 3 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);

                SubjectTextView4.setVisibility(View.GONE);
                SubjectTextView5.setVisibility(View.GONE);
                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                break;
            case 3:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Three names: views 2 to 4 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);

                SubjectTextView5.setVisibility(View.GONE);
                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);

                break;
            case 4:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Four names: views 2 to 5 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);

                SubjectTextView6.setVisibility(View.GONE);
                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);

                break;
            case 5:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Five names: views 2 to 6 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);

                SubjectTextView7.setVisibility(View.GONE);
                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);

                break;
            case 6:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Six names: views 2 to 7 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);

                SubjectTextView8.setVisibility(View.GONE);
                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);

                break;
            case 7:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Seven names: views 2 to 8 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);
                SubjectTextView8.setVisibility(View.VISIBLE);

                SubjectTextView9.setVisibility(View.GONE);
                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);
                SubjectTextView8.setText(SubjectsArray[6]+"\n" + attended7+ "/" + total7);

                break;
            case 8:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Eight names: views 2 to 9 are shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);
                SubjectTextView8.setVisibility(View.VISIBLE);
                SubjectTextView9.setVisibility(View.VISIBLE);

                SubjectTextView10.setVisibility(View.GONE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);
                SubjectTextView8.setText(SubjectsArray[6]+"\n" + attended7+ "/" + total7);
                SubjectTextView9.setText(SubjectsArray[7]+"\n" + attended8+ "/" + total8);

                break;
            case 9:
                SubjectTextView2.setVisibility(View.VISIBLE);
                // Nine names: every view from 2 to 10 is shown.
                SubjectTextView2.setText(SubjectsArray[0]+"\n" + attended1 + "/" + total1);
                SubjectTextView3.setVisibility(View.VISIBLE);
                SubjectTextView4.setVisibility(View.VISIBLE);
                SubjectTextView5.setVisibility(View.VISIBLE);
                SubjectTextView6.setVisibility(View.VISIBLE);
                SubjectTextView7.setVisibility(View.VISIBLE);
                SubjectTextView8.setVisibility(View.VISIBLE);
                SubjectTextView9.setVisibility(View.VISIBLE);
                SubjectTextView10.setVisibility(View.VISIBLE);

                SubjectTextView3.setText(SubjectsArray[1]+"\n" + attended2 + "/" + total2);
                SubjectTextView4.setText(SubjectsArray[2]+"\n" + attended3 + "/" + total3);
                SubjectTextView5.setText(SubjectsArray[3]+"\n" + attended4 + "/" + total4);
                SubjectTextView6.setText(SubjectsArray[4]+"\n" + attended5 + "/" + total5);
                SubjectTextView7.setText(SubjectsArray[5]+"\n" + attended6+ "/" + total6);
                SubjectTextView8.setText(SubjectsArray[6]+"\n" + attended7+ "/" + total7);
                SubjectTextView9.setText(SubjectsArray[7]+"\n" + attended8+ "/" + total8);
                SubjectTextView10.setText(SubjectsArray[8]+"\n" + attended9+ "/" + total9);


                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar items; clicks on them are handled by the listener set in onCreate.
        getMenuInflater().inflate(R.menu.attendance_display_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The interstitial is shown before the activity is torn down, matching the load request
        // made in onCreate.
        AppController.showInterstitialAd();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this newest intent.
        super.onNewIntent(intent);
        setIntent(intent);
        // The timetable adapter is rebuilt from a fresh getAllDetails() list, but with the maxPos
        // computed in onCreate. A record needing more periods than before does not unhide a header
        // here.
        tt_HLV.setAdapter(new TT_ListviewAdapter(this, databaseHandler_TT.getAllDetails(), maxPos));

    }

    @Override
    public void onResume() {
        // The banner view is shared through AppController, and a view can have only one parent.
        // Adding it while still attached elsewhere throws IllegalStateException, so it is detached
        // first.
        if(AppController.adView.getParent()!=null)
            ((ViewGroup)AppController.adView.getParent()).removeView(AppController.adView);
        
        // Every resume moves the shared banner into this layout's R.id.AdView container.
        ViewGroup AdView = (ViewGroup) findViewById(R.id.AdView);
        AdView.addView(AppController.adView);
        // super.onResume runs after the banner is attached.
        super.onResume();
    }
}
