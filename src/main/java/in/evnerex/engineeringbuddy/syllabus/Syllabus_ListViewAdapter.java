/*
 * Turns each object of a JSON array into a list row showing a course name, a year/semester line
 * and the link file name that Syllabus reads back on click. Rows are recycled, with a ListCell
 * holder kept in each view's tag. The online flag, fixed at construction, picks the PDF icon, so
 * Syllabus builds a new adapter to switch modes.
 */
package in.evnerex.engineeringbuddy.syllabus;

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

public class Syllabus_ListViewAdapter extends BaseAdapter {

	private JSONArray array;
	private Activity activity;
	private boolean isonline = false;
	private LayoutInflater inflater = null;

	public Syllabus_ListViewAdapter(JSONArray a, Activity act, boolean online) {
		array = a;
		activity = act;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		isonline = online;
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the JSON object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListCell cell;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.syllabus_item, parent, false);
			cell = new ListCell();

			cell.touch = (TextView) convertView.findViewById(R.id.errorcircle_in_list_item);
			cell.name = (TextView) convertView.findViewById(R.id.name);
			cell.sub = (TextView) convertView.findViewById(R.id.sub_name);
			cell.link = (TextView) convertView.findViewById(R.id.link);
			cell.pdf_img = (ImageView) convertView.findViewById(R.id.pdf_img);

			convertView.setTag(cell);
		}
		else
			cell = (ListCell) convertView.getTag();

		// Set on every bind, because a recycled row keeps the icon of its last use.
		if (isonline)
			cell.pdf_img.setImageResource(R.drawable.pdf_online);
		else
			cell.pdf_img.setImageResource(R.drawable.pdf);

		// A square one tenth of the screen width, e.g. 1080 px gives 108 px; this depends on
		// Syllabus having set full_sw first.
		cell.touch.setWidth(Syllabus.full_sw / 10);
		cell.touch.setHeight(Syllabus.full_sw / 10);

		JSONObject jsonObject = null;
		// If a key is missing, the fields after it keep what the recycled row showed before, and
		// the error is only logged.
		try {
			jsonObject = array.getJSONObject(position);
			cell.link.setText(jsonObject.getString("link"));
			cell.name.setText(jsonObject.getString("name_stream"));
			cell.sub.setText(jsonObject.getString("year_sem"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class ListCell {
		private TextView link;
		private TextView name;
		private TextView sub;
		private ImageView pdf_img;
		private TextView touch;
	}

}
