/*
 * Generic single-pass helpers over arrays and lists: forEach hands each array element and its
 * index to a callback, map and mapArray collect converted values into new containers in input
 * order, and filter copies the elements its predicate accepts. The helpers write only to the
 * containers they return.
 */
package belmevo.app.fundamental.Tools;

import java.util.ArrayList;
import java.util.List;

public class FunctionalUtils {
    public interface Predicate<T> {
        boolean test(T value);
    }

    public interface Mapper<FROM, TO> {
        TO apply(FROM value);
    }

    public static <T> void forEach(T[] array, IndexedConsumer<T> consumer) {
        for (int i = 0; i < array.length; i++) {
            final T elem = array[i];
            consumer.accept(elem, i);
        }
    }

    public interface IndexedConsumer<T> {
        void accept(T value, int index);
    }

    public static <FROM, TO> List<TO> map(List<FROM> from, Mapper<FROM, TO> mapper) {
        List<TO> res = new ArrayList<>();
        for (FROM ff : from) {
            TO tt = mapper.apply(ff);
            res.add(tt);
        }
        return res;
    }

    /**
     * The array is created as Object[] and cast unchecked, so its runtime type stays Object[]
     * whatever TO is.
     */
    public static <FROM, TO> TO[] mapArray(FROM[] from, Mapper<FROM, TO> mapper) {
        final Object[] to = new Object[from.length];
        for (int i = 0; i < from.length; i++) {
            final FROM elem = from[i];
            final TO toItem = mapper.apply(elem);
            to[i] = toItem;
        }
        return (TO[]) to;
    }

    public static <T> List<T> filter(List<T> src, Predicate<T> predicate) {
        List<T> res = new ArrayList<>();
        for (T item : src) {
            if (predicate.test(item)) {
                res.add(item);
            }
        }
        return res;
    }
    
}
