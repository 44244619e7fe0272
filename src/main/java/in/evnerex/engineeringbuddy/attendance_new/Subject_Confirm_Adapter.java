/*
 * Backs the subject list with one row per subject, showing its full name and short form along with
 * delete and rename buttons. getView creates a row or reuses one through the ListCell holder, then
 * binds the row to the entry at its position. Delete removes the entry from the list that was
 * passed in. Rename opens a dialog that checks the new short form and writes it back to the entry.
 * Because the list is held by reference, every change lands in the caller's list
 * (Subject_Confirmation.subjects). Messages go through Subject_Confirmation.toast, which must
 * exist before a rename is confirmed.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;
import java.util.List;

public class Subject_Confirm_Adapter extends BaseAdapter{

	Activity activity;
	LayoutInflater inflater;
	String fileName, tempText;
	/**
	 * This is the caller's list itself, not a copy, so getCount, getItem and every delete or
	 * rename read and change the caller's data directly.
	 */
	private List<Subjects_Container> subject_list = null;
	/**
	 * Holds the same element objects that subject_list held at construction. A rename therefore
	 * shows through both lists, but a later deletion changes only subject_list.
	 */
	private ArrayList<Subjects_Container> arraylist;

	public Subject_Confirm_Adapter(Activity activity,
			List<Subjects_Container> subject_list) {
		super();
		this.activity = activity;
		this.subject_list = subject_list;
		inflater = LayoutInflater.from(activity);

		this.arraylist = new ArrayList<Subjects_Container>();
		this.arraylist.addAll(subject_list);
	}

	@Override
	public int getCount() {
		return subject_list.size();
	}

	@Override
	public Subjects_Container getItem(int position) {
		return subject_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the current position, so the ids of later rows shift down by one after a
		// deletion.
		return position;
	}

	StringBuffer stringBuffer;

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ListCell lc;

		// A recycled row already carries its holder in the tag, so inflation and the findViewById
		// lookups happen only once per row view.
		if (view == null) {
			view = inflater.inflate(R.layout.att_sub_conf_item, parent, false);
			lc = new ListCell();

			lc.name = (TextView) view.findViewById(R.id.sub_name);
			lc.short_form = (TextView) view.findViewById(R.id.sub_code);

			lc.edit = (ImageButton) view.findViewById(R.id.sub_edit);
			lc.delete = (ImageButton) view.findViewById(R.id.sub_delete);

			view.setTag(lc);
		} else {
			lc = (ListCell) view.getTag();
		}

		lc.name.setText(subject_list.get(position).getName());
		lc.short_form.setText(subject_list.get(position).getSub());
		
		// The listener is set again on every bind and captures this bind's position.
		// notifyDataSetChanged rebinds the visible rows, so the captured index is refreshed after
		// each change.
		lc.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(activity, "subject deleted", Toast.LENGTH_SHORT).show();
				// Removal shifts the later entries down: deleting index 1 of three entries moves
				// the old index 2 to index 1.
				subject_list.remove(position);
				notifyDataSetChanged();
			}
		});

		lc.edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(activity);
				dialog.setContentView(R.layout.att_add_sub_dialog);
				dialog.setTitle("Rename short form");

				Button cancel = (Button) dialog.findViewById(R.id.cancel);
				final Button add = (Button) dialog.findViewById(R.id.add);
				TextView tv = (TextView) dialog.findViewById(R.id.textView1);
				tv.setVisibility(View.GONE);
				add.setText("OKAY");

				final EditText name = (EditText) dialog.findViewById(R.id.name);
				// The field is prefilled with the current short form and the cursor is placed at
				// its end.
				name.setText(subject_list.get(position).getSub());
				name.setSelection(name.getText().toString().length());
				name.requestFocus();
				
					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});

					add.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							String enteredName = name.getText().toString();

							boolean isthere = false;
							boolean iserror = false;

							int i;
							// The duplicate check includes the entry being edited, so confirming
							// an unchanged short form, or one that changes only in letter case,
							// reports "subject already added".
							for (i = 0; i < subject_list.size(); i++) {
								if (enteredName.equalsIgnoreCase(subject_list
										.get(i).getSub())) {
									isthere = true;
									break;
								}
							}

							// Only ASCII letters and digits pass this check, and a space is
							// rejected here. The flag is reset after each accepted character, so
							// only a break leaves it set. For example, "CS 1" stops at the space
							// with iserror true.
							for (i = 0; i < enteredName.length(); i++) {
								if (enteredName.charAt(i) != 'a'
										&& enteredName.charAt(i) != 'A'
										&& enteredName.charAt(i) != 'b'
										&& enteredName.charAt(i) != 'B'
										&& enteredName.charAt(i) != 'c'
										&& enteredName.charAt(i) != 'C'
										&& enteredName.charAt(i) != 'd'
										&& enteredName.charAt(i) != 'D'
										&& enteredName.charAt(i) != 'e'
										&& enteredName.charAt(i) != 'E'
										&& enteredName.charAt(i) != 'f'
										&& enteredName.charAt(i) != 'F'
										&& enteredName.charAt(i) != 'g'
										&& enteredName.charAt(i) != 'G'
										&& enteredName.charAt(i) != 'h'
										&& enteredName.charAt(i) != 'H'
										&& enteredName.charAt(i) != 'i'
										&& enteredName.charAt(i) != 'I'
										&& enteredName.charAt(i) != 'j'
										&& enteredName.charAt(i) != 'J'
										&& enteredName.charAt(i) != 'k'
										&& enteredName.charAt(i) != 'K'
										&& enteredName.charAt(i) != 'l'
										&& enteredName.charAt(i) != 'L'
										&& enteredName.charAt(i) != 'm'
										&& enteredName.charAt(i) != 'M'
										&& enteredName.charAt(i) != 'n'
										&& enteredName.charAt(i) != 'N'
										&& enteredName.charAt(i) != 'o'
										&& enteredName.charAt(i) != 'O'
										&& enteredName.charAt(i) != 'p'
										&& enteredName.charAt(i) != 'P'
										&& enteredName.charAt(i) != 'q'
										&& enteredName.charAt(i) != 'Q'
										&& enteredName.charAt(i) != 'r'
										&& enteredName.charAt(i) != 'R'
										&& enteredName.charAt(i) != 's'
										&& enteredName.charAt(i) != 'S'
										&& enteredName.charAt(i) != 't'
										&& enteredName.charAt(i) != 'T'
										&& enteredName.charAt(i) != 'u'
										&& enteredName.charAt(i) != 'U'
										&& enteredName.charAt(i) != 'v'
										&& enteredName.charAt(i) != 'V'
										&& enteredName.charAt(i) != 'w'
										&& enteredName.charAt(i) != 'W'
										&& enteredName.charAt(i) != 'x'
										&& enteredName.charAt(i) != 'X'
										&& enteredName.charAt(i) != 'y'
										&& enteredName.charAt(i) != 'Y'
										&& enteredName.charAt(i) != 'z'
										&& enteredName.charAt(i) != 'Z'
										&& enteredName.charAt(i) != '1'
										&& enteredName.charAt(i) != '2'
										&& enteredName.charAt(i) != '3'
										&& enteredName.charAt(i) != '4'
										&& enteredName.charAt(i) != '5'
										&& enteredName.charAt(i) != '6'
										&& enteredName.charAt(i) != '7'
										&& enteredName.charAt(i) != '8'
										&& enteredName.charAt(i) != '9'
										&& enteredName.charAt(i) != '0') {
									iserror = true;
									break;
								}
								iserror = false;
							}

							// Empty input sets neither flag, so none of the branches runs and the
							// dialog stays open with no message.
							if ((enteredName.length() > 0) && !isthere
									&& !iserror) {

								Subject_Confirmation.toast.setGravity(
										Gravity.CENTER, 0, 0);
								Subject_Confirmation.toast.setText("Added!");
								Subject_Confirmation.toast.show();
								subject_list.get(position).setSub(
										name.getText().toString());

								notifyDataSetChanged();
								dialog.cancel();
								dialog.cancel();

							} else if (iserror) {

								Subject_Confirmation.toast.setGravity(
										Gravity.CENTER, 0, 0);
								Subject_Confirmation.toast.setText("Use Alphabets Only");
								Subject_Confirmation.toast.show();
							} else if (isthere) {

								Subject_Confirmation.toast.setGravity(
										Gravity.CENTER, 0, 0);
								Subject_Confirmation.toast
										.setText("subject already added");
								Subject_Confirmation.toast.show();
							}
						}
					});

					dialog.show();
				}
		});

		// The fade-in runs on every bind, including rows that are recycled while scrolling.
		view.startAnimation(AnimationUtils.loadAnimation(activity,
				R.anim.abc_fade_in));
		return view;
	}

	/**
	 * Holds a row's views so that recycled rows skip the findViewById lookups.
	 */
	private class ListCell {
		private TextView name, short_form;
		private ImageButton edit, delete;
	}
}
