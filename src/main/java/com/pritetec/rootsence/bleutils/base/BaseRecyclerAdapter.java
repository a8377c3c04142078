/*
 * Adapter base that keeps an ArrayList of items for the item count and passes binding to
 * onMyBindViewHolder with the holder already cast to T.
 */
package com.pritetec.rootsence.bleutils.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder, E> extends RecyclerView.Adapter {
    public Context context;
    private ArrayList<E> listDatas;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setAdapterDatas(ArrayList<E> listDatas) {
        this.listDatas = listDatas;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: onCreateViewHolder must return T instances, or binding fails with
        // ClassCastException inside the subclass.
        onMyBindViewHolder((T)holder, position);
    }

    @Override
    public int getItemCount() {
        return listDatas == null ? 0 : listDatas.size();
    }

    public abstract void onMyBindViewHolder(T holder, int position);
}
