package belmevo.app.uikit.framework;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.Tools.SingleUIEvent;

/**
 * Field Binding
 */
public class FieldBinding {

    private final ViewBinder binder;
    /**
     * Dispose actions. This is a HashSet, so adding the same Runnable twice keeps one copy, and
     * the order in which dispose() runs them is unspecified.
     */
    private Set<Runnable> runnables = new HashSet<>();

    FieldBinding(ViewBinder binder) {
        this.binder = binder;
    }

    //region bind single field

    @Deprecated
    public interface ValueCallback<T> {
        void accept(@Nullable T value);
    }

    /**
     * Maps current values to child bindings. The returned bindings are disposed before the next
     * resolve and when this binding is disposed. Returning null means there are no children.
     */
    public interface ValueResolver<T> {
        FieldBinding[] resolve(@Nullable T value);
    }

    /**
     * Bind a field and notify its value changed
     *
     * @param field  No null.
     * @param action No null.
     */
    @Deprecated
    public <T> void bindAndNotify(final ObservableField<T> field, final ValueCallback<T> action) {
        // Runs once with the current value, before any change is observed.
        action.accept(field.get());
        observeField(field, action);
    }

    /**
     * Bind a field and resolve its value to generate other binding.
     *
     * @param field    No null.
     * @param resolver If null values, delete the old binding.
     */
    @SuppressWarnings("unchecked")
    public <T1> void bindField(final ObservableField<T1> field, final ValueResolver<T1> resolver) {
        // Resolved eagerly, so children for the current value exist now. They are passed in as the
        // initial set, so the first change or dispose() releases them.
        FieldBinding[] bindings = resolver.resolve(field.get());
        bindFieldArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] objs) {
                        return resolver.resolve((T1) objs[0]);
                    }
                }, bindings, field);
    }

    /**
     * bind a single event as field changed.
     *
     * @param event    No null.
     * @param resolver If null values, delete the old binding.
     */
    public <T1> void bindEvent(SingleUIEvent<T1> event, final ValueResolver<T1> resolver) {
        // There is no initial resolve here. The resolver runs only when the event fires.
        bindEventWithDeps(event, resolver, null);
    }

    /**
     * observe field changed.
     *
     * @param field    No null.
     */
    @Deprecated
    public <T1> void observeField(final ObservableField<T1> field, final ValueCallback<T1> callback) {
        bindFieldArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] objs) {
                        callback.accept((T1) objs[0]);
                        // Returns no child bindings, so a change has nothing to dispose.
                        return null;
                    }
                }, null, field);
    }

    //endregion

    //region Two & Three fields

    public interface PairResolver<T1, T2> {
        FieldBinding[] resolve(@Nullable T1 t1, @Nullable T2 t2);
    }

    @Deprecated
    public interface PairCallback<T1, T2> {
        void accept(@Nullable T1 t1, @Nullable T2 t2);
    }

    /**
     * Action if two fields changed.
     */
    @Deprecated
    public <T1, T2> void bindAndNotifyPair(ObservableField<T1> field, ObservableField<T2> field2, PairCallback<T1, T2> action) {
        action.accept(field.get(), field2.get());
        observeFieldPair(field, field2, action);
    }

    /**
     * Detect changes of two observable fields.
     *
     * @param field        No null.
     * @param field2       No null.
     * @param pairCallback No null.
     */
    @Deprecated
    public <T1, T2> void observeFieldPair(ObservableField<T1> field, ObservableField<T2> field2, final PairCallback<T1, T2> pairCallback) {
        bindFieldArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] objs) {
                        pairCallback.accept((T1) objs[0], (T2) objs[1]);
                        return null;
                    }
                }, null, field, field2);
    }

    /**
     * Action if two fields changed.
     *
     * @param field    No null.
     * @param field2   No null.
     * @param resolver If null values, delete the old binding.
     */
    @SuppressWarnings("unchecked")
    public <T1, T2> void bindTwoFields(ObservableField<T1> field, ObservableField<T2> field2, final PairResolver<T1, T2> resolver) {
        final FieldBinding[] bindings = resolver.resolve(field.get(), field2.get());
        bindFieldArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] objs) {
                        return resolver.resolve((T1) objs[0], (T2) objs[1]);
                    }
                }, bindings, field, field2);
    }

    public interface TripleResolver<T1, T2, T3> {
        FieldBinding[] resolve(@Nullable T1 t1, @Nullable T2 t2, @Nullable T3 t3);
    }

    /**
     * Action if three fields changed.
     *
     * @param field    No null.
     * @param field2   No null.
     * @param field3   No null.
     * @param resolver If null values, delete the old binding.
     */
    @SuppressWarnings("unchecked")
    public <T1, T2, T3> void bindThreeFields(ObservableField<T1> field, ObservableField<T2> field2, ObservableField<T3> field3, final TripleResolver<T1, T2, T3> resolver) {
        final FieldBinding[] bindings = resolver.resolve(field.get(), field2.get(), field3.get());
        bindFieldArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] objs) {
                        return resolver.resolve((T1) objs[0], (T2) objs[1], (T3) objs[2]);
                    }
                }, bindings, field, field2, field3);
    }

    public interface QuadResolver<T1, T2, T3, T4> {
        FieldBinding[] resolve(@Nullable T1 t1, @Nullable T2 t2, @Nullable T3 t3, @Nullable T4 t4);
    }

    /**
     * Action if four fields changed.
     *
     * @param field    No null.
     * @param field2   No null.
     * @param field3   No null.
     * @param field4   No null.
     * @param resolver If null values, delete the old binding.
     */
    @SuppressWarnings("unchecked")
    public <T1, T2, T3, T4> void bindFourFields(ObservableField<T1> field, ObservableField<T2> field2, ObservableField<T3> field3, ObservableField<T4> field4, final QuadResolver<T1, T2, T3, T4> resolver) {
        final FieldBinding[] bindings = resolver.resolve(field.get(), field2.get(), field3.get(), field4.get());
        bindFieldArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] objs) {
                        return resolver.resolve((T1) objs[0], (T2) objs[1], (T3) objs[2], (T4) objs[3]);
                    }
                }, bindings, field, field2, field3, field4);
    }

    //endregion

    //region add binding list

    public interface ListResolver {
        FieldBinding[] resolve(@Nullable List<Object> list);
    }

    /**
     * Bind a list of fields to another list fields.
     *
     * @param fieldsToBind No null.
     * @param resolve      Resolve binding from values.
     */
    public void bindList(final List<ObservableField> fieldsToBind, final ListResolver resolve) {

        // Values are read in list order, so index i of the resolved list always matches
        // fieldsToBind.get(i).
        List<Object> values = new ArrayList<>();
        for (ObservableField field : fieldsToBind) {
            values.add(field.get());
        }

        ObservableField[] fields = new ObservableField[fieldsToBind.size()];
        fieldsToBind.toArray(fields);

        FieldBinding[] bindings = resolve.resolve(values);
        // With an empty list no callback or dispose action is registered. The initial bindings are
        // then resolved once and never disposed through this binding.
        bindFieldArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] objs) {
                        // Arrays.asList gives a fixed-size list backed by the values array. Adding
                        // or removing entries in a resolver throws UnsupportedOperationException.
                        return resolve.resolve(Arrays.asList(objs));
                    }
                }, bindings, fields);
    }

    //endregion

    interface ArrayResolver {
        FieldBinding[] resolve(Object[] objs);
    }

    /**
     * Bind an observable array.
     *
     * @param fieldsToBind No null.
     */
    private void bindFieldArray(
            ArrayResolver resolve,
            @Nullable final FieldBinding[] bindingsInit,
            final ObservableField... fieldsToBind
    ) {
        // Fields expose their value through get() and events through getValue(). The mapper lets
        // both share bindObservables.
        bindObservables(resolve, bindingsInit, new FunctionalUtils.Mapper<ObservableField, Object>() {
            @Override
            public Object apply(ObservableField observableField) {
                return observableField.get();
            }
        }, fieldsToBind);
    }

    @SuppressWarnings("unchecked")
    private <T1> void bindEventWithDeps(SingleUIEvent<T1> event, final ValueResolver<T1> resolver, final @Nullable FieldBinding[] bindingInit) {
        bindEventArray(
                new ArrayResolver() {
                    @Override
                    public FieldBinding[] resolve(Object[] values) {
                        return resolver.resolve((T1) values[0]);
                    }
                }, bindingInit, event);
    }

    private void bindEventArray(
            ArrayResolver resolve,
            @Nullable final FieldBinding[] bindingsInit,
            final SingleUIEvent... events
    ) {
        bindObservables(resolve, bindingsInit, new FunctionalUtils.Mapper<SingleUIEvent, Object>() {
            @Override
            public Object apply(SingleUIEvent singleUIEvent) {
                return singleUIEvent.getValue();
            }
        }, events);
    }

    /**
     * Bind a list of observables, and bound observable source(BaseObservable) may not be ObservableField.
     *
     * @param fieldsToBind No null.
     */
    private void bindObservables(
            final ArrayResolver resolve,
            @Nullable final FieldBinding[] bindingsInit,
            final FunctionalUtils.Mapper map,
            final BaseObservable... fieldsToBind
    ) {
        // One callback is shared by all sources and holds the current child bindings. A change in
        // any source therefore re-resolves from the values of all of them.
        final PropertyCallback onPropertyChangedCallback = new PropertyCallback() {
            FieldBinding[] bindings = bindingsInit;

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Old children are disposed before resolving. Reversing the order would dispose
                // the bindings just returned by resolve.
                refresh();
                // sender and propertyId are ignored, and every source is read again.
                Object[] values = FunctionalUtils.mapArray(fieldsToBind, map);
                bindings = resolve.resolve(values);
            }

            @Override
            void refresh() {
                if (bindings != null)
                    updateAll(bindings);
            }
        };

        for (final BaseObservable field : fieldsToBind) {
            field.addOnPropertyChangedCallback(onPropertyChangedCallback);

            // On dispose each source drops the shared callback, and the current child bindings are
            // disposed with it.
            addOnDispose(new Runnable() {
                @Override
                public void run() {
                    field.removeOnPropertyChangedCallback(onPropertyChangedCallback);
                    onPropertyChangedCallback.refresh();
                }
            });
        }
    }

    abstract class PropertyCallback extends Observable.OnPropertyChangedCallback {
        abstract void refresh();
    }

    /**
     * Disposing a child runs its own dispose actions, so nested bindings are released recursively.
     */
    private void updateAll(FieldBinding[] bindings) {
        FunctionalUtils.forEach(bindings, new FunctionalUtils.IndexedConsumer<FieldBinding>() {
            @Override
            public void accept(FieldBinding binding, int index) {
                binding.dispose();
            }
        });
    }

    //region dispose
    public void dispose() {
        // Removed from the ViewBinder first. Then every dispose action runs, detaching all
        // observers added through this binding.
        binder.unbind(this);
        for (Runnable run : runnables) {
            run.run();
        }
    }

    public void addOnDispose(Runnable run) {
        runnables.add(run);
    }
    //endregion
}
