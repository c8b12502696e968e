/*
 * Reflection finds the marked fields of a target, walking from its own class up to, but not
 * including, Object. save writes each value under a key made from the declaring class and field
 * name, and restore reads the same keys back. Saving and restoring therefore have to see the same
 * class layout, or no keys will match.
 */
package belmevo.app.uikit.framework.toolbox;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import belmevo.app.fundamental.log.Logger;

/**
 * Saves the fields marked with {@link InstanceStateField} into a Bundle and restores them, so a
 * view model survives the activity being recreated. A field holding an ObservableField keeps its
 * instance and only its value is saved; any other field is saved as is and must hold a
 * Serializable or Parcelable value.
 */
public class InstanceUtils {
    public static final String TAG = InstanceUtils.class.getName();

    /**
     * RUNTIME retention is required because isAnnotationPresent reads the mark by reflection; with
     * a weaker retention no field would be found.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface InstanceStateField {
    }

    public static void save(Object target, Bundle outState) {
        // getDeclaredFields lists only one class's own fields, so climbing the superclasses also
        // picks up private marked fields of base view models.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.isAnnotationPresent(InstanceStateField.class)) continue;
                field.setAccessible(true);
                try {
                    Object value = field.get(target);
                    if (value instanceof ObservableField) {
                        value = ((ObservableField) value).get();
                    }
                    put(outState, key(cls, field), value);
                } catch (IllegalAccessException e) {
                    Logger.warn(TAG, "保存字段失败:%s", field.getName());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void restore(Object target, Bundle savedState) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.isAnnotationPresent(InstanceStateField.class)) continue;
                String key = key(cls, field);
                // A key missing from the bundle leaves the field as createViewModel set it. A key
                // saved with a null value is present, so it sets the field or observable to null.
                if (!savedState.containsKey(key)) continue;
                field.setAccessible(true);
                try {
                    Object value = savedState.get(key);
                    Object current = field.get(target);
                    // An existing ObservableField keeps its instance, so bindings already holding
                    // it see the restored value. A final field that isn't observable is skipped.
                    if (current instanceof ObservableField) {
                        ((ObservableField) current).set(value);
                    } else if (!Modifier.isFinal(field.getModifiers())) {
                        field.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    Logger.warn(TAG, "恢复字段失败:%s", field.getName());
                }
            }
        }
    }

    private static String key(Class<?> cls, Field field) {
        // A field count declared in com.x.Vm gets the key "com.x.Vm#count". The class part keeps
        // it apart from a field of the same name in a base class.
        return cls.getName() + "#" + field.getName();
    }

    private static void put(Bundle bundle, String key, Object value) {
        // Null is still written, so restore finds the key. Parcelable is tested before
        // Serializable, so a value implementing both is stored as a Parcelable. Any other type is
        // only logged and not stored, and restore then leaves that field untouched.
        if (value == null) {
            bundle.putSerializable(key, null);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            Logger.warn(TAG, "无法保存的字段类型:%s", value.getClass().getName());
        }
    }
}
