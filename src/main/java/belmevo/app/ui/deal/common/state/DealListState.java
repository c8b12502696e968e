/*
 * Wraps a ListLoader so screens bind its items and status fields directly, the same objects read
 * once at construction, and drive it through load, refresh and cancel; message is a separate,
 * caller-supplied event.
 */
package belmevo.app.ui.deal.common.state;

import android.databinding.ObservableField;

import java.util.ArrayList;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.fundamental.loader.ListLoader;

public class DealListState<T> {
    private final ListLoader<T> loader;

    public final ObservableField<ArrayList<T>> items;
    public final ObservableField<ErrorState> status;
    public final SingleUIEvent<String> message;

    public DealListState(ListLoader<T> loader, SingleUIEvent<String> message) {
        this.loader = loader;
        this.items = loader.items;
        this.status = loader.getStatus();
        this.message = message;
    }

    public void load() {
        loader.load();
    }

    public void refresh() {
        loader.refresh();
    }

    public void cancel() {
        loader.cancel();
    }
}
