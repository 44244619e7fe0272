/*
 * Shows files grouped under header strings in an ExpandableListView, where each header keys a list
 * of ChildContainer entries carrying a title and a path. The constructor and setData keep the
 * caller's list and map by reference, so deletions made here also change the caller's collections.
 * Each child row turns the file name into a display title according to the type byte, opens the
 * file with ACTION_VIEW on tap, and offers a delete button that asks for confirmation. After a
 * successful delete the entry is removed, empty groups are dropped, the adapter refreshes, and the
 * supplied noFilesTV is shown only when no groups remain.
 */
package in.evnerex.engineeringbuddy.filemanager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.evnerex.engineeringbuddy.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private Context _context;
	private List<String> _listDataHeader; 
	private HashMap<String, List<ChildContainer>> listData;
	/**
	 * Picks how getChildView formats titles: 1, 2 and 3 each apply a different rewrite, and any
	 * other value leaves the title as is. The default here is always overwritten by the
	 * constructor.
	 */
	private byte type = 1;
    private TextView noFilesTV;

	
	public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<ChildContainer>> listData , TextView noFilesTV, byte type) 
	{
		this.inflater = LayoutInflater.from(context);
		this._context = context;
		this._listDataHeader = listDataHeader;
		this.listData = listData;
        this.type = type;
        this.noFilesTV = noFilesTV;

	}

    /**
     * Only swaps the references; callers must still call notifyDataSetChanged, as the delete
     * handler does.
     */
    public void setData(List<String> listDataHeader, HashMap<String, List<ChildContainer>> header)
    {
        this._listDataHeader = listDataHeader;
        this.listData = header;
    }

	//Child list
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Group position maps to a header string, which keys the map; every header must have an
		// entry in listData or this lookup fails with a NullPointerException.
		return this.listData.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		View view = this.inflater.inflate(R.layout.fmchilditem, parent,false);

		final String childText = this.listData.get(this._listDataHeader.get(groupPosition)).get(childPosition).getTitle();
		final String path = this.listData.get(this._listDataHeader.get(groupPosition)).get(childPosition).getPath();
		// lastIndexOf returns -1 when there is no dot, so substring(0) yields the whole path
		// rather than throwing. The "pdf" default is used only when the substring call throws, for
		// example on a null path. For "/files/notes.pdf" the result is "pdf".
		String ext = "pdf";
		try
        {
            ext = path.substring(path.lastIndexOf(".")+1);
        }
        catch (Exception e){}
		final String extension = ext;

		TextView txtListChild = (TextView) view.findViewById(R.id.title);
        ImageButton deleteBtn = (ImageButton)view.findViewById(R.id.delete);

        String txt;

        // Worked titles: type 1 turns "m2015.pdf" into "May 2015.pdf" and "d2014.pdf" into "Dec
        // 2014.pdf"; type 2 keeps text after the first hyphen, so "sem3-maths.pdf" becomes
        // "maths.pdf", and with no hyphen indexOf gives -1, plus one is 0, and the whole title
        // stays; type 3 turns "data_structures.pdf" into "data structures.pdf".
        switch(type)
        {
            // An empty title makes substring(0,1) throw outside any catch, so type-1 titles must
            // have at least one character.
            case 1: if(childText.substring(0,1).equalsIgnoreCase("m"))
                    {
                        txt=childText.replaceFirst("m","May ");
                    }
                    else
                        txt=childText.replaceFirst("d","Dec ");
                    break;
            case 2: txt=childText.substring(childText.indexOf("-")+1);
                    break;
            case 3: txt=childText.replaceAll("_", " ");
                    break;
            default:txt=childText;
                    break;
        }

        // This removes the extension, for example "May 2015.pdf" becomes "May 2015". With no dot,
        // lastIndexOf gives -1, substring(0,-1) throws, and the catch leaves the text unchanged.
        try {
            txt = txt.substring(0,txt.lastIndexOf("."));
        }catch(Exception e){}

        final String title = txt;
        // Locale.ENGLISH keeps the uppercasing independent of the device locale, so letters such
        // as "i" map the same way everywhere.
        txtListChild.setText(title.toUpperCase(Locale.ENGLISH));

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(_context).create();
                alertDialog.setTitle("Delete confirmation");
                alertDialog.setMessage("Are you sure to delete "+title.toUpperCase(Locale.ENGLISH)+"?");
                alertDialog.setIcon(R.drawable.ic_delete_black_18dp);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing happens and no toast appears when the file is already gone; the
                        // list entry then stays.
                        File f = new File(path);
                        boolean b = f.exists();
                        try {
                            if (b)
                            {
                                b = f.delete();
                                if(b)
                                {
                                    List<ChildContainer> list = listData.get(_listDataHeader.get(groupPosition));
                                    // This removes by index using positions captured when the row
                                    // was built. The refresh below rebuilds the rows, so each new
                                    // row captures up-to-date positions.
                                    list.remove(childPosition);
                                    if(list.isEmpty())
                                    {
                                        // Once a group's last file is gone, its header is dropped
                                        // so getGroupCount no longer counts it; its map entry is
                                        // not removed.
                                        _listDataHeader.remove(groupPosition);
                                    }
                                    else
                                    {
                                        listData.put(_listDataHeader.get(groupPosition), list);
                                    }
                                    // The same references are passed back, and
                                    // notifyDataSetChanged makes the list view request fresh group
                                    // and child views.
                                    setData(_listDataHeader, listData);
                                    notifyDataSetChanged();
                                    if(_listDataHeader.isEmpty())
                                        noFilesTV.setVisibility(View.VISIBLE);
                                    else
                                        noFilesTV.setVisibility(View.GONE);

                                    Toast.makeText(_context, "File deleted", Toast.LENGTH_SHORT).show();
                                }
                                else
                                    Toast.makeText(_context, "Unable to delete", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch(Exception e)
                        {Toast.makeText(_context, "Unable to delete", Toast.LENGTH_SHORT).show();}
                    }
                });
                alertDialog.show();
            }
        });

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				File file = new File(path);

				if(file.exists())
				{
					Intent i = new Intent(android.content.Intent.ACTION_VIEW);

					// The MIME type is built from the extension: common image extensions give
					// "image/<ext>", for example "image/png", and everything else gives
					// "application/<ext>", for example "application/pdf".
					if(extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") 
							|| extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("gif"))
					{
						i.setDataAndType(Uri.fromFile(file), "image/"+extension);
					}
					else
					{
						i.setDataAndType(Uri.fromFile(file), "application/"+extension);
					}

					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					try {
						// When no installed app handles the type, a store app page is opened in
						// its place; that second startActivity is not inside the try.
						_context.startActivity(i);
					}catch(ActivityNotFoundException ex){
						Intent in = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader&hl=en"));
						_context.startActivity(in);
					}
				}
				else
				{
					Toast.makeText(_context, "File not found", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return view;
	}

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listData.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    //Group or header list
    @Override
    public Object getGroup(int groupPosition)
    {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) 
    {
        // A new header row is inflated on every call. The folder icon follows the expanded state
        // the list view passes in.
        View view = this.inflater.inflate(R.layout.fmheaderitem, parent,false);

        String headerTitle = (String) getGroup(groupPosition);
        TextView lblListHeader = (TextView) view.findViewById(R.id.title);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        ImageView folder = (ImageView) view.findViewById(R.id.folder);
        if(isExpanded)
            folder.setImageResource(R.drawable.folder_open);
        else
            folder.setImageResource(R.drawable.folder_closed);

        return view;
    }

    @Override
	public boolean hasStableIds() {
		// Ids are positions, which change when entries are deleted, so they are reported as not
		// stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
