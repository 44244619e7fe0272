/*
 * Fills the sliding menu panel of the Home activity from a JSON array. Each row shows its object's
 * "t" string and the icon at the same index in drawableFiles. A click runs the action chosen by
 * that same index. Index 0 calls the activity's fragment container, index 6 opens a web page, and
 * every other index opens an activity only when Util.isRegistered approves.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.chat.ChatWithEB;
import in.evnerex.engineeringbuddy.ebXchange.chat.SellingBuyingChats;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.Util;
import in.evnerex.engineeringbuddy.webview.WebViewPass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeSlidingPanelAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private JSONArray array;
	private Home mActivity;
	
	/**
	 * Icons are matched to rows by position, so entry i is drawn on row i of the JSON array;
	 * reordering the menu means reordering this table in step.
	 */
	private int[] drawableFiles = { R.drawable.ic_add_circle_grey600_48dp, R.drawable.ic_view_carousel_grey600_24dp, 
			R.drawable.ic_flag_grey600_24dp, R.drawable.ic_chat_grey600_24dp, R.drawable.ic_add_shopping_cart_grey600_24dp, 
			R.drawable.chat_eb_gray, R.drawable.rupee_gray};
	

	/**
	 * Each new adapter holds its own inflater.
	 */
	HomeSlidingPanelAdapter(JSONArray array, Home mActivity) {
		this.array = array;
		this.mActivity = mActivity;
		inflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return array.length();
	}

	/**
	 * Returns the position itself, not the JSON object stored at it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ListCell ci;
		// Only a freshly inflated row looks up its child views; a recycled row reuses the ListCell
		// kept in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ebxhomespitem, parent, false);
			ci = new ListCell();
			ci.title = (TextView) convertView.findViewById(R.id.textView1);
			ci.iconView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(ci);
		} else {
			ci = (ListCell) convertView.getTag();
		}

		try {
			JSONObject o = array.getJSONObject(pos);
			ci.title.setText(o.getString("t"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The listener is replaced on every bind because a recycled view would otherwise keep the
		// action of the row it showed earlier.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				switch (pos) {
				case 0:
					mActivity.fragmentContainer.showSellingOptions();
					break;
				case 1:
					if (Util.isRegistered(mActivity)) {
						mActivity.startActivity(new Intent(mActivity, MyAdsHome.class));
					}
					break;
				case 2:
					if (Util.isRegistered(mActivity)) {
						// Indexes 2 and 3 open the same chats screen and differ only in the "page"
						// extra: 0 here, 1 for index 3.
						Intent n = new Intent(new Intent(mActivity, SellingBuyingChats.class));
						n.putExtra("page", 0);
						mActivity.startActivity(n);
					}
					break;

				case 3:
					if (Util.isRegistered(mActivity)) {
						Intent n = new Intent(new Intent(mActivity, SellingBuyingChats.class));
						n.putExtra("page", 1);
						mActivity.startActivity(n);
					}
					break;

				case 4:
					if (Util.isRegistered(mActivity)) {
						mActivity.startActivity(new Intent(mActivity, MyOrdersHome.class));
					}
					break;
				case 5:
					if (Util.isRegistered(mActivity)) {
						mActivity.startActivity(new Intent(mActivity, ChatWithEB.class));
					}
					break;
				case 6:
					// Unlike the registration-gated entries, this page opens for every user.
					Intent n = new Intent(mActivity, WebViewPass.class);
					n.putExtra("title", "Sell With Us");
					n.putExtra("color", 0xFF3F51B5);
					n.putExtra("url", KEY.BASE_URL + "ebjson/eb-php/Ads/index.php");
					mActivity.startActivity(n);
					break;
				}
			}
		});

		ci.iconView.setImageResource(drawableFiles[pos]);
		return convertView;
	}

	private class ListCell {
		private TextView title;
		private ImageView iconView;
	}

}
