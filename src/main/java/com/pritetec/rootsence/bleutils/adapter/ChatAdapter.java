/*
 * Binds ChatBean messages into one bubble layout that has a left and a right frame, showing one
 * frame and hiding the other. The type given to the constructor picks the mode: with 0, every
 * message gets the same frame arrangement, and with any other value each bean's chatType decides
 * its side. The ChatHolder view fields are filled by ButterKnife through the matching ViewBinder.
 */
package com.pritetec.rootsence.bleutils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseAdapter;
import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.utils.AppSetPreferences;
import com.pritetec.rootsence.bleutils.utils.MLog;

public class ChatAdapter extends BaseAdapter<ChatBean, ChatAdapter.ChatHolder> {

	/**
	 * Display mode, fixed at construction: 0 ignores chatType, and any other value places each
	 * message by its chatType.
	 */
	private int type;
	public ChatAdapter(Context context, int type){
		super(context);
		this.type = type;
	}

	@Override
	public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.adapter_chat,parent,false));
	}

	@Override
	public void onBindViewHolder(ChatHolder holder, int position) {
		ChatBean bean = listData.get(position);
		if(type==0){
			MLog.e("adapter: "+bean.chatType);
			// In mode 0, the left frame is always hidden and the right one is always shown.
			holder.chatFlLeft.setVisibility(View.GONE);
			holder.chatFlRight.setVisibility(View.VISIBLE);
			if(AppSetPreferences.getInstance().isReceive16()){
				// bean.bytes is trimmed before display, so leading and trailing whitespace,
				// including line breaks, is dropped.
				holder.chatTvRight.setText(bean.bytes.trim());
			}else {
				holder.chatTvRight.setText(bean.bytes.trim());
			}
		}else {
			// chatType 0 goes to the right frame and any other value to the left. Both frames'
			// visibility is set on every bind because holders are recycled and can still carry the
			// previous message's arrangement.
			if(bean.chatType==0){
				holder.chatFlLeft.setVisibility(View.GONE);
				holder.chatFlRight.setVisibility(View.VISIBLE);
				if(AppSetPreferences.getInstance().isReceive16()){
					holder.chatTvRight.setText(bean.bytes.trim());
				}else {
					holder.chatTvRight.setText(bean.bytes.trim());
				}
			}else {
				holder.chatFlLeft.setVisibility(View.VISIBLE);
				holder.chatFlRight.setVisibility(View.GONE);
				if(AppSetPreferences.getInstance().isReceive16()){
					holder.chatTvLeft.setText(bean.bytes.trim());
				}else {
					holder.chatTvLeft.setText(bean.bytes.trim());
				}
			}
		}
	}

	class ChatHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.chat_tv_left)
		TextView chatTvLeft;
		@Bind(R.id.chat_fl_left)
		FrameLayout chatFlLeft;
		@Bind(R.id.chat_tv_right)
		TextView chatTvRight;
		@Bind(R.id.chat_fl_right)
		FrameLayout chatFlRight;

		public ChatHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
