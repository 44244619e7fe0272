/*
 * Lists chat heads, one row per ChatHeadStructure, showing the contact name, ad title, date and
 * contact picture. Pictures load through the app-wide Volley ImageLoader. Tapping a row opens
 * ChatHome with that head's contact and ad fields as intent extras. The adapter stores the list it
 * is given, not a copy, so clearAllListData also empties the caller's list. ListViewAdapterSelling
 * creates this adapter for a tapped product's chat heads.
 */
package in.evnerex.engineeringbuddy.ebXchange.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.Circular_iv;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ListViewAdapterBuying extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity activity;
	
	private ArrayList<ChatHeadStructure> array;
	/**
	 * Shared loader taken from AppController once, when the adapter is built.
	 */
	private ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public ListViewAdapterBuying(ArrayList<ChatHeadStructure> array, Activity activity)
	{
		this.array = array;
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return array.size();
	}

	private class ListCell
	{
		private TextView title;
		private TextView adName;
		private TextView date;
		private Circular_iv pic;
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{

		ListCell cell;

		if(view==null)
		{
			view = inflater.inflate(R.layout.ebxbuyingchatitem, parent, false);
			cell=new ListCell();

			cell.title = (TextView) view.findViewById(R.id.title);
			cell.adName = (TextView) view.findViewById(R.id.adName);
			cell.date = (TextView) view.findViewById(R.id.date);
			cell.pic = (Circular_iv) view.findViewById(R.id.pic);

			view.setTag(cell);
		}

		else
			cell=(ListCell)view.getTag();

		// Reset on every bind so a recycled row shows the default picture until its own URL loads.
		cell.pic.setDefaultImageResId(R.drawable.rajat_default);
		cell.title.setText(array.get(position).getContactName());
		cell.adName.setText(array.get(position).getAdTitle());
		cell.date.setText(array.get(position).getDate());
		cell.pic.setImageUrl(array.get(position).getContactImage(), imageLoader);
		
		// Rebound on every bind so a recycled row opens the chat for the position it now shows.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ChatHome receives the extras "cid", "adid", "type", "cname", "cimage" and
				// "adtitle".
				Intent intentt = new Intent(activity, ChatHome.class);
				intentt.putExtra("cid", array.get(position).getContact());
				intentt.putExtra("adid", array.get(position).getAdid());
				intentt.putExtra("type", array.get(position).getType());
				intentt.putExtra("cname", array.get(position).getContactName());
				intentt.putExtra("cimage", array.get(position).getContactImage());
				intentt.putExtra("adtitle", array.get(position).getAdTitle());
				activity.startActivity(intentt);
			}
		});

		return view;
	}

	public void setListData(ArrayList<ChatHeadStructure> array)
	{
		this.array = array;
		notifyDataSetChanged();
	}

	/**
	 * Clears the list object passed in, which the caller shares.
	 */
	public void clearAllListData()
	{
		this.array.clear();
		notifyDataSetChanged();
	}
}
