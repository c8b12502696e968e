/*
 * Holds one list entry: an int view type that selects a binder, plus an optional untyped payload.
 */
package belmevo.app.uikit.framework.adapter;

/**
 * Adapter item
 */
public class AdapterItem {

    private Object payload;
    public final int type;

    public AdapterItem(int type) {
        this(type, null);
    }

    public AdapterItem(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public <O> O getPayload() {
        return (O) payload;
    }
}
