/*
 * Adapts a list of colleges to rows of the college_compare_item layout, showing each college's
 * place and name, and narrows that list by a name search. The constructor keeps the caller's list
 * as the live data and copies it once into a second list that serves as the unfiltered source.
 * filter clears the live list and refills it from that copy, so the caller's own list object
 * changes with every search.
 */
package in.evnerex.engineeringbuddy.findcollege;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// This adapter is used to display a custom listview in this view : layout/college_compare_item

public class ListViewAdapter_CollegeCompare extends BaseAdapter {


    // Declare Variables

    Context mContext;
    LayoutInflater inflater;
    /**
     * Live list the rows read from; it is the same object the caller passed in, so filtering
     * changes the caller's list as well.
     */
    private List<FindCollege_Container> CollegeList = null;
    /**
     * Snapshot taken in the constructor; filter always rebuilds from it, so items added to the
     * caller's list after construction never come back after a search.
     */
    private ArrayList<FindCollege_Container> arraylist;

    /**
     * Constructor
     *
     * @param context     context used to inflate the item layout
     * @param CollegeList List of colleges that is to be displayed
     */
    public ListViewAdapter_CollegeCompare(Context context,
                                          List<FindCollege_Container> CollegeList) {
        mContext = context;
        this.CollegeList = CollegeList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(CollegeList);
    }

    /**
     * Holds a row's two TextViews so a recycled row does not look them up again.
     */
    public class ViewHolder {
        TextView place;
        TextView colname;
    }

    @Override
    public int getCount() {
        return CollegeList.size();
    }

    @Override
    public FindCollege_Container getItem(int position) {
        return CollegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated and its views are looked up only when no recycled view is offered;
        // the holder is stored as the tag, and later binds read it back instead of calling
        // findViewById.
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.college_compare_item, parent,
                    false);
            // Locate the TextViews in college_compare_item.xml
            holder.place = (TextView) view.findViewById(R.id.college_place);
            holder.colname = (TextView) view.findViewById(R.id.college_name);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.place.setText(CollegeList.get(position).getPlace());
        holder.colname.setText(CollegeList.get(position).getColName());

        return view;
    }

    // Filters the list by college name
    public void filter(String charText) {
        // Query and names are both lowercased with the default locale, so "ENG" matches "Govt
        // Engineering College" through contains; a null query throws here before the list is
        // touched.
        charText = charText.toLowerCase(Locale.getDefault());
        CollegeList.clear();
        if (charText.length() == 0) {
            // An empty query restores the whole snapshot in its original order.
            CollegeList.addAll(arraylist);

        } else {
            for (FindCollege_Container wp : arraylist) {
                if (wp.getColName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {

                    CollegeList.add(wp);
                }
            }
        }
        // Without this the ListView keeps showing the old count and rows after the list was
        // rebuilt.
        notifyDataSetChanged();
    }

}
