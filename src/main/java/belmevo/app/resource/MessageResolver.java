/*
 * Maps message codes to text gathered from six string tables and fills numbered placeholders in
 * that text. load copies each key's Messages column into one map. A key found in several tables
 * keeps the value from the table listed last in RESOURCE_CLASSES. formatWithArgs puts arguments
 * into the template. formatWithMap builds that argument list from a map and falls back to a given
 * or generated error text.
 */
package belmevo.app.resource;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.resource.keys.Banners;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.resource.keys.Labels;
import belmevo.app.resource.keys.Notices;
import belmevo.app.resource.keys.Titles;

/**
 * 错误码
 */
public class MessageResolver extends LazyIndex {

	private final Map<String, String> messages = new HashMap<>();
	public static final String TAG = "belmevo.app.e.g";

	private final AppService resourceManager;

	public MessageResolver(AppService resourceManager) {
		super(resourceManager);
		this.resourceManager = resourceManager;
	}

	private static final Class[] RESOURCE_CLASSES = new Class[] { ArchiveStrings.class, ErrorStrings.class, Banners.class, Titles.class, Labels.class, Notices.class, };

	@Override
	void load() {
		for (Class clazz : RESOURCE_CLASSES) {
			ResourceTable resData = resourceManager.getTable(clazz);
			for (String key : resData.getKeys()) {
				messages.put(key, resData.getValue(key, ArchiveStrings.Messages.constant));
			}
		}
	}

	@Override
	void unload() {
		messages.clear();
	}

	@Nullable
	public String getMessage(String errorCode) {
		ensureLoaded();
		return messages.get(errorCode);
	}

	@Nullable
	public String getMessage(int errorCode) {
		// Codes are looked up by their decimal text, so 404 searches key "404".
		return getMessage(errorCode + "");
	}


	@Nullable
	public String formatWithArgs(int errorCode, Object... args) {
		String resData = getMessage(errorCode);
		if (resData == null) {
			return null;
		}
		String message = resData;
		Pattern compile = Pattern.compile("\\{\\d+\\}");
		Matcher matcher = compile.matcher(resData);
		List<String> group = new ArrayList<>();

		// Placeholders are collected in the order they appear; the number inside the braces is not
		// used to pick an argument.
		while (matcher.find()) {
			group.add(matcher.group());
		}
		if (group.size() != args.length) {
			Logger.error(TAG, "参数长度不匹配");
			// With fewer arguments than placeholders the raw template is returned; extra arguments
			// are logged and ignored.
			if (args.length < group.size()) {
				return message;
			}
		}
		for (int i = 0; i < group.size(); i++) {
			String tpl = group.get(i);
			// replace swaps every copy of the placeholder, so "{0}-{0}" with args "a","x" becomes
			// "a-a" on the first pass, and the second pass finds nothing.
			message = message.replace(tpl, args[i] + "");
		}
		return message;
	}

	// 参数依次为 Arg0 和 args 中的值；没有对应文案时依次退回 baseError 和错误码
	public String formatWithMap(int errorCode, @Nullable String baseError, @Nullable Map resData) {
		List<Object> args = new ArrayList<>();
		if (resData != null) {
			Object arg0 = resData.get("Arg0");
			if (arg0 != null)
				args.add(arg0);
			// The "args" entry must be a List or this cast throws ClassCastException.
			List resDataList = (List) resData.get("args");
			if (resDataList != null)
				args.addAll(resDataList);
		}
		String result = formatWithArgs(errorCode, args.toArray());
		if (!TextUtils.isEmpty(result)) {
			return result;
		} else if (!TextUtils.isEmpty(baseError)) {
			return baseError;
		} else {
			return "Error Code:" + errorCode;
		}
	}
}
