/*
 * Renders a chat thread held as a JSONArray whose objects carry "t" (sender type), "m" (message)
 * and "dt" (date) strings. Rows run in reverse array order, so the last element is at the top. A
 * "t" equal to "u", ignoring case, gives a right-aligned orange bubble with no name or picture;
 * any other value gives a left-aligned bubble with name and default picture. Both layout params
 * are built once in the constructor and shared by every row.
 */
package in.evnerex.engineeringbuddy.ebXchange.chat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.R;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("deprecation")
public class ChatWithEBListViewAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity activity;
	private JSONArray array;
	/**
	 * Params for the user's own messages: right-aligned, with a 56dp left margin and 4dp on the
	 * other sides, converted by density; at density 2 that is 112px left and 8px elsewhere.
	 */
	private RelativeLayout.LayoutParams myChatLayout;
	/**
	 * Mirror of myChatLayout for the other side: left-aligned, with the 56dp margin on the right.
	 */
	private RelativeLayout.LayoutParams ChatLayout;

	public ChatWithEBListViewAdapter(JSONArray array, Activity activity)
	{
		this.array = array;
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myChatLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		myChatLayout.setMargins((int)(56*activity.getResources().getDisplayMetrics().density), (int)(4*activity.getResources().getDisplayMetrics().density), (int)(4*activity.getResources().getDisplayMetrics().density), (int)(4*activity.getResources().getDisplayMetrics().density));
		myChatLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ChatLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ChatLayout.setMargins((int)(4*activity.getResources().getDisplayMetrics().density), (int)(4*activity.getResources().getDisplayMetrics().density), (int)(56*activity.getResources().getDisplayMetrics().density), (int)(4*activity.getResources().getDisplayMetrics().density));
		ChatLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	}

	@Override
	public int getCount() 
	{
		return array.length();
	}

	/**
	 * Swaps in the whole new array and redraws; ChatWithEB calls this on every poll after the
	 * first.
	 */
	public void setListData(JSONArray array)
	{
		this.array = array;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position itself, not the JSON object.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	private class ListCell
	{
		TextView name;
		TextView comment;
		TextView date;
		ViewGroup chatViewGroup;
		NetworkImageView profilePic;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{

		ListCell cell;

		// Subviews are looked up once per inflated row and kept in its tag, so recycled rows skip
		// findViewById.
		if(view==null)
		{
			view = inflater.inflate(R.layout.ebxchatitem, parent, false);
			cell=new ListCell();

			cell.name = (TextView) view.findViewById(R.id.name);
			cell.comment = (TextView) view.findViewById(R.id.comment);
			cell.date = (TextView) view.findViewById(R.id.date);
			cell.chatViewGroup = (ViewGroup) view.findViewById(R.id.chat_vg);
			cell.profilePic = (NetworkImageView) view.findViewById(R.id.profilePic);

			view.setTag(cell);
		}

		else
			cell=(ListCell)view.getTag();

		try {
			// Index from the end: with 5 messages, position 0 shows element 4 and position 4 shows
			// element 0. Both branches reset visibility, background and params, so nothing carries
			// over from a recycled row.
			if (array.getJSONObject(array.length()-position-1).getString("t").equalsIgnoreCase("u")) {
				cell.name.setVisibility(View.GONE);
				cell.profilePic.setVisibility(View.GONE);
				cell.chatViewGroup.setBackgroundResource(R.drawable.card_bg_orange);
				cell.chatViewGroup.setLayoutParams(myChatLayout);
			} else {
				cell.profilePic.setDefaultImageResId(R.drawable.ic_launcher);
				cell.name.setVisibility(View.VISIBLE);
				cell.profilePic.setVisibility(View.VISIBLE);
				cell.chatViewGroup.setBackgroundResource(R.drawable.card_bg_discussion);
				cell.chatViewGroup.setLayoutParams(ChatLayout);
				cell.name.setText("Engineering Buddy");
			}
			cell.comment.setText(array.getJSONObject(array.length()-position-1).getString("m"));
			cell.date.setText(array.getJSONObject(array.length()-position-1).getString("dt"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return view;
	}
}
