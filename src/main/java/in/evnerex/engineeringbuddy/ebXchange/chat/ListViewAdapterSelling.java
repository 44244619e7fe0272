/*
 * Lists the user's products, each row showing title, details, price, subject, a count of
 * interested buyers and a thumbnail. Tapping a row drills down in place: it shows the supplied
 * back button and gives the same ListView a ListViewAdapterBuying over that product's chat heads.
 * The adapter stores the list it is given, not a copy.
 */
package in.evnerex.engineeringbuddy.ebXchange.chat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ListViewAdapterSelling extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Activity activity;
	
	private ArrayList<ProductWithChatStructure> array;
	private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Supplied by the caller; made visible when a row opens its buyers list.
	 */
	private ImageButton backImageButton;
	/**
	 * The ListView this adapter fills; a row tap replaces its adapter.
	 */
	private ListView listView;

	public ListViewAdapterSelling(ListView listView, ImageButton backImageButton, ArrayList<ProductWithChatStructure> array, Activity activity)
	{
		this.listView = listView;
		this.backImageButton = backImageButton;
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
		private TextView yearstream;
		private TextView price;
		private TextView subject;
		private TextView adChats;
		private NetworkImageView pic;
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
			view = inflater.inflate(R.layout.ebxsellingchatitem, parent, false);
			cell=new ListCell();

			cell.title = (TextView) view.findViewById(R.id.title);
			cell.yearstream = (TextView) view.findViewById(R.id.yearstream);
			cell.price = (TextView) view.findViewById(R.id.price);
			cell.subject = (TextView) view.findViewById(R.id.subject);
			cell.adChats = (TextView) view.findViewById(R.id.adChats);
			cell.pic = (NetworkImageView) view.findViewById(R.id.pic);

			view.setTag(cell);
		}

		else
			cell=(ListCell)view.getTag();

		cell.pic.setDefaultImageResId(R.drawable.ebxupload_center);
		cell.title.setText(array.get(position).getTitle());
		
		// For "Instruments" and "Other" the free-text details are shown; for any other type it
		// shows year and stream, so year "2" and stream "X" give "2 - X".
		if (array.get(position).getType().equalsIgnoreCase("Instruments") || array.get(position).getType().equalsIgnoreCase("Other"))
			cell.yearstream.setText(array.get(position).getDetails());
		else
			cell.yearstream.setText(array.get(position).getYear()+ " - "+array.get(position).getStream());
		
		cell.price.setText(array.get(position).getPrice());
		cell.subject.setText(array.get(position).getSubject());
		
		// The singular is used only for exactly "1", so "0" reads "0 interested buyers".
		if(array.get(position).getChats().equalsIgnoreCase("1"))
			cell.adChats.setText(array.get(position).getChats()+ " interested buyer");
		else
			cell.adChats.setText(array.get(position).getChats()+ " interested buyers");
		
		// Builds the thumbnail path by inserting "thumb-" after the first slash, so "12/pic.jpg"
		// becomes "12/thumb-pic.jpg". A null name, or one with no slash (indexOf gives -1), throws
		// in substring, and the catch clears the URL and keeps the default image.
		try {
			String name = array.get(position).getImage();
			String target = name.substring(0, name.indexOf("/"));
			String thumb = target + "/thumb-" + name.substring(name.indexOf("/")+1, name.length());
			cell.pic.setImageUrl("http://www.appserver.example/ebXchange/"+thumb, imageLoader);
		} catch (Exception e) {
			cell.pic.setDefaultImageResId(R.drawable.ebxupload_center);
			cell.pic.setImageUrl(null, imageLoader);
		}
		
		// Rebound on every bind so a recycled row opens the chat heads of its current product.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backImageButton.setVisibility(View.VISIBLE);
				listView.setAdapter(new ListViewAdapterBuying(array.get(position).getChatHeadStructureList(), activity));
			}
		});
		
		return view;
	}

	public void setListData(ArrayList<ProductWithChatStructure> array)
	{
		this.array = array;
		notifyDataSetChanged();
	}

	public void clearAllListData()
	{
		// Clears the list object passed in, which the caller shares.
		this.array.clear();
		notifyDataSetChanged();
	}
}
