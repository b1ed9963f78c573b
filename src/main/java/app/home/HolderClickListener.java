/*
 * Default item click handler installed by LoadMoreViewHolder; it forwards a click to the owning
 * adapter's OnItemClickListener with the position stored at the last bind.
 */
package app.home;

import android.view.View;

public class HolderClickListener implements View.OnClickListener {
  public final LoadMoreAdapter.LoadMoreViewHolder holder;
  
  public HolderClickListener(LoadMoreAdapter.LoadMoreViewHolder holder) {
    this.holder = holder;
  
  }
  
  @Override public void onClick(View v) {
    // Does nothing if the holder has not been bound yet (adapter still null) or no item listener
    // is set on the adapter.
    if (LoadMoreAdapter.LoadMoreViewHolder.getAdapter(holder) != null && LoadMoreAdapter.getItemClickListener(
      LoadMoreAdapter.LoadMoreViewHolder.getAdapter(holder))
      != null) {
      LoadMoreAdapter.getItemClickListener(LoadMoreAdapter.LoadMoreViewHolder.getAdapter(holder)).onItemClick(
        LoadMoreAdapter.LoadMoreViewHolder.getAdapter(holder), holder.mPosition);
    }
  }
}
