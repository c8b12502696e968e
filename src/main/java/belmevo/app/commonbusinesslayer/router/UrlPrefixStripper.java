/*
 * Takes an http or https URL and checks the first segment of its path. When
 * AppService.isPathPrefix accepts that segment, it rebuilds the URL without it. Any other input,
 * or a URL that cannot be parsed, comes back unchanged.
 */
package belmevo.app.commonbusinesslayer.router;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import belmevo.app.resource.AppService;
import belmevo.app.fundamental.log.Logger;

/**
 * 对以http或https为开头的链接判断其是否有路径前缀
 */
public class UrlPrefixStripper {
    public final static String TAG = "belmevo.app.commonbusinesslayer.b.c";

    public UrlPrefixStripper() {
    }

    /**
     * 检查URL,如果第一段路径是可去掉的前缀，则去掉它
     *
     * @param originURL 要解析的URL
     * @return 解析后的URL。如果没有路径，则返回原URL
     */
    public String stripPrefix(String originURL) {
        // Lowercased only for the scheme check; parsing and the result use originURL with its case
        // kept.
        String url = originURL.toLowerCase(Locale.ENGLISH);

        if (url.startsWith("http") || url.startsWith("https")) {
            try {
                URI webURL = new URI(originURL);
                String[] paths = webURL.getPath().split("/");

                if (paths.length < 2) {
                    return originURL;
                }

                String pathPrefix = paths[1];

                if (AppService.isPathPrefix(pathPrefix)) {
                    URI deTagedWebURL = new URI(
                        webURL.getScheme(),
                        webURL.getAuthority(),
                        webURL.getPath().replaceFirst("/" + pathPrefix, ""),
                        webURL.getQuery(),
                        webURL.getFragment()
                    );
                    Logger.debug(TAG, "预解析URL成功,原URL:%s,解析后URL:%s", originURL, deTagedWebURL);
                    return deTagedWebURL.toString();
                }
            } catch (URISyntaxException e) {
                Logger.error(TAG, "解析路径出错:%s Error:%s", originURL, e);
            }
        }
        return originURL;
    }
}
