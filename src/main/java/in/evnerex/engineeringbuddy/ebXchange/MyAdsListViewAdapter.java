/*
 * Lists the user's own ads as rows with text fields and a network picture, each row carrying edit,
 * delete and sold buttons. Edit opens one of two edit forms depending on the ad type, and tapping
 * the row opens the product details screen. Delete and sold each ask for confirmation and then
 * share deleteOrSoldAd. That method removes the ad from the list at once and posts its id with
 * Volley. It puts the ad back if the server reports failure or the request fails. The list field
 * is shared by all of these and can be swapped or emptied through setListData and
 * clearAllListData.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.KEY;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAdsListViewAdapter extends BaseAdapter {
	
	/**
	 * Taken from the application-wide AppController, so every row loads pictures through the same
	 * loader.
	 */
	private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Read by getView on every bind and mutated by deleteOrSoldAd, setListData and
	 * clearAllListData.
	 */
	public ArrayList<ProductStructure> array;
	/**
	 * Set once by the constructor from the adapter's activity.
	 */
	private LayoutInflater inflater = null;
	private Activity activity;


	public MyAdsListViewAdapter(ArrayList<ProductStructure> array, Activity activity) {
		this.array = array;
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return array.size();
	}

	/**
	 * Returns the position itself, not the ProductStructure at it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int pos, View convertView, ViewGroup parent) {
		ListCell cell;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// ListCell from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ebxmyadslistitem, parent, false);
			cell = new ListCell();
			cell.title = (TextView) convertView.findViewById(R.id.title);
			cell.status = (TextView) convertView.findViewById(R.id.status);
			cell.yearstream = (TextView) convertView.findViewById(R.id.yearstream);
			cell.price = (TextView) convertView.findViewById(R.id.price);
			cell.date =  (TextView) convertView.findViewById(R.id.date);
			cell.subject = (TextView) convertView.findViewById(R.id.subject);
			cell.pic = (NetworkImageView) convertView.findViewById(R.id.pic);
			cell.edit = (ImageButton) convertView.findViewById(R.id.edit);
			cell.delete = (ImageButton) convertView.findViewById(R.id.delete);
			cell.sold = (ImageButton) convertView.findViewById(R.id.sold);
			convertView.setTag(cell);
		} else {
			cell = (ListCell) convertView.getTag();
		}
		
        cell.title.setText(array.get(pos).getTitle());
        cell.status.setText(array.get(pos).getStatus());
        
        // Type, compared case-insensitively, chooses the placeholder picture and the second line.
        // For example, type "notes" shows notes_def and "year - stream". Any type other than
        // books, notes or projects shows instruments_def and the details text instead.
        if(array.get(pos).getType().equalsIgnoreCase("Books")) {
        	cell.pic.setDefaultImageResId(R.drawable.books_def);
        	cell.yearstream.setText(array.get(pos).getYear()+" - "+array.get(pos).getStream());
        } else if(array.get(pos).getType().equalsIgnoreCase("Notes")) {
        	cell.pic.setDefaultImageResId(R.drawable.notes_def);
        	cell.yearstream.setText(array.get(pos).getYear()+" - "+array.get(pos).getStream());
        } else if(array.get(pos).getType().equalsIgnoreCase("Projects")) {
        	cell.pic.setDefaultImageResId(R.drawable.projects_def);
        	cell.yearstream.setText(array.get(pos).getYear()+" - "+array.get(pos).getStream());
        } else {
        	cell.pic.setDefaultImageResId(R.drawable.instruments_def);
        	cell.yearstream.setText(array.get(pos).getDetails());
        }
        
        cell.price.setText(array.get(pos).getPrice());
        cell.date.setText(array.get(pos).getDate());
        cell.subject.setText(array.get(pos).getSubject());
        // Any exception while setting the picture URL is only logged, so the rest of the row is
        // still shown.
        try {
			cell.pic.setImageUrl(array.get(pos).getImage(), imageLoader);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        // All four listeners are rebound on each bind and capture pos, so they act on the ad
        // currently shown in this recycled row.
        cell.edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // The Instruments/Other form receives no year, stream or subject; both forms get
				 // the same URL prefix and the ad id.
				 if((array.get(pos).getType().equalsIgnoreCase("Instruments"))||(array.get(pos).getType().equalsIgnoreCase("Other"))){
	        			Intent i = new Intent(activity,EditInstrumentOther.class);
	        			i.putExtra("title",array.get(pos).getTitle());
	        			i.putExtra("details",array.get(pos).getDetails());
	        			i.putExtra("price", array.get(pos).getPrice());
	        			i.putExtra("city", array.get(pos).getCity());
	        			i.putExtra("image", array.get(pos).getImage());
	        			i.putExtra("type",array.get(pos).getType());
	        			i.putExtra("url", KEY.BASE_URL + "ebXchange/edit-ad-");
	        			i.putExtra("id", array.get(pos).getID());
	        			activity.startActivity(i);        		 	 
	        		 }  else {
	        			Intent i = new Intent(activity,EditNotInstrument.class);
	        			i.putExtra("title",array.get(pos).getTitle());
	        			i.putExtra("details",array.get(pos).getDetails());
	        			i.putExtra("price", array.get(pos).getPrice());
	        			i.putExtra("city", array.get(pos).getCity());
	        			i.putExtra("year", array.get(pos).getYear());
	        			i.putExtra("stream", array.get(pos).getStream());
	        			i.putExtra("subject", array.get(pos).getSubject());
	        			i.putExtra("image", array.get(pos).getImage());
	        			i.putExtra("type",array.get(pos).getType());
	        			i.putExtra("url", KEY.BASE_URL + "ebXchange/edit-ad-");
	        			i.putExtra("id", array.get(pos).getID());
	        			activity.startActivity(i);	        			
	        		 }
			}
		});
        
		// Deletion runs only after "Yes"; "No" or cancelling the dialog leaves the list untouched.
		cell.delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						activity);
				dialog.setTitle("Delete Confirmation");
				dialog.setMessage("Are you Sure?");
				dialog.setCancelable(true);
				dialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface di,
									int which) {
								deleteOrSoldAd(pos, KEY.BASE_URL + "ebXchange/delete-ad.php");
							}
						});
				dialog.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0,
									int which) {
							}
		
						});
				dialog.show();
			}
		});
		
		// Marking as sold follows the same confirm-then-remove path as delete, only with a
		// different endpoint.
		cell.sold.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						activity);
				dialog.setTitle("Please Confirm");
				dialog.setMessage("Was this item sold?");
				dialog.setCancelable(true);
				dialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface di,
									int which) {
								deleteOrSoldAd(pos, KEY.BASE_URL + "ebXchange/ad-sold.php");
							}
						});
				dialog.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0,
									int which) {
							}
		
						});
				dialog.show();
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// The details screen gets the full ad plus a fixed quantity of "0".
				Intent i = new Intent(activity,ProductDetailsHome.class);
		        i.putExtra("title",array.get(pos).getTitle());
		        i.putExtra("image",array.get(pos).getImage());
		        i.putExtra("details",array.get(pos).getDetails());
		        i.putExtra("subject",array.get(pos).getSubject());
		        i.putExtra("year-stream",array.get(pos).getYear()+" - "+array.get(pos).getStream());
		        i.putExtra("uname",array.get(pos).getUserName());
		        i.putExtra("city",array.get(pos).getCity());
		        i.putExtra("type",array.get(pos).getType());
		        i.putExtra("time",array.get(pos).getDate());
		        i.putExtra("upic",array.get(pos).getUpic());
		        i.putExtra("status",array.get(pos).getStatus());
		        i.putExtra("adid",array.get(pos).getID());
		        i.putExtra("userid",array.get(pos).getUserID());
		        i.putExtra("price",array.get(pos).getPrice());
		        i.putExtra("email",array.get(pos).getEmail());
		        i.putExtra("qty", "0");
		        activity.startActivity(i);
			}
		});
        		
        return convertView;
	}
	
	private class ListCell {
		private TextView title,status,date,price,subject,yearstream;
        private NetworkImageView pic;
        private ImageButton edit,delete,sold;
	}

	
	/**
	 * Removes the ad at pos from the list right away, before the server answers, then posts its id
	 * to URL. On a failure reply or a network error the ad is reinserted.
	 */
	private void deleteOrSoldAd(final int pos, final String URL) {
		// The id and the item are saved first because after remove the list no longer holds them
		// at pos.
		final String id = array.get(pos).getID();
		final ProductStructure tempProductStructure= array.get(pos);
		final int tempInt=pos;
		array.remove(pos);
		notifyDataSetChanged();
		Log.e("ID", id);
		StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String responsee) {
						Log.e("resp", responsee);
						// An empty reply is turned into "0Try Again", so it takes the failure path
						// with the toast "Try Again". This also keeps substring(0,1) from throwing
						// on an empty string.
						if (responsee.isEmpty()) responsee = "0Try Again";
						// The first character is a status flag and the rest is the message. For
						// example, "0Could not delete" puts the ad back and shows "Could not
						// delete".
						if(responsee.substring(0,1).equalsIgnoreCase("0")) {
							// This re-inserts into whatever list the field holds when the reply
							// arrives, which may differ after setListData(). The index is capped
							// at that list's size.
							array.add(Math.min(tempInt, array.size()),tempProductStructure);
							notifyDataSetChanged();
							Toast.makeText(activity, responsee.substring(1), Toast.LENGTH_SHORT).show();
						} else {
							// On success the ad stays removed and only the message after the flag
							// character is shown.
							Toast.makeText(activity, responsee.substring(1), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
						// A network error restores the ad the same way as a failure reply, at the
						// saved index capped to the current size.
						array.add(Math.min(tempInt, array.size()),tempProductStructure);
						notifyDataSetChanged();
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("id", id);
						return params;
					}
				};
		// 8000 ms timeout, at most one retry, backoff multiplier 1.0.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(8000,1,1.0f));
		AppController.getInstance().addToRequestQueue(postRequest);
	}
	
	/**
	 * The given list object itself is stored, not a copy, so later removals and clears also change
	 * the caller's list.
	 */
	public void setListData(ArrayList<ProductStructure> array) {
		this.array = array;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Empties the list object currently held, which is the one last passed to the constructor or
	 * to setListData.
	 */
	public void clearAllListData() {
		array.clear();
		this.notifyDataSetChanged();
	}

}
