/*
 * Shows keys from KeyBroadBean entries, tinting each key's background and showing a message chosen
 * by the bean's is_type. Each key is sized to AppUtils.getKeyBroadHeight when its holder is
 * created. Taps and long presses are forwarded, with the key's adapter position, to one
 * OnRecyleItemListener.
 */
package com.pritetec.rootsence.bleutils.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseAdapter;
import com.pritetec.rootsence.bleutils.bean.KeyBroadBean;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;
import com.pritetec.rootsence.bleutils.listener.OnRecyleItemListener;
import com.pritetec.rootsence.bleutils.utils.AppUtils;

public class KeyBroadAdapter extends BaseAdapter<KeyBroadBean,KeyBroadAdapter.KeyBroadHolder> {
	public KeyBroadAdapter(Context context) {
		super(context);
	}

	@Override
	public KeyBroadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new KeyBroadHolder(LayoutInflater.from(context).inflate(R.layout.adapter_key_broad,parent,false));
	}

	@Override
	public void onBindViewHolder(KeyBroadHolder holder, int position) {
		KeyBroadBean bean = listData.get(position);
		// is_type 0 removes any tint left on a reused holder. Other types multiply the background
		// by AppUtils.Colors[color], and a negative color removes the tint too.
		if(bean.is_type==0){
			holder.flBg.getBackground().clearColorFilter();
		}else {
			if(bean.color>=0){
				holder.flBg.getBackground().setColorFilter(AppUtils.Colors[bean.color], PorterDuff.Mode.MULTIPLY);
			}else {
				holder.flBg.getBackground().clearColorFilter();
			}
		}
		// Text appears only when is_type is not 0 and at least one message is non-empty; otherwise
		// the text is cleared. is_type 1 prefers off_msg and falls back to on_msg, and is_type 2
		// does the reverse. For example, is_type 2 with an empty on_msg and off_msg "B" shows "B".
		if((!TextUtils.isEmpty(bean.off_msg)||!TextUtils.isEmpty(bean.on_msg))&&bean.is_type!=0){
			if(bean.is_type==1){
				if(TextUtils.isEmpty(bean.off_msg)){
					holder.tvMsg.setText(bean.on_msg);
				}else {
					holder.tvMsg.setText(bean.off_msg);
				}
			}else if(bean.is_type==2){
				if(TextUtils.isEmpty(bean.on_msg)){
					holder.tvMsg.setText(bean.off_msg);
				}else {
					holder.tvMsg.setText(bean.on_msg);
				}
			}
		}else {
			holder.tvMsg.setText("");
		}
	}



	class KeyBroadHolder extends RecyclerView.ViewHolder {

		FrameLayout flBg;
		TextView tvMsg;

		public KeyBroadHolder(View itemView) {
			super(itemView);
			flBg = (FrameLayout) itemView.findViewById(R.id.keybroad_fl_bg);
			// The cast requires keybroad_fl_bg to sit inside a LinearLayout in adapter_key_broad;
			// with any other parent it throws ClassCastException.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flBg.getLayoutParams();
			params.height = AppUtils.getKeyBroadHeight();
			flBg.setLayoutParams(params);
			flBg.setOnClickListener(new OnLimiClickListener() {
				@Override
				public void onLimiClick(View view) {
					if(onRecyleItemListener!=null){
						onRecyleItemListener.onItemClick(getAdapterPosition());
					}
				}
			});
			flBg.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if(onRecyleItemListener!=null){
						onRecyleItemListener.onItemLongClick(getAdapterPosition());
					}
					return true;
				}
			});
			tvMsg = (TextView) itemView.findViewById(R.id.keybroad_tv_msg);
		}
	}

	private OnRecyleItemListener onRecyleItemListener;

	public void setOnRecyleItemListener(OnRecyleItemListener onRecyleItemListener) {
		this.onRecyleItemListener = onRecyleItemListener;
	}
}
