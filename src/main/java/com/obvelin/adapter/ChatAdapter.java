package com.obvelin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelin.soup.R;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Backs a list of chat rows. Each row shows the item's id followed by a dot, then its name in the
 * bundled font.
 */
public class ChatAdapter extends BaseAdapter {
	private ArrayList<Chatinfo> data = new ArrayList<Chatinfo>();
	Typeface type;
	private Context context;
	int pos = 0;
	SqlLiteDbHelper db;
	
	/**
	 * Builds a helper, copies the asset database and opens and closes it before the font is
	 * loaded. An IOException is only printed, so the adapter is still created.
	 */
	public ChatAdapter(Context context) {
		this.context = context;
		initDatabase(context);
		type = Typeface.createFromAsset(context.getAssets(), "fonts/shruti.ttf");
	}

	/**
	 * Replaces the whole list rather than appending. A null argument throws from addAll before
	 * notifyDataSetChanged runs.
	 */
	public void AddAll(ArrayList<Chatinfo> listperson) {
		data.clear();
		data.addAll(listperson);
		notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();
	}

	public Chatinfo getItem(int position) {
		return data.get(position);
	}

	/**
	 * The position doubles as the id, so ids are stable only until AddAll replaces the data.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses the recycled row and its tagged holder when one exists. The font is set only once, at
	 * inflation time.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_itemlist,
					null);
			holder.tvNo = (TextView) convertView
					.findViewById(R.id.text_id);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.text_view);
			holder.tvName.setTypeface(type);
			convertView.setTag(holder);
		} else
			holder = (HolderView) convertView.getTag();

		// For example, an id of "7" is shown as "7.", and a null id is shown as "null.".
		holder.tvNo.setText(data.get(position).id + ".");
		holder.tvName.setText(data.get(position).name);		

		return convertView;
	}
	
	private void initDatabase(Context c) {
		db = new SqlLiteDbHelper(c);
		try {
			db.CopyDataBaseFromAsset();
			db.openDataBase();
			// The rows are read by the screen's own helper, so this connection is not kept open.
			db.close();
 
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	class HolderView {
		TextView tvNo;
		TextView tvName;
	}
}
