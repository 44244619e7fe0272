/*
 * Binds a JSON array of time-table rows to list rows built from the syllabus_item layout, and
 * keeps each row's child views in a holder stored in the view's tag for reuse. Each row shows the
 * entry's "title" with the fixed subtitle "Time-Table", and its "link" is put in a TextView where
 * TimeTable's click handler reads it back. The icon follows the online flag fixed at construction.
 * The touch circle is sized from TimeTable.full_sw, which TimeTable.onCreate sets before any list
 * loads.
 */
package in.evnerex.engineeringbuddy.timetable;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeTable_ListViewAdapter extends BaseAdapter
{
    private JSONArray array;
    private Activity activity;
    private LayoutInflater inflater = null;
    /**
     * Has no setter; TimeTable builds a new adapter whenever it switches between online and
     * download icons.
     */
    private boolean isonline = false;

    public TimeTable_ListViewAdapter(JSONArray jsonArray, Activity a, boolean isonline)
    {
        array = jsonArray;
        activity = a;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isonline = isonline;
    }

    public int getCount()
    {
        // The array must not be null, since the count is read from it directly.
        return array.length();
    }

    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int holder, View v, ViewGroup parent)
    {
        ListCell cell;
        // The holder argument is the row position, used as the index into the array.
        int location = holder;
        // Child views are looked up only for a freshly inflated row; recycled rows reuse the
        // ListCell from their tag.
        if (v == null)
        {
            v = inflater.inflate(R.layout.syllabus_item, parent, false);
            cell = new ListCell();
            cell.touch = (TextView) v.findViewById(R.id.errorcircle_in_list_item);
            cell.name = (TextView) v.findViewById(R.id.name);
            cell.sub = (TextView) v.findViewById(R.id.sub_name);
            cell.link = (TextView) v.findViewById(R.id.link);
            cell.pdf_img = (ImageView) v.findViewById(R.id.pdf_img);
            v.setTag(cell);
        }
        else
        {
            cell = (ListCell) v.getTag();
        }
        if (isonline)
            cell.pdf_img.setImageResource(R.drawable.pdf_online);
        else
            cell.pdf_img.setImageResource(R.drawable.pdf);

        // For example, a full_sw of 720 gives a 72-by-72 circle, which TimeTable then scales and
        // moves on a tap.
        cell.touch.setWidth(TimeTable.full_sw/10);
        cell.touch.setHeight(TimeTable.full_sw/10);

        try
        {
            // A missing key or a non-object entry throws JSONException, which is only logged, so a
            // recycled row keeps its previous text.
            JSONObject row = array.getJSONObject(location);

            cell.link.setText(row.getString("link"));
            cell.name.setText(row.getString("title"));
            cell.sub.setText("Time-Table");

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return v;

    }

    /**
     * View holder for one row, stored in the row view's tag.
     */
    private class ListCell
    {
        private TextView name, sub, link, touch;
        private ImageView pdf_img;
    }

}
