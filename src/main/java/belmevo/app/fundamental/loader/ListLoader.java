package belmevo.app.fundamental.loader;

import android.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.fundamental.state.ErrorState;

/**
 * 分页列表加载器: asks its Loader for one page after another and appends each page to items.
 * status is LOADING while a page is requested, SUCCESS once the last page has arrived, an error
 * state after a failure, and null between pages.
 */
public class ListLoader<T> {
    /**
     * Fetches one page; the returned Request cancels it.
     */
    public interface Loader<T> {
        Request load(int page, Callback<T> callback);
    }

    public interface Request {
        void cancel();
    }

    public interface Callback<T> {
        void onLoaded(List<T> items, boolean hasMore);

        void onError(Exception exception);
    }

    public final ObservableField<ArrayList<T>> items = new ObservableField<>(new ArrayList<T>());
    private final ObservableField<ErrorState> status = new ObservableField<>();
    private final Loader<T> loader;
    private int page;
    private boolean hasMore;
    private Request pending;
    private boolean loading;
    private int generation;

    public ListLoader(Loader<T> loader) {
        this(loader, 0, new ArrayList<T>(), true);
    }

    /**
     * Starts from pages already loaded: page is the last page held, items what they held.
     */
    public ListLoader(Loader<T> loader, int page, List<T> items, boolean hasMore) {
        this.loader = loader;
        this.page = page;
        this.hasMore = hasMore;
        this.items.set(new ArrayList<>(items));
        if (!hasMore) {
            status.set(ErrorState.SUCCESS);
        }
    }

    public ObservableField<ErrorState> getStatus() {
        return status;
    }

    /**
     * Requests the next page, unless one is on its way or the last page has arrived.
     */
    public void load() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        status.set(ErrorState.LOADING);
        final int nextPage = page + 1;
        final int round = ++generation;
        Request request = loader.load(nextPage, new Callback<T>() {
            @Override
            public void onLoaded(List<T> loaded, boolean more) {
                // An answer to a cancelled or replaced request is dropped.
                if (round != generation) {
                    return;
                }
                loading = false;
                pending = null;
                page = nextPage;
                hasMore = more;
                ArrayList<T> all = new ArrayList<>(items.get());
                if (loaded != null) {
                    all.addAll(loaded);
                }
                items.set(all);
                status.set(more ? null : ErrorState.SUCCESS);
            }

            @Override
            public void onError(Exception exception) {
                if (round != generation) {
                    return;
                }
                loading = false;
                pending = null;
                status.set(ErrorState.fromError(exception));
            }
        });
        // The loader may have answered already, before returning.
        if (loading) {
            pending = request;
        }
    }

    /**
     * Drops what is loaded and starts again from the first page.
     */
    public void refresh() {
        cancel();
        page = 0;
        hasMore = true;
        items.set(new ArrayList<T>());
        status.set(null);
        load();
    }

    public void cancel() {
        if (loading) {
            generation++;
            loading = false;
            if (pending != null) {
                pending.cancel();
                pending = null;
            }
            status.set(null);
        }
    }
}
