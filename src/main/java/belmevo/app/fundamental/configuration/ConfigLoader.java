package belmevo.app.fundamental.configuration;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belmevo.app.fundamental.log.Logger;

/**
 * 模块配置加载: builds one instance of every module configuration, then applies the properties
 * of the asset file:
 * <pre>
 * &lt;SystemConfiguration&gt;
 *     &lt;Module name="UserConfiguration"&gt;&lt;Property name="requestTimeout" value="120000"/&gt;&lt;/Module&gt;
 *     &lt;Features&gt;&lt;Property name="..." value="..."/&gt;&lt;/Features&gt;
 * &lt;/SystemConfiguration&gt;
 * </pre>
 * A Module property sets the field carrying that {@link PropertyName}; a Features property sets
 * the static field carrying it in the feature class.
 * <p>
 * When the Java system property {@value #SERVER_URL_PROPERTY} holds a base URL such as
 * http://127.0.0.1:8080, every http(s) address in the configurations (their own string fields
 * and those of the objects they hold, such as request URLs) is sent to that server, keeping its
 * path; {@link #redirect(String)} does the same for an address the network stack is given.
 */
public class ConfigLoader {
    public static final String SERVER_URL_PROPERTY = "belmevo.server.url";
    private static final String TAG = "ConfigLoader";
    private static final Pattern URL_ORIGIN = Pattern.compile("^https?://[^/?#]+");

    private final Modules config = new Modules();

    /**
     * The configurations by class.
     */
    public static class Modules {
        private final Map<Class, ModuleConfiguration> byClass = new HashMap<>();

        public <T> T get(Class<T> moduleClass) {
            return moduleClass.cast(byClass.get(moduleClass));
        }
    }

    public ConfigLoader(Context context, String assetName, Map<String, Class> modules, Class featureClass) {
        Map<String, ModuleConfiguration> byName = new HashMap<>();
        for (Map.Entry<String, Class> entry : modules.entrySet()) {
            ModuleConfiguration module = create(entry.getValue());
            byName.put(entry.getKey(), module);
            config.byClass.put(entry.getValue(), module);
        }
        try (InputStream input = context.getAssets().open(assetName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            read(parser, byName, featureClass);
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("读取配置失败 " + assetName, e);
        }
        String server = getServerUrl();
        if (server != null) {
            Logger.info(TAG, "服务器地址改为 %s", server);
            for (ModuleConfiguration module : byName.values()) {
                redirectFields(module, true);
            }
        }
    }

    /**
     * The stand-in server's base URL from {@value #SERVER_URL_PROPERTY} without a trailing slash,
     * or null when it is not set.
     */
    public static String getServerUrl() {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        return TextUtils.isEmpty(server) ? null : server.replaceAll("/+$", "");
    }

    /**
     * The url with its scheme and host replaced by the stand-in server's; unchanged when no server
     * is set or it is not an http(s) url.
     */
    public static String redirect(String url) {
        String server = getServerUrl();
        if (server == null || url == null) {
            return url;
        }
        Matcher matcher = URL_ORIGIN.matcher(url);
        return matcher.find() ? server + url.substring(matcher.end()) : url;
    }

    public Modules getConfig() {
        return config;
    }

    private static ModuleConfiguration create(Class moduleClass) {
        try {
            return (ModuleConfiguration) moduleClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("无法创建配置 " + moduleClass.getName(), e);
        }
    }

    private void read(XmlPullParser parser, Map<String, ModuleConfiguration> byName, Class featureClass)
            throws IOException, XmlPullParserException {
        Object target = null;
        Class targetClass = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("Module".equals(tag)) {
                String name = parser.getAttributeValue(null, "name");
                target = byName.get(name);
                targetClass = target == null ? null : target.getClass();
                if (target == null) {
                    Logger.warn(TAG, "未知的配置模块 %s", name);
                }
            } else if ("Features".equals(tag)) {
                target = null;
                targetClass = featureClass;
            } else if ("Property".equals(tag) && targetClass != null) {
                setProperty(target, targetClass, parser.getAttributeValue(null, "name"),
                        parser.getAttributeValue(null, "value"));
            }
        }
    }

    /**
     * Sets the field of target (or the static field, when target is null) whose PropertyName is
     * name, converting value to the field's type.
     */
    private static void setProperty(Object target, Class targetClass, String name, String value) {
        for (Class c = targetClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                PropertyName property = field.getAnnotation(PropertyName.class);
                if (property == null || !property.value().equals(name)
                        || Modifier.isStatic(field.getModifiers()) != (target == null)) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, convert(field.getType(), value));
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Logger.error(TAG, "配置项 %s 无法设为 %s: %s", name, value, e);
                }
                return;
            }
        }
        Logger.warn(TAG, "%s 没有配置项 %s", targetClass.getSimpleName(), name);
    }

    private static Object convert(Class type, String value) {
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value.trim());
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(value.trim());
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(value.trim());
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(value.trim());
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value.trim());
        }
        return value;
    }

    /**
     * Redirects every http(s) string field of target. With deep, the app's own objects held in
     * fields (request URLs) are treated the same way, one level down.
     */
    private static void redirectFields(Object target, boolean deep) {
        for (Class c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(target);
                    if (value instanceof String) {
                        String redirected = redirect((String) value);
                        if (!redirected.equals(value)) {
                            field.set(target, redirected);
                        }
                    } else if (deep && value != null && value.getClass().getName().startsWith("belmevo.app.")) {
                        redirectFields(value, false);
                    }
                } catch (IllegalAccessException e) {
                    Logger.error(TAG, "无法改写 %s: %s", field.getName(), e);
                }
            }
        }
    }
}
