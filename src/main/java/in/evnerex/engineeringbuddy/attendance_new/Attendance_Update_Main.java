package in.evnerex.engineeringbuddy.attendance_new;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Nine hour rows share suffixes 1 to 9 across views, buttons, labels and counters, so a change to
 * one row's set must be made to all nine.
 */
public class Attendance_Update_Main extends ActionBarActivity {
    private ViewGroup viewgroup_1,viewgroup_2,viewgroup_3,viewgroup_4,viewgroup_5,viewgroup_6,viewgroup_7,viewgroup_8,viewgroup_9;
    private ImageButton attended_1,attended_2,attended_3,attended_4,attended_5,attended_6,attended_7,attended_8,attended_9;
    private ImageButton bunked_1,bunked_2,bunked_3,bunked_4,bunked_5,bunked_6,bunked_7,bunked_8,bunked_9;
    private ImageButton cancelled_1,cancelled_2,cancelled_3,cancelled_4,cancelled_5,cancelled_6,cancelled_7,cancelled_8,cancelled_9;
    /**
     * Each att_ count starts at 0 and each lec_ count at 1; h_ holds one slot per row.
     */
    private int h_[]=new int[9];private int att_1=0,att_2=0,att_3=0,att_4=0,att_5=0,att_6=0,att_7=0,att_8=0,att_9=0,lec_1=1,lec_2=1,lec_3=1,lec_4=1,lec_5=1,lec_6=1,lec_7=1,lec_8=1,lec_9=1;
    /**
     * Nine entries each, so rows 1 to 9 use indexes 0 to 8.
     */
    private int type[]=new int[9];private int position=0,day=1,playTime=0,index=0,nonIndex=1;
    private Button save,check;private ValueAnimator saveAnim,checkAnim,statusBarAnim,tbAnim;
    private TextView hour_label_1,hour_label_2,hour_label_3,hour_label_4,hour_label_5,hour_label_6,hour_label_7,hour_label_8,hour_label_9,hour_status_1,hour_status_2,hour_status_3,hour_status_4,hour_status_5,hour_status_6,hour_status_7,hour_status_8,hour_status_9;
    private Context context=this;
    private String[] time_table_array=new String[9];
    private ArrayList<TT_Struct> tt_Structs;
    private ViewGroup recordView;

    private TextView noRecordTV;

    private Toolbar tb;

}
