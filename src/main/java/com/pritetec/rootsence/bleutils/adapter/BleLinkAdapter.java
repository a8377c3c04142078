/*
 * Renders one RecyclerView list that mixes String section titles with BluetoothDevice rows, all
 * held in the inherited listData. getItemViewType tags each entry by its runtime class,
 * onCreateViewHolder inflates the layout for that tag, and onBindViewHolder casts the holder and
 * entry back by the same tag, so these three must stay in step. Row taps go to the single listener
 * set through setOnRecyleItemListener.
 */
package com.pritetec.rootsence.bleutils.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseAdapter;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;
import com.pritetec.rootsence.bleutils.listener.OnRecyleItemListener;

public class BleLinkAdapter extends BaseAdapter<Object,RecyclerView.ViewHolder> {

	public BleLinkAdapter(Context context){
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View type 0 gets the title layout and any other value gets the device-row layout; the
		// tag comes from getItemViewType below.
		return viewType ==0? new TitleHolder(LayoutInflater.from(context).inflate(R.layout.adapter_title,parent,false)):new BleLinkHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ble_link,parent,false));
	}

	@Override
	public int getItemViewType(int position) {
		// Any String counts as a title and every other entry is cast to BluetoothDevice when
		// bound, so any other type in listData makes that cast fail.
		return listData.get(position) instanceof String? 0:1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(getItemViewType(position)==0){
			TitleHolder mHolder = (TitleHolder) holder;
			mHolder.tvTitle.setText((String) listData.get(position));
		}else {
			BleLinkHolder mHolder = (BleLinkHolder) holder;
			BluetoothDevice device = (BluetoothDevice) listData.get(position);
			// A device with no name is shown by its address.
			mHolder.tvName.setText(device.getName() == null ? device.getAddress() : device.getName());
			// The divider is hidden only when the next entry is a title, and the last row of the
			// list keeps it. For example, with ["A", dev1, dev2, "B", dev3], dev2 hides its line
			// while dev1 and dev3 show theirs.
			if(listData.size()>(position+1)){
				if(listData.get(position+1) instanceof String){
					mHolder.vLine.setVisibility(View.INVISIBLE);
				}else {
					mHolder.vLine.setVisibility(View.VISIBLE);
				}
			}else {
				mHolder.vLine.setVisibility(View.VISIBLE);
			}
		}
	}

	class TitleHolder extends RecyclerView.ViewHolder {

		TextView tvTitle;

		public TitleHolder(View itemView) {
			super(itemView);
			tvTitle = (TextView) itemView.findViewById(R.id.adapter_tv_title);
		}
	}

	class BleLinkHolder extends RecyclerView.ViewHolder {

		TextView tvName;
		View vLine;

		public BleLinkHolder(View itemView) {
			super(itemView);
			tvName = (TextView) itemView.findViewById(R.id.adapter_tv_name);
			vLine = itemView.findViewById(R.id.view_line);
			itemView.setOnClickListener(new OnLimiClickListener() {
				@Override
				public void onLimiClick(View view) {
					if(onRecyleItemListener!=null){
						// getAdapterPosition is read at tap time, so it follows moved items, but
						// it can be RecyclerView.NO_POSITION (-1) while the item is being removed.
						onRecyleItemListener.onItemClick(getAdapterPosition());
					}
				}
			});
		}
	}

	private OnRecyleItemListener onRecyleItemListener;

	/**
	 * Passing null turns row clicks off; title rows never report clicks because only BleLinkHolder
	 * registers a click listener.
	 */
	public void setOnRecyleItemListener(OnRecyleItemListener onRecyleItemListener) {
		this.onRecyleItemListener = onRecyleItemListener;
	}
}
