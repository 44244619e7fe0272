/*
 * Adapts a JSONArray of book records to a ListView. Each row is inflated from book_lv_item the
 * first time it is needed, and its three TextViews are cached in a ListCell stored as the view
 * tag. Every getView call refills them from the JSON object at that position. The adapter reads
 * the array it was given directly, so its count follows that array's current length.
 */
package in.evnerex.engineeringbuddy.books;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewAdapter_Books extends BaseAdapter {

    private JSONArray array;
    private Activity activity;
    private LayoutInflater inflater = null;

    public ListViewAdapter_Books(JSONArray array, Activity activity) {
        super();
        this.array = array;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the JSON object, so a caller that needs the record must
        // read the array.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ListCell {
        private TextView name, author_name, type;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ListCell cell;
        // Recycled rows arrive with a ListCell tag already set, so only new rows pay for inflation
        // and findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.book_lv_item, parent, false);
            cell = new ListCell();
            cell.name = (TextView) view.findViewById(R.id.name);
            cell.author_name = (TextView) view.findViewById(R.id.author_name);
            cell.type = (TextView) view.findViewById(R.id.type);
            view.setTag(cell);
        } else {
            cell = (ListCell) view.getTag();
        }

        // A missing key makes getString throw, which is only logged. Fields set before the failure
        // keep the new text, and the rest keep whatever the recycled row last showed.
        try {

            JSONObject jsonObject = array.getJSONObject(position);

            cell.type.setText(jsonObject.getString("type"));
            // Newlines are removed rather than replaced, so "Data\nStructures" shows as
            // "DataStructures".
            cell.name.setText(jsonObject.getString("bookname").replace("\n", ""));
            cell.author_name.setText(jsonObject.getString("author"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }
}
