/*
 * Turns a JSON array of discussion questions into card rows for an Android list. getView inflates
 * the card layout only when no recycled row is supplied, caches the row's child views in a holder
 * stored as the view's tag, then fills those views from the JSON object at that position. The
 * stream code is resolved through the database handler. Tapping a row hands that question's fields
 * to Topics.AnswerSetter.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicQuestionsAdapter extends BaseAdapter {

    private JSONArray array;
    private Activity activity;
    private LayoutInflater inflater = null;
    private DatabaseHandlerMaster database;

    public TopicQuestionsAdapter(JSONArray jsonArray, Activity activity, DatabaseHandlerMaster database)
    {
        this.database = database;
        array = jsonArray;
        this.activity = activity;
        // The inflater is fetched once from the activity and reused for every new row.
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return array.length();
    }

    /**
     * Only the array reference is replaced; getCount and getView read the new array on their next
     * call, and the list is not told to refresh here.
     */
    public void setListData(JSONArray jsonArray)
    {
        array = jsonArray;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the JSON object, so callers must read the array
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ListCell cell;

        // A null convertView means nothing can be recycled, so the view lookups happen only here
        // and are kept in the tag for later reuse.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.discussion_lv_item_card,parent,false);

            cell = new ListCell();
            cell.branch = (TextView)convertView.findViewById(R.id.branch);
            cell.question = (TextView)convertView.findViewById(R.id.question);
            cell.date = (TextView)convertView.findViewById(R.id.date);
            cell.name = (TextView)convertView.findViewById(R.id.name);
            cell.views = (TextView)convertView.findViewById(R.id.views);
            cell.Qid = (TextView) convertView.findViewById(R.id.qid);
            cell.profilePic = (NetworkImageView)convertView.findViewById(R.id.profilePic);

            convertView.setTag(cell);
        }

        else{
            cell = (ListCell)convertView.getTag();
        }

        try
        {
            // A missing element or key throws JSONException, which stops filling the row at that
            // step; the exception is only printed.
            final JSONObject jsonObject = array.getJSONObject(position);
            // Prefer the full stream name from the local database, fall back to the raw code
            String stream = database.fetchStreamFull(jsonObject.getString("stream"));
            if(stream == null){
                stream = jsonObject.getString("stream");
            }

            cell.branch.setText(stream);
            cell.Qid.setText(jsonObject.getString("id"));
            cell.question.setText(jsonObject.getString("que"));
            cell.date.setText(jsonObject.getString("time"));
            cell.name.setText(jsonObject.getString("name"));

            // The default drawable shows until the shared Volley ImageLoader delivers the picture
            // from the "pic" URL.
            cell.profilePic.setDefaultImageResId(R.drawable.rajat_default);
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
            cell.profilePic.setImageUrl(jsonObject.getString("pic"),imageLoader);

            // Only a count of exactly 1 gets the singular form, e.g. "1" gives "1 comment" while
            // "0" gives "0 comments".
            if(Integer.parseInt(jsonObject.getString("comments")) == 1)
            {
                cell.views.setText(jsonObject.getString("comments") + " comment");
            }
            else{
                cell.views.setText(jsonObject.getString("comments") + " comments");
            }

            final ListCell cell1 = cell;
            // A new listener is set on every bind, so a recycled row always reports the item it
            // currently shows. The branch text is read at click time, so the resolved stream name
            // is passed rather than the raw code.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Topics.AnswerSetter(jsonObject.getString("id"),jsonObject.getString("name"),jsonObject.getString("que"), cell1.branch.getText().toString(), jsonObject.getString("comments"), jsonObject.getString("time"), jsonObject.getString("pic"), jsonObject.getString("uploadid"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Holds one row's child views so a recycled row skips the findViewById lookups.
     */
    private class ListCell
    {
        private TextView branch;
        private TextView question;
        private TextView date;
        private TextView name;
        private NetworkImageView profilePic;
        private TextView views;
        private TextView Qid;



    }

}
