/*
 * Binds a JSON array of test-paper rows to list rows built from the syllabus_item layout, and
 * keeps each row's child views in a holder stored in the view's tag so recycled rows skip the
 * lookups. For each position it reads the row's "link" and "msg" strings, shows the message
 * upper-cased, and takes the subtitle from TestPapersActivity.sub_name. The icon follows the
 * online flag fixed at construction. The touch circle is sized from the static
 * TestPapersActivity.full_width, so that value must be set before the list first draws.
 */
package in.evnerex.engineeringbuddy.testpapers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewAdapter_TestPapers extends BaseAdapter
{
    private JSONArray array;
    private Activity activity;
    /**
     * Each adapter holds its own inflater, taken from the activity passed to it.
     */
    private LayoutInflater inflater = null;
    /**
     * Has no setter, so switching between online and download icons needs a new adapter instance.
     */
    private boolean isonline = false;

    public ListViewAdapter_TestPapers(JSONArray jsonArray, Activity a, boolean isonline)
    {
        array = jsonArray;
        activity = a;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isonline = isonline;
    }

    public int getCount()
    {
        // The row count comes straight from the array, so the array given to the constructor must
        // not be null.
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
        // Child views are looked up only when the list offers no recycled view; otherwise the
        // ListCell saved in the tag is reused.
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
        // The size is set on every bind, giving a square a tenth of the width: for example, a
        // width of 1080 gives 108 by 108.
        cell.touch.setWidth(TestPapersActivity.full_width / 10);
        cell.touch.setHeight(TestPapersActivity.full_width / 10);
        if (isonline)
            cell.pdf_img.setImageResource(R.drawable.pdf_online);
        else
            cell.pdf_img.setImageResource(R.drawable.pdf);

        try
        {
            // A missing key or a non-object entry throws JSONException, which is only logged, so
            // the row keeps whatever text its recycled views held.
            JSONObject row = array.getJSONObject(location);
            cell.link.setText(row.getString("link"));
            // Locale.ENGLISH keeps the upper-casing the same whatever the device locale is.
            cell.name.setText(row.getString("msg").toUpperCase(Locale.ENGLISH));
            cell.sub.setText(TestPapersActivity.sub_name);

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
