/*
 * Adapts a view click into a handler call that also carries the list position fixed when the
 * listener was built.
 */
package belmevo.app.ui.track.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final ItemClickHandler handler;
    /**
     * Captured once at construction; if items move, a new listener is needed to report the new
     * position.
     */
    final int position;

    public ItemClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handler.onItemClick(position, view);
    }

    public interface ItemClickHandler {
        void onItemClick(int position, View itemView);
    }
}
