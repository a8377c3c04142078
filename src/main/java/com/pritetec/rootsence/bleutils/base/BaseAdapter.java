/*
 * Generic RecyclerView adapter base holding a context and a replaceable item list that subclasses
 * read by position when binding.
 */
package com.pritetec.rootsence.bleutils.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private VH vh;
    public List<T> listData;
    public Context context;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return listData == null ? 0 : listData.size();
    }

    public T getData(int position) {
        return listData.get(position);
    }
}
