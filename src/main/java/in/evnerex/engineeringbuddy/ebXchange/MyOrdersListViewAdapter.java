/*
 * Turns the list of ProductStructure orders into rows showing title, status, year and stream or
 * details, price, date, subject and a network image. Tapping a row opens ProductDetailsHome with
 * that order's fields as extras and records its ID in the static ID field. Each row's received
 * button asks for confirmation and then calls delivered. delivered removes the row at once, posts
 * the order id to ad-received.php, and puts the row back if the server answers with a leading 0 or
 * the request fails. The array field is public and is read directly by MyOrdersHome.onNewIntent.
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

public class MyOrdersListViewAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Shares the list instance passed in by the caller, so a change made here or in the caller's
     * list shows in both.
     */
    public ArrayList<ProductStructure> array;
    private LayoutInflater inflater=null;
    /**
     * Holds the ID of the last row tapped; it is static, so it is shared across all adapter
     * instances.
     */
    public static String ID = "0";
    private ImageLoader imageLoader= AppController.getInstance().getImageLoader();



    /**
     * The inflater is taken from the activity once and reused for every new row.
     */
    public MyOrdersListViewAdapter(ArrayList<ProductStructure> a, Activity act) {
        array=a;
        activity = act;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return array.size();
    }

    /**
     * Returns the position itself, not the ProductStructure; row data is read from array directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Reuses a recycled row and its ListCell holder when one is passed in, otherwise inflates and
     * tags a new one. Every bind rewrites all fields and listeners, so a recycled row shows
     * nothing from its previous position and its listeners capture the current pos.
     */
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View vi=convertView;
        final ListCell holder;
        if(convertView==null) {
            vi = inflater.inflate(R.layout.ebxmyorderslistitem, parent, false);
            holder = new ListCell();
            holder.title = ((TextView)vi.findViewById(R.id.title));
            holder.status = ((TextView)vi.findViewById(R.id.status));
            holder.yearstream = ((TextView)vi.findViewById(R.id.yearstream));
            holder.price = ((TextView)vi.findViewById(R.id.price));
            holder.date = ((TextView)vi.findViewById(R.id.date));
            holder.subject = ((TextView)vi.findViewById(R.id.subject));
            holder.pic = ((NetworkImageView)vi.findViewById(R.id.pic));
            holder.received=(ImageButton)vi.findViewById(R.id.received);
            vi.setTag(holder);
        }
        else{
            holder=(ListCell)vi.getTag();
        }
        holder.title.setText(array.get(pos).getTitle());
        holder.status.setText(array.get(pos).getStatusQty());
        // The type match ignores case. Books, Notes and Projects show year and stream, while any
        // other type shows its details text and the instruments default image.
        if(array.get(pos).getType().equalsIgnoreCase("Books")){
            holder.pic.setDefaultImageResId(R.drawable.books_def);
            holder.yearstream.setText(array.get(pos).getYear() + " - " + array.get(pos).getStream());
        }
        else if(array.get(pos).getType().equalsIgnoreCase("Notes")){
            holder.pic.setDefaultImageResId(R.drawable.notes_def);
            holder.yearstream.setText(array.get(pos).getYear() + " - " + array.get(pos).getStream());
        }
        else if(array.get(pos).getType().equalsIgnoreCase("Projects")){
            holder.pic.setDefaultImageResId(R.drawable.projects_def);
            holder.yearstream.setText(array.get(pos).getYear() + " - " + array.get(pos).getStream());
        }
        else{
            holder.pic.setDefaultImageResId(R.drawable.instruments_def);
            holder.yearstream.setText(array.get(pos).getDetails());
        }
        holder.price.setText(array.get(pos).getPrice());
        holder.date.setText(array.get(pos).getDate());
        holder.subject.setText(array.get(pos).getSubject());
        try{
            // Exceptions from loading the image are printed and swallowed so the row still binds,
            // and the default image set above remains.
            holder.pic.setImageUrl(array.get(pos).getImage(),imageLoader);
        }
        catch (Exception e){e.printStackTrace();}
        holder.received.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Please Confirm");
                builder.setMessage("Did you receive the item/s successfully?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog runs delivered only on Yes; No or cancelling leaves the row
                        // untouched.
                        delivered(pos, KEY.BASE_URL + "ebXchange/ad-received.php");
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                });
                builder.show();

            }
        });
        vi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ID = array.get(pos).getID();
                Intent intent = new Intent(activity,ProductDetailsHome.class);
                intent.putExtra("title",array.get(pos).getTitle());
                intent.putExtra("image",array.get(pos).getImage());
                intent.putExtra("details",array.get(pos).getDetails());
                intent.putExtra("subject",array.get(pos).getSubject());
                intent.putExtra("year-stream",array.get(pos).getYear() + " - " + array.get(pos).getStream());
                intent.putExtra("uname",array.get(pos).getUserName());
                intent.putExtra("city",array.get(pos).getCity());
                intent.putExtra("type",array.get(pos).getType());
                intent.putExtra("time",array.get(pos).getDate());
                intent.putExtra("upic",array.get(pos).getUpic());
                intent.putExtra("status",array.get(pos).getStatus());
                intent.putExtra("adid",array.get(pos).getID());
                intent.putExtra("userid",array.get(pos).getUserID());
                intent.putExtra("price",array.get(pos).getPrice());
                intent.putExtra("email",array.get(pos).getEmail());
                intent.putExtra("isfromMyOrders",true);
                // Only digits are kept from the status text, e.g. "updated Quantity\n3" gives "3";
                // text with no digits gives an empty string.
                intent.putExtra("qty",array.get(pos).getStatusQty().replaceAll("[^0-9]", ""));
                activity.startActivity(intent);

            }
        });
        return vi;
    }

    /**
     * The row is removed from the list before the request so it disappears immediately;
     * tempProductStructure and tempInt keep what is needed to put it back.
     */
    private void delivered(final int pos, String URL){
        final String ID=array.get(pos).getID();
        final ProductStructure tempProductStructure=array.get(pos);
        final int tempInt=pos;
        array.remove(pos);
        notifyDataSetChanged();
        Log.e("ID", ID);

        StringRequest postRequest = new StringRequest(Request.Method.POST,URL,
                new Response.Listener<String>() {
                    public void onResponse(String responsee) {
                        Log.e("resp",responsee);
                        // An empty reply is treated as a failure with the message Try Again, which
                        // also keeps substring(0, 1) from throwing.
                        if (responsee.isEmpty()) responsee = "0Try Again";

                        // The first character is a status flag and the rest is the toast message:
                        // a leading 0 restores the row, and anything else keeps it removed.
                        if (responsee.substring(0, 1).equalsIgnoreCase("0")) {
                            // The list may have shrunk in the meantime, so the index is clamped: a
                            // row taken from position 5 of a list that now holds 3 goes back at 3,
                            // the end.
                            array.add(Math.min(tempInt, array.size()),tempProductStructure);
                            notifyDataSetChanged();
                            Toast.makeText(activity, responsee.substring(1), Toast.LENGTH_SHORT).show();
                        }
                        else Toast.makeText(activity, responsee.substring(1), Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
                        array.add(Math.min(tempInt, array.size()),tempProductStructure);
                        notifyDataSetChanged();
                    }
                }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();
                // Uses the local ID captured before removal, not the static field.
                params.put("id", ID);
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(8000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Caches the row's child views on its tag so recycled rows skip findViewById.
     */
    private class ListCell{
        private NetworkImageView pic;
        private TextView title;
        private TextView status;
        private TextView yearstream;
        private TextView price;
        private TextView date;
        private TextView subject;
        private ImageButton received;
    }

    /**
     * Replaces the list reference and redraws; the adapter then shares the new list with the
     * caller.
     */
    public void setListData(ArrayList<ProductStructure> newArray){
        array=newArray;
        this.notifyDataSetChanged();
    }

    /**
     * Clears the shared list in place, so the caller's list is emptied too.
     */
    public void clearAllListData(){
        array.clear();
        notifyDataSetChanged();
    }

}
