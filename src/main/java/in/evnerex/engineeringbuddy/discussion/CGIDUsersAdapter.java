/*
 * Lists users from a JSON array, with each row showing a name and a network-loaded profile
 * picture. Tapping a row opens UserProfile with that user's id passed as the profileID extra. Rows
 * are reused through a holder kept in the view's tag. A row whose JSON cannot be read is blanked
 * and made unclickable.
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

public class CGIDUsersAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private JSONArray array;
    private Activity activity;

    public CGIDUsersAdapter(JSONArray array, Activity a) {
        this.array = array;
        activity = a;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return array.length();
    }

    /**
     * Only swaps the data; the caller must call notifyDataSetChanged for visible rows to show it.
     */
    public void setListData(JSONArray data) {
        this.array = data;
    }

    /**
     * Returns the position rather than the user object.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ListCell cell;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.discussion_topusers_item, parent, false);
            cell = new ListCell();
            // The points view is stored as branch and is hidden for every row further down.
            cell.branch = (TextView) convertView.findViewById(R.id.points);
            cell.name = (TextView) convertView.findViewById(R.id.name);
            cell.profilePic = (NetworkImageView) convertView.findViewById(R.id.profilePic);
            convertView.setTag(cell);
        } else {
            cell = (ListCell) convertView.getTag();
        }

        // Applied on every bind, new or recycled, so the view stays hidden whatever the layout
        // declares.
        cell.branch.setVisibility(View.GONE);

        try {
            JSONObject jsonObject = array.getJSONObject(position);
            cell.name.setText(jsonObject.getString("name"));

            // Captured as final so the click listener opens this row's user even after the row has
            // been recycled and rebound.
            final String id = jsonObject.getString("id");
            // The default drawable appears while the picture loads or when the URL yields no
            // image.
            cell.profilePic.setDefaultImageResId(R.drawable.rajat_default);
            ImageLoader imageLoader =  AppController.getInstance().getImageLoader();
            cell.profilePic.setImageUrl(jsonObject.getString("image"), imageLoader);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserProfile.class);
                    intent.putExtra("profileID", id);
                    activity.startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing the name, picture and listener keeps a recycled row from showing, or
            // opening, the previous user after a failed read.
            cell.name.setText("");
            cell.profilePic.setImageUrl(null, AppController.getInstance().getImageLoader());
            convertView.setOnClickListener(null);
        }

        return convertView;
    }

    // Class for Single row of list item in ListView
    private class ListCell {

        private NetworkImageView profilePic;
        private TextView name, branch;
    }
}
