/*
 * Lists a device's GATT services, each followed by its characteristics, from a flat listData of
 * BleGattService and BleGattCharacter entries. getItemViewType tags services as 0,
 * onCreateViewHolder picks a title or row layout from that tag, and onBindViewHolder casts back by
 * the same tag. Binding shortens each UUID to a four-character label and lists a characteristic's
 * read, write and notify abilities. Only characteristic rows forward taps, and they go to the
 * listener set with setOnRecyleItemListener.
 */
package com.pritetec.rootsence.bleutils.adapter;

import android.bluetooth.BluetoothGattCharacteristic;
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
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

public class DeviceDetailAdapter extends BaseAdapter<Object, RecyclerView.ViewHolder> {

	public DeviceDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return viewType ==0? new TitleHolder(LayoutInflater.from(context).inflate(R.layout.adapter_title,parent,false)):new BleLinkHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ble_link,parent,false));
	}

	@Override
	public int getItemViewType(int position) {
		// Only BleGattService entries are titles; every other entry is cast to BleGattCharacter
		// when bound, so the list may hold nothing else.
		return listData.get(position) instanceof BleGattService? 0:1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(getItemViewType(position)==0){
			TitleHolder mHolder = (TitleHolder) holder;
			BleGattService bleGattService = (BleGattService) listData.get(position);
			String value = bleGattService.getUUID().toString();
			// For a full UUID string such as 0000abcd-0000-1000-8000-00805f9b34fb, characters 4 to
			// 7 give ABCD; a string of eight characters or fewer is shown unchanged.
			if (value.length()>8){
				value = value.substring(4, 8).toUpperCase();
			}
			// Fake bold is set on the title paint on every bind, so every reused title holder
			// draws bold.
			mHolder.tvTitle.getPaint().setFakeBoldText(true);
			mHolder.tvTitle.setText("Service UUID: "+value);

		}else {
			BleLinkHolder mHolder = (BleLinkHolder) holder;
			BleGattCharacter bleGattCharacter = (BleGattCharacter) listData.get(position);
			String s = bleGattCharacter.getUuid().toString();
			if(s.length()>8){
				s = s.substring(4, 8).toUpperCase();
			}
			mHolder.tvName.setText("Characteristic UUID: "+s);
			mHolder.tvType.setVisibility(View.VISIBLE);
			int charaProp = bleGattCharacter.getProperty();
			// Each matching property group appends one word and a trailing space. Write covers
			// both write and write-without-response, and Notify covers both notify and indicate. A
			// property with the read and notify bits gives "Read Notify ", and one with none of
			// these bits leaves the type text empty.
			StringBuilder stringBuilder = new StringBuilder();
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0)
				stringBuilder.append("Read ");
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0 || (charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0)
				stringBuilder.append("Write ");
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0 || (charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0)
				stringBuilder.append("Notify ");
			mHolder.tvType.setText(stringBuilder.toString());
			// The divider is hidden when the next entry starts a new service. It is shown between
			// characteristics of the same service and on the last row.
			if(listData.size()>(position+1)){
				if(listData.get(position+1) instanceof BleGattService){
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
		TextView tvType;
		View vLine;

		public BleLinkHolder(View itemView) {
			super(itemView);
			tvName = (TextView) itemView.findViewById(R.id.adapter_tv_name);
			tvType = (TextView) itemView.findViewById(R.id.adapter_tv_type);
			vLine = itemView.findViewById(R.id.view_line);
			itemView.setOnClickListener(new OnLimiClickListener() {
				@Override
				public void onLimiClick(View view) {
					if(onRecyleItemListener!=null){
						onRecyleItemListener.onItemClick(getAdapterPosition());
					}
				}
			});
		}
	}

	private OnRecyleItemListener onRecyleItemListener;

	/**
	 * Can be set at any time, because holders read the field only when tapped. Only characteristic
	 * rows report clicks, and they pass the tapped row's adapter position.
	 */
	public void setOnRecyleItemListener(OnRecyleItemListener onRecyleItemListener) {
		this.onRecyleItemListener = onRecyleItemListener;
	}
}
