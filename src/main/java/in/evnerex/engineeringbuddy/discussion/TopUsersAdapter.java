/*
 * Binds a JSON array of top users to list rows, each showing points, a name and a network profile
 * picture, and opens UserProfile for the tapped user. Rows are recycled through a ListCell holder
 * kept in the view tag, and each bind reads straight from the current array.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class TopUsersAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater=null;
    private JSONArray array;
    /**
     * Holds a row's views so recycled rows skip findViewById; despite its name, branch shows the
     * points text.
     */
    private class ListCell{
        private TextView branch,name;
        private NetworkImageView profilePic;
    }

    public TopUsersAdapter(JSONArray array,Activity c) {
        this.array = array;
        this.activity = c;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // One row per array entry.
        return array.length();
    }

    /**
     * Replaces the data only; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setListData(JSONArray data){array=data;}

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the JSON object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi=convertView;
        ListCell cell;

        if(convertView==null) {
            vi = inflater.inflate(R.layout.discussion_topusers_item, parent, false);

            cell = new ListCell();
            cell.branch = (TextView) vi.findViewById(R.id.points);
            cell.name = (TextView) vi.findViewById(R.id.name);
            cell.profilePic = (NetworkImageView) vi.findViewById(R.id.profilePic);
            vi.setTag(cell);

        }else{

            cell=(ListCell)vi.getTag();

        }
        try{ //set the data in items
            // Each entry needs points, name, id and pic strings, or the catch below blanks the
            // row.
            final JSONObject jsonObject = array.getJSONObject(position);
            cell.branch.setText("Points: "+jsonObject.getString("points"));
            cell.name.setText(jsonObject.getString("name"));
            final String id = jsonObject.getString("id");
            // Volley's NetworkImageView shows this default while the URL loads or when loading
            // fails.
            cell.profilePic.setDefaultImageResId(R.drawable.rajat_default);
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
            cell.profilePic.setImageUrl(jsonObject.getString("pic"),imageLoader);
            // id is captured on each bind, so a recycled row's listener opens the user it
            // currently shows.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity,UserProfile.class);
                    i.putExtra("profileID",id);
                    activity.startActivity(i);
                }
            });
        }catch (JSONException  e){
            // Clears the recycled row so a malformed entry does not keep the previous user's text,
            // picture or profile link.
            e.printStackTrace();
            cell.branch.setText("");
            cell.name.setText("");
            cell.profilePic.setImageUrl(null, AppController.getInstance().getImageLoader());
            vi.setOnClickListener(null);
        }
        return vi;
    }
}
