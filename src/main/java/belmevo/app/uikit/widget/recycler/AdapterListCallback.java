/*
 * Forwards change events from an ObservableList to a RecyclerView adapter, turning each list
 * callback into the matching notify call. Each range callback sends its targeted notification
 * first. When more than one item is affected, it then also calls onChanged, which requests a full
 * data-set refresh. With a null adapter every notification does nothing.
 */
package belmevo.app.uikit.widget.recycler;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;

/**
 * ListCallback监听ObservableList的变化通知给RecyclerView.Adapter
 */
public class AdapterListCallback extends ObservableList.OnListChangedCallback {
    private RecyclerView.Adapter adapter;

    public AdapterListCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onChanged(ObservableList list) {
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemRangeChanged(ObservableList list, int positionStart, int itemCount) {
        if(adapter!=null){
            adapter.notifyItemRangeChanged(positionStart,itemCount);
        }
        // A one-item change keeps only the targeted notification; two or more also trigger the
        // full refresh through onChanged.
        if(itemCount>1) {
            onChanged(null);
        }
    }

    @Override
    public void onItemRangeInserted(ObservableList list, int positionStart, int itemCount) {
        if(adapter!=null){
            adapter.notifyItemRangeInserted(positionStart,itemCount);
        }
        if(itemCount>1) {
            onChanged(null);
        }
    }

    @Override
    public void onItemRangeMoved(ObservableList list, int fromPosition, int toPosition, int itemCount) {
        if(adapter!=null){
            // Only the single move from fromPosition to toPosition is reported; itemCount only
            // decides whether the full refresh follows.
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
        if(itemCount>1) {
            onChanged(null);
        }
    }

    @Override
    public void onItemRangeRemoved(ObservableList list, int positionStart, int itemCount) {
        if(adapter!=null){
            adapter.notifyItemRangeRemoved(positionStart,itemCount);
        }
        if(itemCount>1) {
            onChanged(null);
        }
    }
}
