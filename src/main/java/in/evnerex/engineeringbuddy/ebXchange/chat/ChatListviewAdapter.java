/*
 * Renders a chat as list rows from a JSONArray of objects carrying "t" (sender type), "m" (text)
 * and "dt" (date). ChatHome creates it with the viewer's TYPE and the contact's name and image,
 * then swaps in new arrays through setListData or a placeholder through clearListData. getView
 * reads the rows in reverse array order and styles each one by comparing "t" with "n" and with
 * TYPE. Each style uses one of three LayoutParams built once in the constructor.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ChatListviewAdapter extends BaseAdapter {

	private JSONArray array;
	private String TYPE, contactName, contactImage;
	private Activity activity;
	private LayoutInflater inflater = null;
	/**
	 * The app-wide loader that NetworkImageView uses to fetch the contact's picture.
	 */
	private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * These three params are created once and reused for every row of their kind.
	 */
	private RelativeLayout.LayoutParams myChatLayout;
	private RelativeLayout.LayoutParams ChatLayout;
	private RelativeLayout.LayoutParams serverLayout;


	public ChatListviewAdapter(String TYPE,
							   String contactName, String contactImage, JSONArray array,
							   Activity activity) {
		this.array = array;
		this.TYPE = TYPE;
		this.activity = activity;
		this.contactName = contactName;
		this.contactImage = contactImage;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myChatLayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are dp converted to pixels, so at density 2.0, 56 dp becomes 112 px and 4 dp
		// becomes 8 px. The wide left margin keeps the viewer's own messages, which align right,
		// away from the left edge.
		myChatLayout.setMargins((int) (56 * activity.getResources().getDisplayMetrics().density)
				, (int) (4 * activity.getResources().getDisplayMetrics().density),
				(int) (4 * activity.getResources().getDisplayMetrics().density),
				(int) (4 * activity.getResources().getDisplayMetrics().density));
		myChatLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		ChatLayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ChatLayout.setMargins((int) (4 * activity.getResources().getDisplayMetrics().density)
				, (int) (4 * activity.getResources().getDisplayMetrics().density),
				(int) (56 * activity.getResources().getDisplayMetrics().density),
				(int) (4 * activity.getResources().getDisplayMetrics().density));
		ChatLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// System rows fill the width and are centered, with the same margins as contact rows.
		serverLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		serverLayout.setMargins((int) (4 * activity.getResources().getDisplayMetrics().density)
				, (int) (4 * activity.getResources().getDisplayMetrics().density),
				(int) (56 * activity.getResources().getDisplayMetrics().density),
				(int) (4 * activity.getResources().getDisplayMetrics().density));
		serverLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

	}

	@Override
	public int getCount() {
		return array.length();
	}

	/**
	 * Replaces the whole array on each poll and redraws, without merging with the old rows.
	 */
	public void setListData(JSONArray array) {
		this.array = array;
		notifyDataSetChanged();
	}

	/**
	 * Shows a single system row reading "loading conversation" with an empty date while a
	 * different chat loads.
	 */
	public void clearListData() {
		try {
			array = new JSONArray("[{\"t\":\"n\",\"m\":\"loading conversation\",\"dt\":\"\"}]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the position itself, not a message object.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * View holder stored in each row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	private class ListCell {
		TextView name;
		TextView comment;
		TextView date;
		ViewGroup chatViewGroup;
		NetworkImageView profilePic;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListCell viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ebxchatitem, parent, false);
			viewHolder = new ListCell();

			viewHolder.name = (TextView) convertView
					.findViewById(R.id.name);
			viewHolder.comment = (TextView) convertView
					.findViewById(R.id.comment);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.date);
			viewHolder.chatViewGroup = (ViewGroup) convertView
					.findViewById(R.id.chat_vg);
			viewHolder.profilePic = (NetworkImageView) convertView
					.findViewById(R.id.profilePic);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ListCell) convertView.getTag();
		}

		// Items are shown newest-last: the list position is mirrored into the array
		try {
			// For 5 messages, position 0 reads index 4 and position 4 reads index 0. A type of "n"
			// marks a system row, and a type equal to TYPE marks the viewer's own message.
			if (array.getJSONObject(array.length() - position - 1).getString("t")
					.equalsIgnoreCase("n")) {
				viewHolder.name.setVisibility(View.GONE);
				viewHolder.profilePic.setVisibility(View.GONE);
				viewHolder.chatViewGroup.setBackgroundColor(0xffeeeeee);
				viewHolder.chatViewGroup.setLayoutParams(serverLayout);
			} else if (array.getJSONObject(array.length() - position - 1).getString("t")
					.equalsIgnoreCase(TYPE)) {
				// Every branch sets the name and picture visibility itself, because a recycled row
				// may still carry the previous row's state.
				viewHolder.name.setVisibility(View.GONE);
				viewHolder.profilePic.setVisibility(View.GONE);
				viewHolder.chatViewGroup
						.setBackgroundResource(R.drawable.card_bg_orange);
				viewHolder.chatViewGroup.setLayoutParams(myChatLayout);
			} else {
				// Only contact rows load a picture, taken from the single contactImage URL given
				// to the constructor.
				viewHolder.profilePic.setImageUrl(contactImage, imageLoader);
				viewHolder.name.setVisibility(View.VISIBLE);
				viewHolder.profilePic.setVisibility(View.VISIBLE);
				viewHolder.chatViewGroup
						.setBackgroundResource(R.drawable.card_bg_discussion);
				viewHolder.chatViewGroup.setLayoutParams(ChatLayout);
				viewHolder.name.setText(contactName);
			}

			viewHolder.comment.setText(array.getJSONObject(array.length() - position - 1)
					.getString("m"));

			viewHolder.date.setText(array.getJSONObject(array.length() - position - 1)
					.getString("dt"));
		} catch (JSONException e) {
			// A row with a missing key is logged and returned with whatever its view already
			// showed.
			e.printStackTrace();
		}
		return convertView;
	}

}
