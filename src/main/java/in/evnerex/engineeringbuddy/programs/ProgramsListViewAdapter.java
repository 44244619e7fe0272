/*
 * Backs the programs ListView. Each row shows a program name with its 1-based position, and
 * tapping a row opens ProgramMain with that program's code, output and name. programList is the
 * list the caller passed and is what the rows read. filteredProgramList is a full copy taken at
 * construction, from which filter rebuilds programList.
 */
package in.evnerex.engineeringbuddy.programs;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;
import java.util.Locale;

public class ProgramsListViewAdapter extends BaseAdapter {
    LayoutInflater inflater = null;
    Activity activity;
    /**
     * This is the caller's own list rather than a copy, so filter also changes the list the caller
     * holds.
     */
    private ArrayList<ProgramStructure> programList;
    /**
     * Despite its name, this holds the unfiltered copy; nothing here changes it after the
     * constructor fills it.
     */
    private ArrayList<ProgramStructure> filteredProgramList;

    public ProgramsListViewAdapter(ArrayList<ProgramStructure> res, Activity activity) {
        programList = res;
        filteredProgramList=new ArrayList<ProgramStructure>();
        filteredProgramList.addAll(res);
        inflater = (LayoutInflater) activity.
                getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    public int getCount() {
        return programList.size();
    }

    public ProgramStructure getItem(int position) {
        return programList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder vh;
        // Holder pattern: the row is inflated and its two TextViews looked up once, then reused
        // through the tag when the row is recycled.
        if (convertView == null) {
            vh = new viewHolder();
            convertView = inflater.inflate(R.layout.programs_item, parent, false);
            vh.Question = convertView.findViewById(R.id.question);
            vh.positionTextView = convertView.findViewById(R.id.position);
            convertView.setTag(vh);
        } else {
            vh = (viewHolder) convertView.getTag();
        }
        vh.Question.setText(programList.get(position).getProgramName());
        // The displayed number is the row's position in the current, possibly filtered, list plus
        // one.
        vh.positionTextView.setText("" + (position + 1));
        // The listener is set on every bind because a recycled row would otherwise keep the
        // listener for its old position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProgramMain.class);
                intent.putExtra("code", programList.get(position).getCode());
                intent.putExtra("output", programList.get(position).getOutput());
                intent.putExtra("que", programList.get(position).getProgramName());
                intent.putExtra("level-pos", position + 1);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Example: with names "Sum" and "Swap", the query "SW" lowercases to "sw" and keeps only
     * "Swap". An empty query restores every program. Matches keep their original order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        programList.clear();
        if (charText.length() == 0) {
            programList.addAll(filteredProgramList);
        }
        else
        {
            for (ProgramStructure wp : filteredProgramList)
            {
                if (wp.getProgramName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    programList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class viewHolder {
        private TextView Question;
        private TextView positionTextView;
    }

}
