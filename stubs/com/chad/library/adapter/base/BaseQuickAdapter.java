// Stand-in for BaseRecyclerViewAdapterHelper 2.x.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // Only intiAdpter(), which nothing calls, calls these two.
    public void openLoadAnimation(int animationType) {
    }

    /**
     * Does nothing in this stub, while the library's openLoadAnimation and isFirstOnly choose the
     * row animation and whether it runs only once.
     */
    public void isFirstOnly(boolean firstOnly) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(this, view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
