/*
 * Base adapter for lists: it holds the data list, adds an optional footer row after the items and
 * sets up item clicks. Once attached, it calls OnLoadMore when a downward scroll shows the last
 * row. Subclasses supply only holder creation and binding. A caller paging through this adapter
 * must call setLoadingMore(false) after each load finishes and setHasNextPage(false) when no pages
 * remain. Otherwise no further load starts, or loads keep being requested.
 */
package com.alvatix.xdyg.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.xdyg.common.OnLoadMore;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter every list stands on: its data, an optional footer view shown after the
 * items, item clicks, and loading more when the list is scrolled to its end.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The subclasses that build their own footer holder (TaskAuditorAdapter, the photo adapters) test for this view type.
    protected static final int TYPE_FOOTER = 2;
    public Context context;
    /**
     * setDatas stores the caller's list itself, so later changes to that list show up here once
     * the adapter is notified.
     */
    private List<T> datas = new ArrayList<>();
    private View footerView;
    private OnItemClickListener<T> onItemClickListener;
    private OnLoadMore onLoadMore;
    /**
     * Set to true when a load is requested. Only setLoadingMore(false) clears it, and until then
     * scrolling requests nothing.
     */
    private boolean loadingMore;
    private boolean hasNextPage = true;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBind(VH holder, int position, T data);

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public List<T> getAllData() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // A null list becomes an empty one, so the size and get calls below never meet null.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return datas.size();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMore onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public int getItemCount() {
        // The footer adds one row, for example 10 items plus a footer give 11 rows, with the
        // footer at position 10.
        return datas.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-footer row gets the default type 0 unless a subclass overrides this method, so
        // that type never collides with TYPE_FOOTER.
        return footerView != null && position == datas.size() ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A bare holder around the stored footer view; onBindViewHolder skips footer rows, so
            // nothing is bound into it.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        final T data = datas.get(position);
        // The listener is set again on every bind. It captures the position and item at bind time,
        // and a missing item listener makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, data);
                }
            }
        });
        onBind((VH) holder, position, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // A load is skipped if no listener is set, a load is running, no page remains, the
                // scroll is not downward, or the layout manager is not a LinearLayoutManager.
                if (onLoadMore == null || loadingMore || !hasNextPage || dy <= 0 || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                // The last row must be visible: with 10 items and no footer that is position 9,
                // and with a footer it is the footer at position 10.
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getItemCount() - 1) {
                    loadingMore = true;
                    // The current item count, excluding the footer, is passed as the offset; for
                    // example, 20 loaded items give 20.
                    onLoadMore.onLoadMore(datas.size());
                }
            }
        });
    }
}
