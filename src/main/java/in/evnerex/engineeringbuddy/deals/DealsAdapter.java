/*
 * Binds a JSON array of deal objects to list rows. Each row shows a title, an HTML-rendered
 * description and reward, and a network-loaded image. getView reuses row views through a holder
 * kept in the view's tag and reads the object at the row's position. It also attaches a click
 * handler that opens the object's link in an external viewer. setListData swaps the array and asks
 * the list to redraw.
 */
package in.evnerex.engineeringbuddy.deals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealsAdapter extends BaseAdapter {


    /**
     * Obtained from the activity in the constructor and used to inflate each new row.
     */
    private LayoutInflater inflater = null;
    /**
     * Taken from the application singleton once, when the adapter is created, so every row loads
     * images through the same loader instance.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context context;
    String[] imageId;
    /**
     * Each element is read as a JSONObject with string fields title, desc, reward, img and link;
     * the row count is the array's length.
     */
    public JSONArray array;

    private Activity activity;

    public DealsAdapter(JSONArray array, Activity a) {
        this.array = array;
        activity = a;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return array.length();
    }

    /**
     * Returns the position itself, not the JSON object; code that needs the data reads array
     * directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListCell cell;

        // A new row is inflated and its child views are looked up once; recycled rows reuse the
        // holder stored in the tag, so findViewById is not repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dealsitem, parent, false);
            cell = new ListCell();

            cell.title = (TextView) convertView
                    .findViewById(R.id.title);
            cell.logo = (NetworkImageView) convertView
                    .findViewById(R.id.img);
            cell.description = (TextView) convertView
                    .findViewById(R.id.details);
            cell.reward= (TextView) convertView
                    .findViewById(R.id.reward);

            convertView.setTag(cell);
        } else {
            cell = (ListCell) convertView.getTag();
        }


        try {
            final JSONObject jo = array.getJSONObject(position);
            cell.title.setText(jo.getString("title"));
            // Html.fromHtml turns markup in the text into styled spans, so tags such as bold show
            // as formatting rather than literal text.
            cell.description.setText(Html.fromHtml(jo.getString("desc")));
            cell.reward.setText(Html.fromHtml(jo.getString("reward")));
            cell.logo.setImageUrl(jo.getString("img"), imageLoader);

            // The listener is replaced on every bind and captures jo, so a recycled row opens the
            // link of the deal it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url =null;
                    try {
                        url = jo.getString("link");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only values starting with http, which includes https, are opened; a missing
                    // link leaves url null and the tap does nothing.
                    if(url!=null && url.startsWith("http")){
                        try{
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            // A failure to start a viewer, such as no app handling the URI, is
                            // caught and logged rather than thrown.
                            activity.startActivity(i);
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.d("eblog","url error");
                        }
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public void setListData(JSONArray array) {
        // The redraw is requested right after the swap, so the visible rows rebind from the new
        // array.
        this.array = array;
        notifyDataSetChanged();
    }

    // Class for Single row of list item in ListView
    private class ListCell {

        private TextView title;
        private TextView description;
        private TextView reward;
        private NetworkImageView logo;
    }
}
