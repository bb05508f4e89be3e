/*
 * Feeds soup rows to a ListView. The owning screen passes a parsed list to AddAll, which replaces
 * the adapter's own list and triggers a redraw. getView then binds each row's id and title into an
 * inflated or recycled row view. The constructor also runs the database copy-and-open steps
 * through its own helper and loads the font used for titles.
 */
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

public class SoupAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter; its contents change only through AddAll, so getCount and getItem
	 * always read the latest list.
	 */
	private ArrayList<Soupinfo> data = new ArrayList<Soupinfo>();
	Typeface type;
	private Context context;
	int pos = 0;
	SqlLiteDbHelper db;
	
	/**
	 * Copies the database as a side effect. A copy or open failure is only printed, and
	 * construction still succeeds.
	 */
	public SoupAdapter(Context context) {
		this.context = context;
		initDatabase(context);
		type = Typeface.createFromAsset(context.getAssets(), "fonts/shruti.ttf");
	}

	/**
	 * Clears before adding, so each call replaces the rows rather than appending; duplicates in
	 * the input are kept as separate rows.
	 */
	public void AddAll(ArrayList<Soupinfo> listperson) {
		data.clear();
		data.addAll(listperson);
		notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();
	}

	public Soupinfo getItem(int position) {
		return data.get(position);
	}

	/**
	 * The row position serves as the id, so ids shift when AddAll swaps in a list in a different
	 * order.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		HolderView holder;
		// A recycled view already carries its HolderView tag, so only a new row pays for inflation
		// and view lookups.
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
			// The font is set once per inflated row; recycled rows keep it, so binding below only
			// changes text.
			holder.tvName.setTypeface(type);
			convertView.setTag(holder);
		} else
			holder = (HolderView) convertView.getTag();

		// String concatenation turns an id of "3" into "3.", and a null id into "null.".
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
