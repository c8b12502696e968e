package belmevo.app.commonbusinesslayer.router;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.fundamental.context.AppContext;

/**
 * 负责URL到APP内部链接的转换
 */

public class UrlRouter {
    private static final String TAG = "belmevo.app.commonbusinesslayer.b.a";
    private UrlPrefixStripper prefixStripper = new UrlPrefixStripper();
    /**
     * Keys are lowercased web URLs and values are appUrl strings; a repeated webUrl keeps the last
     * item's value.
     */
    private Map<String, String> routeTable = new HashMap<>();

    /**
     * 根据配置文件初始化路由表
     *
     * @param configPath 路由配置文件路径
     */
    public UrlRouter(String configPath) {
        Document doc;

        try (InputStream in = AppContext.getContext().getAssets().open(configPath)) {
            doc = DocumentBuilderFactory
                .newInstance()
                .newDocumentBuilder()
                .parse(in);
        } catch (ParserConfigurationException e) {
            Logger.error(TAG, "解析路由文件出错 :" + e);
            // On any read or parse failure the constructor returns with routeTable empty. Every
            // later toAppUrl lookup then misses, and routeUrl falls back to the stripped URL.
            return;
        } catch (SAXException e) {
            Logger.error(TAG, "解析路由文件出错 :" + e);
            return;
        } catch (IOException e) {
            Logger.error(TAG, "解析路由文件出错 :" + e);
            return;
        }

        NodeList nodes = doc.getDocumentElement().getElementsByTagName("item");

        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            NamedNodeMap node = nodes.item(i).getAttributes();
            routeTable.put(
                node.getNamedItem("webUrl").getTextContent().toLowerCase(Locale.ENGLISH),
                node.getNamedItem("appUrl").getTextContent()
            );
        }
        Logger.debug(TAG, "加载路由转换成功,转换表:%S", routeTable);
    }

    /**
     * 根据默认路径初始化路由表
     */
    public UrlRouter() {
        this("router_rule.xml");
    }

    /**
     * 把Web网页Url转换为对应的内部链接
     *
     * @param webUrl 网络链接
     * @return 内部链接
     */
    public String toAppUrl(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            Logger.error(TAG, "传入空URL");
            return null;
        }

        // 获取URL的主体部分, 我们认为参数和hash部分不影响URL路由逻辑
        String parameterPart = "";
        String mainUrl;

        String anchor = "";

        // 有参数
        if (webUrl.contains("?")) {
            // When both '?' and '#' are present the split is at the first '?', so the fragment
            // stays in parameterPart.
            anchor = "?";
        } else if (webUrl.contains("#")) {
            anchor = "#";
        }

        if (!TextUtils.isEmpty(anchor)) {
            int index = webUrl.indexOf(anchor);
            mainUrl = webUrl.substring(0, index);
            parameterPart = webUrl.substring(index, webUrl.length());
        } else {
            mainUrl = webUrl;
        }
        mainUrl = mainUrl.toLowerCase(Locale.ENGLISH);

        // http,https等效
        if (mainUrl.startsWith("https://")) {
            mainUrl = mainUrl.replaceFirst("https://", "http://");
        }

        // mainUrl is empty when the URL starts with '?' or '#'.
        if (TextUtils.isEmpty(mainUrl)) {
            Logger.error(TAG, "无法解析URL,%s", webUrl);
            return null;
        }

        String result = routeTable.get(mainUrl);

        if (result == null) {
            // 没有找到转换
            Logger.error(TAG, "路由解析失败,%s", webUrl);
            return null;
        }

        return result + parameterPart;
    }

    /**
     * 把URL转换为内部链接,无法转换时返回预处理后的URL
     *
     * @param webUrl 网页URL
     * @return 转换后的URL
     */
    public String routeUrl(String webUrl) {
        String targetUrl = prefixStripper.stripPrefix(webUrl);

        if (TextUtils.isEmpty(targetUrl)) {
            return targetUrl;
        }

        // Already an in-app link, so no table lookup is made.
        if (targetUrl.startsWith("belmevo://")) {
            return targetUrl;
        }

        String result = toAppUrl(targetUrl);

        if (TextUtils.isEmpty(result)) {
            return targetUrl;
        }

        Logger.debug(TAG, "解析到内部链接,原:%s,目标链接:%s", targetUrl, result);
        return result;
    }
}
