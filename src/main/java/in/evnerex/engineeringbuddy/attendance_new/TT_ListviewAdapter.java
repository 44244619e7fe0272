/*
 * Binds a list of timetable rows to list items: each item shows a date, nine period cells and an
 * update button. getView reuses recycled item views through a ViewHolder stored in the view's tag
 * and fills each cell's text from getp1 to getp9. It then collapses every cell past MaxPos by
 * giving it zero size and weight, and colours each cell from its status code (geta to geti). The
 * button opens Attendance_Update_Main for that row. getCount, getItem and getView all index the
 * same TTList, so positions stay consistent between them.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list position maps to one DB_TT_Container, and positions run from 0 to TTList.size() minus
 * 1.
 */
public class TT_ListviewAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The caller's list is stored by reference, not copied, so changes the caller makes to it are
     * seen by getCount and getView.
     */
    private List<DB_TT_Container> TTList = null;
    /**
     * Holds references copied from TTList at construction, so later additions to or removals from
     * TTList do not reach this list.
     */
    private ArrayList<DB_TT_Container> arraylist;
	// Number of period cells shown per row
	private int MaxPos =6;

	/**
	 * maxPos replaces the default of 6. Values 5 to 9 each pick a matching branch in getView, and
	 * any other value shows all nine cells. A null TTList makes addAll throw.
	 */
	public TT_ListviewAdapter(Activity activity, List<DB_TT_Container> TTList,int maxPos) {
		this.activity = activity;
		this.TTList = TTList;
		this.arraylist = new ArrayList<DB_TT_Container>();
		this.arraylist.addAll(TTList);
        this.MaxPos=maxPos;
	}

	public int getCount() {
		return TTList.size();
	}

	public Object getItem(int position) {
		return TTList.get(position);
	}

	/**
	 * The row id is simply the position, so ids change if rows are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the child views of one inflated item, so findViewById runs once per inflated view
	 * rather than on every bind.
	 */
	private class ViewHolder {
		private TextView date;
		private TextView t1;
		private TextView t2;
		private TextView t3;
        private TextView t4;
        private TextView t5;
        private TextView t6;
		private TextView t7;
		private TextView t8;
		private TextView t9;
		private Button update;
	}

	/**
	 * Called by the list for each visible position; it returns either a freshly inflated item or
	 * the recycled convertView rebound to this position's data.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null) {
			// attachToRoot is false because the ListView adds the returned view to itself; parent
			// is passed only so the root's layout parameters are resolved.
			convertView = inflater.inflate(R.layout.att_ttwise_item, parent, false);
			holder = new ViewHolder();

			holder.date = (TextView) convertView.findViewById(R.id.date);

			holder.t1 = (TextView) convertView.findViewById(R.id.p1);
			holder.t2 = (TextView) convertView.findViewById(R.id.p2);
			holder.t3 = (TextView) convertView.findViewById(R.id.p3);
            holder.t4 = (TextView) convertView.findViewById(R.id.p4);
            holder.t5 = (TextView) convertView.findViewById(R.id.p5);
            holder.t6 = (TextView) convertView.findViewById(R.id.p6);
			holder.t7 = (TextView) convertView.findViewById(R.id.p7);
			holder.t8 = (TextView) convertView.findViewById(R.id.p8);
			holder.t9 = (TextView) convertView.findViewById(R.id.p9);

			holder.update = (Button)convertView.findViewById(R.id.update);

			// The holder is stored on the view so that when this view comes back as convertView,
			// the else branch can fetch it without new lookups.
			convertView.setTag(holder);
		} else {
			// The cast relies on every recycled view having been inflated by the branch above,
			// which always sets a ViewHolder tag.
			holder = (ViewHolder) convertView.getTag();
		}

		String p1 = TTList.get(position).getp1();
		String p2 = TTList.get(position).getp2();
		String p3 = TTList.get(position).getp3();
        String p4 = TTList.get(position).getp4();
        String p5 = TTList.get(position).getp5();
		String p6 = TTList.get(position).getp6();
		String p7 = TTList.get(position).getp7();
		String p8 = TTList.get(position).getp8();
		String p9 = TTList.get(position).getp9();

		// String concatenation turns any null period value into the text "null" in the log,
		// although setText below still receives the real value.
		Log.d("FROM ADAPTER", p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 );

		// Text is set first for every cell. The status blocks below may rewrite it, and code 99
		// replaces it with an empty string.
		holder.t1.setText(p1);
		holder.t2.setText(p2);
		holder.t3.setText(p3);
        holder.t4.setText(p4);
        holder.t5.setText(p5);
		holder.t6.setText(p6);
		holder.t7.setText(p7);
		holder.t8.setText(p8);
		holder.t9.setText(p9);


		holder.date.setText(TTList.get(position).getcurrent_date());

		// Zero width, zero height and zero weight make a cell take no space, which hides it while
		// keeping it in the layout.
		LinearLayout.LayoutParams off = new LinearLayout.LayoutParams(0,0);
		off.weight=0;

        // Zero height with weight 1 makes the parent LinearLayout split its free space equally
        // among the visible cells. For example, with MaxPos 7, each of t1 to t7 gets one seventh,
        // and each also has a 1 pixel left margin.
        LinearLayout.LayoutParams onn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        onn.leftMargin = 1;
        onn.weight=1;

		// Show the first MaxPos cells and collapse the rest
		switch(MaxPos)
		{
		
		// Every branch sets all nine cells, so each cell ends up either shown or collapsed
		// regardless of what it was before.
		case 5:	
			holder.t1.setLayoutParams(onn);
			holder.t2.setLayoutParams(onn);
			holder.t3.setLayoutParams(onn);
			holder.t4.setLayoutParams(onn);
			holder.t5.setLayoutParams(onn);
			holder.t6.setLayoutParams(off);
			holder.t7.setLayoutParams(off);
			holder.t8.setLayoutParams(off);
			holder.t9.setLayoutParams(off);
			break;

		case 6:	
			holder.t1.setLayoutParams(onn);
			holder.t2.setLayoutParams(onn);
			holder.t3.setLayoutParams(onn);
			holder.t4.setLayoutParams(onn);
			holder.t5.setLayoutParams(onn);
			holder.t6.setLayoutParams(onn);
			holder.t7.setLayoutParams(off);
			holder.t8.setLayoutParams(off);
			holder.t9.setLayoutParams(off);
			break;

		case 7:
			holder.t1.setLayoutParams(onn);
			holder.t2.setLayoutParams(onn);
			holder.t3.setLayoutParams(onn);
			holder.t4.setLayoutParams(onn);
			holder.t5.setLayoutParams(onn);
			holder.t6.setLayoutParams(onn);
			holder.t7.setLayoutParams(onn);
			holder.t8.setLayoutParams(off);
			holder.t9.setLayoutParams(off);
			break;

		case 8:
			holder.t1.setLayoutParams(onn);
			holder.t2.setLayoutParams(onn);
			holder.t3.setLayoutParams(onn);
			holder.t4.setLayoutParams(onn);
			holder.t5.setLayoutParams(onn);
			holder.t6.setLayoutParams(onn);
			holder.t7.setLayoutParams(onn);
			holder.t8.setLayoutParams(onn);
			holder.t9.setLayoutParams(off);
			break;

		case 9:
			holder.t1.setLayoutParams(onn);
			holder.t2.setLayoutParams(onn);
			holder.t3.setLayoutParams(onn);
			holder.t4.setLayoutParams(onn);
			holder.t5.setLayoutParams(onn);
			holder.t6.setLayoutParams(onn);
			holder.t7.setLayoutParams(onn);
			holder.t8.setLayoutParams(onn);
			holder.t9.setLayoutParams(onn);
			break;

		// Reached for any MaxPos other than 5 to 9, for example 4 or 10, and shows all nine cells.
		default:
			holder.t1.setLayoutParams(onn);
			holder.t2.setLayoutParams(onn);
			holder.t3.setLayoutParams(onn);
            holder.t4.setLayoutParams(onn);
            holder.t5.setLayoutParams(onn);
			holder.t6.setLayoutParams(onn);
			holder.t7.setLayoutParams(onn);
			holder.t8.setLayoutParams(onn);
			holder.t9.setLayoutParams(onn);
			break;
		}

        // Status codes 1, 0 and 9 pick the cell colour; 99 blanks the cell
        int status1 = TTList.get(position).geta();
        // Code 1 gives green, 0 red, 9 grey-blue and 99 a blank white cell. Any other code changes
        // neither text nor background here.
        if(status1==1)
        {
            holder.t1.setBackgroundColor(Color.parseColor("#4CAF50"));
            holder.t1.setText(p1);
        }

        else if(status1==0)
        {
            holder.t1.setText(p1);
            holder.t1.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status1==9)
        {
            holder.t1.setText(p1);
            holder.t1.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status1==99)
        {
            // Clears the period text set earlier, so this cell appears empty on a white
            // background.
            holder.t1.setText("");
            holder.t1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // The status getters map to cells in order: getb to t2, getc to t3, and so on through geti
        // to t9. Each block below repeats the same four-code mapping.
        int status2 = TTList.get(position).getb();
        if(status2==1)
        {
            holder.t2.setText(p2);
            holder.t2.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status2==0)
        {
            holder.t2.setText(p2);
            holder.t2.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status2==9)
        {
            holder.t2.setText(p2);
            holder.t2.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status2==99)
        {
            holder.t2.setText("");
            holder.t2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        int status3 = TTList.get(position).getc();
        if(status3==1)
        {
            holder.t3.setText(p3);
            holder.t3.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status3==0)
        {
            holder.t3.setText(p3);
            holder.t3.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status3==9)
        {
            holder.t3.setText(p3);
            holder.t3.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status3==99)
        {
            holder.t3.setText("");
            holder.t3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        int status4 = TTList.get(position).getd();
        if(status4==1)
        {
            holder.t4.setText(p4);
            holder.t4.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status4==0)
        {
            holder.t4.setText(p4);
            holder.t4.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status4==9)
        {
            holder.t4.setText(p4);
            holder.t4.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status4==99)
        {
            holder.t4.setText("");
            holder.t4.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Same mapping for the fifth cell, using gete.
        int status5 = TTList.get(position).gete();
        if(status5==1)
        {
            holder.t5.setText(p5);
            holder.t5.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status5==0)
        {
            holder.t5.setText(p5);
            holder.t5.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status5==9)
        {
            holder.t5.setText(p5);
            holder.t5.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status5==99)
        {
            holder.t5.setText("");
            holder.t5.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        int status6 = TTList.get(position).getf();
        if(status6==1)
        {
            holder.t6.setText(p6);
            holder.t6.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status6==0)
        {
            holder.t6.setText(p6);
            holder.t6.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status6==9)
        {
            holder.t6.setText(p6);
            holder.t6.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status6==99)
        {
            holder.t6.setText("");
            holder.t6.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Same mapping for the seventh cell. It runs even when MaxPos collapses this cell, so the
        // colour is already set if the cell is later shown.
        int status7 = TTList.get(position).getg();
        if(status7==1)
        {
            holder.t7.setText(p7);
            holder.t7.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status7==0)
        {
            holder.t7.setText(p7);
            holder.t7.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status7==9)
        {
            holder.t7.setText(p7);
            holder.t7.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status7==99)
        {
            holder.t7.setText("");
            holder.t7.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        int status8 = TTList.get(position).geth();
        if(status8==1)
        {
            holder.t8.setText(p8);
            holder.t8.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status8==0)
        {
            holder.t8.setText(p8);
            holder.t8.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status8==9)
        {
            holder.t8.setText(p8);
            holder.t8.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status8==99)
        {
            holder.t8.setText("");
            holder.t8.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Same mapping for the last cell, using geti.
        int status9 = TTList.get(position).geti();
        if(status9==1)
        {
            holder.t9.setText(p9);
            holder.t9.setBackgroundColor(Color.parseColor("#4CAF50"));
        }

        else if(status9==0)
        {
            holder.t9.setText(p9);
            holder.t9.setBackgroundColor(Color.parseColor("#F44336"));
        }

        else if(status9==9)
        {
            holder.t9.setText(p9);
            holder.t9.setBackgroundColor(Color.parseColor("#607D8B"));
        }

        else if(status9==99)
        {
            holder.t9.setText("");
            holder.t9.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

		// A new listener is attached on every bind and replaces the one left on a recycled button.
		// The final position captured here is this bind's position, so the click reads the row
		// currently shown.
		holder.update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, Attendance_Update_Main.class);
                // "index" carries getDate() while "date" carries getcurrent_date(), which is the
                // same value shown in the date cell. Attendance_Update_Main reads these extras by
                // these keys.
                intent.putExtra("index", TTList.get(position).getDate());
                intent.putExtra("day", TTList.get(position).getDay());
                intent.putExtra("date", TTList.get(position).getcurrent_date());
				// Starts the update screen from the hosting activity, so no extra task flags are
				// needed.
				activity.startActivity(intent);
			}
		});

		return convertView;
	}
}
