/*
 * Shows each String of listData in a single TextView row and reports row taps, by adapter
 * position, to the listener set through setOnRecyleItemListener; with no listener set, taps do
 * nothing.
 */
package com.pritetec.rootsence.bleutils.adapter;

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

public class TextAdapter extends BaseAdapter<String, TextAdapter.TextHolder> {

	public TextAdapter(Context context) {
		super(context);
	}

	@Override
	public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TextHolder(LayoutInflater.from(context).inflate(R.layout.adapter_text,parent,false));
	}

	@Override
	public void onBindViewHolder(TextHolder holder, int position) {
		holder.tvName.setText(listData.get(position));
	}

	class TextHolder extends RecyclerView.ViewHolder {
		TextView tvName;

		public TextHolder(View itemView) {
			super(itemView);
			tvName = (TextView) itemView.findViewById(R.id.text_tv_name);
			// The position is read when the row is tapped, not when the row is bound, so it stays
			// correct after items move.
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
	 * A listener set after rows already exist still takes effect, because holders read this field
	 * on each tap.
	 */
	public void setOnRecyleItemListener(OnRecyleItemListener onRecyleItemListener) {
		this.onRecyleItemListener = onRecyleItemListener;
	}
}
