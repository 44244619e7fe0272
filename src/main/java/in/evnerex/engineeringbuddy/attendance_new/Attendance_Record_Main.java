package in.evnerex.engineeringbuddy.attendance_new;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * Activity for recording attendance for each period of the day.
 * Holds the view references, animators, counters and state fields it uses.
 */
public class Attendance_Record_Main extends AppCompatActivity {
    private Toolbar tb;
    private ViewGroup viewgroup_1, viewgroup_2, viewgroup_3, viewgroup_4, viewgroup_5, viewgroup_6, viewgroup_7, viewgroup_8, viewgroup_9;
    private ViewGroup recordView;
    private String date, today_date;
    private ImageButton attended_1, attended_2, attended_3, attended_4, attended_5, attended_6, attended_7, attended_8, attended_9;
    private ImageButton bunked_1, bunked_2, bunked_3, bunked_4, bunked_5, bunked_6, bunked_7, bunked_8, bunked_9;
    private ImageButton cancelled_1, cancelled_2, cancelled_3, cancelled_4, cancelled_5, cancelled_6, cancelled_7, cancelled_8, cancelled_9;
    private TextView hour_status_1 , hour_status_2, hour_status_3, hour_status_4, hour_status_5, hour_status_6, hour_status_7, hour_status_8, hour_status_9,
            hour_label_1, hour_label_2, hour_label_3, hour_label_4,
            hour_label_5, hour_label_6, hour_label_7,hour_label_8,
            hour_label_9, noRecordTV;

    /**
     * Sized 9, one slot per period, matching the nine numbered view groups and button sets; array
     * indexes run 0 to 8 while field names number periods 1 to 9.
     */
    private int[] h_ = new int[9];
    private int att_1 = 0, att_2 = 0, att_3 = 0, att_4 = 0, att_5 = 0, att_6 = 0, att_7 = 0, att_8 = 0, att_9 = 0;
    /**
     * Each period starts as one lecture with zero attended, from the att_ fields above.
     */
    private int lec_1 = 1, lec_2 = 1, lec_3 = 1, lec_4 = 1, lec_5 = 1, lec_6 = 1, lec_7 = 1, lec_8 = 1, lec_9 = 1;
    private int adc = 0;
    private int [] type = new int[9];
    private int day = 1;
    private int playTime = 0;
    private int index = 0;
    private int nonIndex = 1;
    private Button save,check;
    /**
     * Refers to this activity itself, assigned when the instance is constructed.
     */
    private Context context = this;
    private ArrayList<TT_Struct> tt_Structs;
    /**
     * Also one entry per period, indexed 0 to 8 like h_.
     */
    private String[] time_table_array = new String[9];
    private ValueAnimator saveAnim, checkAnim, tbAnim, statusBarAnim;

}
