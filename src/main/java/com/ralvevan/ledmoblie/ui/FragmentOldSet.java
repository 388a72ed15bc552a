package com.ralvevan.ledmoblie.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.thread.IsLoadDataListener;

/**
 * Second tab of the main screen: the texts sent before (LedProject's send history). Tapping an
 * entry loads its text and settings into the current item and tells the listener; the button on a
 * row removes the entry.
 */
public class FragmentOldSet extends Fragment {

	private ListView listHistory;
	private HistoryAdapter adapter;
	private IsLoadDataListener isloadDataListener;

	public void setIsloadDataListener(IsLoadDataListener listener) {
		this.isloadDataListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_old_set, container, false);
		listHistory = (ListView) view.findViewById(R.id.list_old_set);
		adapter = new HistoryAdapter();
		listHistory.setAdapter(adapter);
		listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				LedProject.getInstance().getContentFromHistory(position);
				if (isloadDataListener != null) {
					isloadDataListener.loadComplete(LedProject.getInstance().getPanel().getWidth(),
							LedProject.getInstance().getPanel().getHeight());
				}
			}
		});
		return view;
	}

	/**
	 * Shows the history as it is now, e.g. after a send added entries.
	 */
	public void reStartView() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private class HistoryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return LedProject.getInstance().getSendHistory().size();
		}

		@Override
		public Object getItem(int position) {
			return LedProject.getInstance().getSendHistory().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.old_set_item, parent, false);
			}
			TextView txt = (TextView) convertView.findViewById(R.id.txt_old_set_content);
			ImageButton btnDelete = (ImageButton) convertView.findViewById(R.id.btn_old_set_delete);
			txt.setText(LedProject.getInstance().getSendHistory().get(position).getContent());
			btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LedProject.getInstance().removeHistory(position);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}
}
