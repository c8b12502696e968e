/*
 * Sends a POST that submits a batch of texts to the Microsoft Translator TranslateArray endpoint
 * and maps each source text to its translation. setToken must be called before the request is
 * queued, because getHeaders reads the token's key for the Bearer header and buildRequestBody
 * reads its app id. The body is an XML TranslateArrayRequest built with DOM. The XML reply is read
 * in the same order as the texts list, so element i of the reply pairs with texts.get(i), and the
 * resulting map reaches the listener through deliverResponse.
 */
package belmevo.app.commonbusinesslayer.Translate.core;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import belmevo.app.fundamental.NetworkCommunication.request.ApiRequest;
import belmevo.app.fundamental.log.Logger;

/**
 * 翻译请求,向Bing提交翻译请求
 */
public class TranslateRequest extends ApiRequest {
    public static final String TAG = "belmevo.app.commonbusinesslayer.Translate.core.d";
    private final String fromLanguage;
    private final String toLanguage;
    /**
     * Copied from the given Set into a list, which fixes the order used for the request body so
     * the reply can be matched to it by index.
     */
    private final List<String> texts;
    private final Response.Listener<Map<String, String>> listener;
    /**
     * Filled by parseNetworkResponse; this same map instance is delivered to the listener.
     */
    private final Map<String, String> translatedResults = new HashMap<>();
    private AccessToken token;

    public TranslateRequest(Set<String> texts, String fromLanguage, String toLanguage,
                            Response.Listener<Map<String, String>> listener,
                            Response.ErrorListener errorListener,TranslateConfig config) {
        super(Method.POST, "https://api.microsofttranslator.com/V2/Http.svc/TranslateArray", "BING翻译请求", errorListener);
        // An empty input and identical source and target languages are only logged, and the
        // request is still built; an empty list later yields a null body.
        if (texts.isEmpty()) {
            Logger.warn(TAG, "翻译内容为空");
        }
        if (fromLanguage.equalsIgnoreCase(toLanguage)) {
            Logger.warn(TAG, String.format("源语言与目标语言相同 :%s", toLanguage));
        }
        this.listener = listener;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        // The input is a Set, so there are no duplicate texts and each text is its own map key.
        this.texts = new ArrayList<>(texts);
        setRetryPolicy(new DefaultRetryPolicy(config.getTranslateTimeoutMs(), config.getTranslateMaxRetries(),1));
    }

    void setToken(AccessToken token) {
        this.token = token;
    }

    /**
     * Returns a new set, so callers cannot change the list that fixes the request order.
     */
    public Set<String> getTexts() {
        return new HashSet<String>(texts);
    }

    public void deliverTranslations(Map<String, String> translatedTexts) {
        listener.onResponse(translatedTexts);
    }

    @Override
    public void deliverResponse(Object response) {
        deliverTranslations((Map<String, String>) response);
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> header = new HashMap<>();
        // A null or empty key adds no Authorization header, leaving the header map empty.
        String tokenKey = token.getToken();
        if (!TextUtils.isEmpty(tokenKey)) {
            header.put("Authorization", "Bearer " + tokenKey);
        }
        return header;
    }

    @Override
    public byte[] getBody() {
        return buildRequestBody();
    }

    @Override
    public Response<Map<String, String>> parseNetworkResponse(NetworkResponse response) {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Disallowing DOCTYPE declarations stops the response parser from reading DTDs or
                // external entities; if the parser rejects this feature, entity expansion is still
                // switched off below.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持该特性时,依靠关闭实体展开
            }
            factory.setExpandEntityReferences(false);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.data));
        } catch (ParserConfigurationException e) {
            return Response.error(new VolleyError(e));
        } catch (SAXException e) {
            return Response.error(new VolleyError(e));
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        }
        Element rootElement = document.getDocumentElement();
        // Collects every descendant named TranslatedText, in document order.
        NodeList currentNodeList = rootElement.getElementsByTagName("TranslatedText");
        int resultCount = currentNodeList.getLength();
        // The counts must match exactly because results are paired by position; for example, 3
        // texts and 2 TranslatedText elements fail the whole batch.
        if (resultCount != texts.size()) {
            return Response.error(new ParseError(new Throwable("翻译返回结果长度不对")));
        }
        for (int i = 0; i < resultCount; i++) {
            String originalText = texts.get(i);
            Node node = currentNodeList.item(i);
            Node firstChild = node.getFirstChild();
            // An element with no child, such as an empty TranslatedText, maps its source text to
            // an empty string.
            String translatedText = "";
            if (firstChild != null) {
                translatedText = firstChild.getNodeValue();
            }
            // Only the value of the first child node is used as the translation.
            translatedResults.put(originalText, translatedText);
        }
        return Response.success(translatedResults, HttpHeaderParser.parseCacheHeaders(response));
    }


    private byte[] buildRequestBody() {
        // An empty list gives a null body, and Volley then writes no request content.
        if (texts.size() == 0) {
            return null;
        }
        Document document = null;
        try {
            // A builder setup failure is printed and yields a null body instead of an exception.
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        }//创建实例
        Element rootElement = document.createElement("TranslateArrayRequest");//添加根节点
        Element appId = document.createElement("AppId");
        // Without an app id the AppId element is still added, just empty.
        String tokenKey = token.getAppId();
        if (!TextUtils.isEmpty(tokenKey)) {
            appId.appendChild(document.createTextNode(tokenKey));
        }
        rootElement.appendChild(appId);

        Element fromTextElement = document.createElement("From");
        fromTextElement.appendChild(document.createTextNode(fromLanguage));

        rootElement.appendChild(fromTextElement);

        // The Options children are empty placeholders except ContentType, which is set to
        // text/plain; each child carries the service's data-contract namespace.
        Element optionElement = document.createElement("Options");

        Element acElement = document.createElement("Category");
        acElement.setAttribute("xmlns", "http://schemas.datacontract.org/2004/07/Microsoft.MT.Web.Service.V2");
        optionElement.appendChild(acElement);

        Element contentTypeElement = document.createElement("ContentType");
        contentTypeElement.setAttribute("xmlns", "http://schemas.datacontract.org/2004/07/Microsoft.MT.Web.Service.V2");
        contentTypeElement.appendChild(document.createTextNode("text/plain"));
        optionElement.appendChild(contentTypeElement);

        Element reservedFlagsElement = document.createElement("ReservedFlags");
        reservedFlagsElement.setAttribute("xmlns", "http://schemas.datacontract.org/2004/07/Microsoft.MT.Web.Service.V2");
        optionElement.appendChild(reservedFlagsElement);

        Element stateElement = document.createElement("State");
        stateElement.setAttribute("xmlns", "http://schemas.datacontract.org/2004/07/Microsoft.MT.Web.Service.V2");
        optionElement.appendChild(stateElement);

        Element uriElement = document.createElement("Uri");
        uriElement.setAttribute("xmlns", "http://schemas.datacontract.org/2004/07/Microsoft.MT.Web.Service.V2");
        optionElement.appendChild(uriElement);

        Element userElement = document.createElement("User");
        userElement.setAttribute("xmlns", "http://schemas.datacontract.org/2004/07/Microsoft.MT.Web.Service.V2");
        optionElement.appendChild(userElement);

        rootElement.appendChild(optionElement);

        Element textsElement = document.createElement("Texts");

        // Adds one string element per text, in list order, which is the order parseNetworkResponse
        // relies on.
        for (String text : texts) {
            Element stringElement = document.createElement("string");
            stringElement.setAttribute("xmlns", "http://schemas.microsoft.com/2003/10/Serialization/Arrays");
            stringElement.appendChild(document.createTextNode(text));
            textsElement.appendChild(stringElement);
        }
        rootElement.appendChild(textsElement);

        // To is appended after Texts, so the element order is AppId, From, Options, Texts, To.
        Element toTextElement = document.createElement("To");
        toTextElement.appendChild(document.createTextNode(toLanguage));
        rootElement.appendChild(toTextElement);

        document.appendChild(rootElement);


        DOMSource xmlSource = new DOMSource(document);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamResult streamResult = new StreamResult(out);
        TransformerFactory transFactory = TransformerFactory.newInstance();
        try {
            // A default Transformer serializes the DOM as it stands; any failure is printed and
            // yields a null body.
            Transformer transformer = transFactory.newTransformer();
            transformer.transform(xmlSource, streamResult);
            return out.toByteArray();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取请求数据的Content-Type
     *
     * @return 返回text/xml作为请求类型
     */
    @Override
    public String getBodyContentType() {
        // Matches the XML that getBody produces.
        return "text/xml";
    }

}
