/*
 * Base RecyclerView adapter that keeps its own copy of the item list, can append one load-more row
 * after the items, and routes item clicks through a shared OnItemClickListener. Binding goes
 * through LoadMoreViewHolder.bind, which records adapter and position before calling the
 * subclass's onBind; HolderClickListener later reads these fields on click.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带加载更多功能的Adapter
 */

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<LoadMoreAdapter.LoadMoreViewHolder> {
  public boolean loadMoreEnabled;
  
  public List<T> items = new ArrayList<>();
  public OnItemClickListener itemClickListener;
  
  public List<T> setItems(List<T> items) {
    return setItems(items, true);
  }
  
  /**
   * Copies the given list so later changes by the caller do not affect the adapter; null becomes
   * an empty list. Returns the adapter's own copy.
   */
  public List<T> setItems(List<T> items, boolean notifyDataChanged) {
    if (items == null) {
      this.items = new ArrayList<>();
    } else {
      this.items = new ArrayList<>(items);
    }
    if (notifyDataChanged) {
      notifyDataSetChanged();
    }
    return this.items;
  }
  
  public int getItemType(int position) {
    return 0;
  }
  
  @Override
  public final int getItemCount() {
    // Example: five items, load-more on, threshold 1 and no footers give 6 rows; with load-more
    // off they give 5.
    if (loadMoreEnabled && items.size() >= getFooterThreshold()) {
      return items.size() + 1 + getFooterCount();
    }
    return items.size() + getFooterCount();
  }
  
  @Override
  public final int getItemViewType(int position) {
    // The load-more row is always the last position and has type 10000, so subclasses' getItemType
    // must not return 10000 and onCreateItemViewHolder must handle it. Example: 5 items and 2
    // footers give 8 rows; position 7 is load-more, while 5 and 6 go through getItemType.
    if (loadMoreEnabled && items.size() >= getFooterThreshold() && position == getItemCount() - 1) {
      return 10000;
    }
    return getItemType(position);
  }
  
  @Override
  public final void onBindViewHolder(LoadMoreViewHolder holder, int position) {
    holder.bind(this, position);
  }
  
  @Override
  public final LoadMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return onCreateItemViewHolder(parent, viewType);
  }
  
  public abstract LoadMoreViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);
  
  public int getFooterCount() {
    return 0;
  }
  
  public int getFooterThreshold() {
    return 1;
  }
  
  public abstract static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    
    public LoadMoreAdapter adapter;
    
    public int mPosition;
    
    public LoadMoreViewHolder(View itemView) {
      super(itemView);
      // An item view that already has its own click listener keeps it, and HolderClickListener is
      // not installed.
      if (!itemView.hasOnClickListeners()) {
        itemView.setOnClickListener(new HolderClickListener(this));
      }
    }
    
    public static LoadMoreAdapter getAdapter(LoadMoreViewHolder holder) {
      return holder.adapter;
    }
    
    public final void bind(LoadMoreAdapter adapter, int position) {
      this.adapter = adapter;
      this.mPosition = position;
      onBind(position);
    }
    
    /**
     * View与实际数据进行绑定
     */
    public abstract void onBind(int pos);
    
  }
  
  public static OnItemClickListener getItemClickListener(LoadMoreAdapter adapter){
    return adapter.itemClickListener;
  }
  
  public interface OnItemClickListener {
    /**
     * 点击回调
     *
     * @param pos
     */
    void onItemClick(LoadMoreAdapter adapter, int pos);
  }
  
}
