/*
 * Reads a tree definition from an XML resource into TreeNode objects keyed by their name
 * attribute, all within the constructor. parse finds a Trees element, parseTrees starts a root for
 * each Tree in it, and parseTree recurses into nested Node or Tree elements and links in earlier
 * trees named by SubTree.
 */
package belmevo.app.fundamental.Tools.tree;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.Nullable;
import android.support.annotation.XmlRes;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

import belmevo.app.fundamental.log.Logger;

/**
 * <p>
 * 解析树xml
 * </p>
 */
class TreeParser {
    public static final String TAG = "belmevo.app.fundamental.Tools.a.d";
    final Map<String, TreeNode> nodes = new HashMap<>();
    /**
     * When false, nodes may hold whatever was parsed before the error; TreeManager then discards
     * this parser.
     */
    final boolean loaded;

    TreeParser(Context context, @XmlRes int treeResId) {
        boolean loaded = true;
        final XmlResourceParser parser = context.getResources().getXml(treeResId);
        try {
            parse(parser);
        } catch (IOException | XmlPullParserException e) {
            loaded = false;
            Logger.error(TAG, "XML解析失败" + e);
        }
        parser.close();
        this.loaded = loaded;
    }

    /**
     * Only a Trees start tag triggers work; a start-document event is skipped, and end of
     * document, an end tag or any other event such as text ends the scan.
     */
    private void parse(XmlResourceParser parser) throws IOException, XmlPullParserException {
        while (true) {
            int event = parser.next();
            switch (event) {
                case XmlResourceParser.END_DOCUMENT:
                    return;
                case XmlResourceParser.START_DOCUMENT:
                    break;
                case XmlResourceParser.START_TAG:
                    final String startName = parser.getName();
                    if ("Trees".equals(startName)) {
                        parseTrees(parser);
                    }
                    break;
                case XmlResourceParser.END_TAG:
                default:
                    return;
            }
        }
    }

    /**
     * Every Tree start tag here becomes a root with no parent; the loop ends at the Trees end tag.
     */
    private void parseTrees(XmlResourceParser parser) throws IOException, XmlPullParserException {
        while (true) {
            int event = parser.next();
            switch (event) {
                case XmlResourceParser.START_TAG:
                    final String startEndName = parser.getName();
                    if ("Tree".equals(startEndName)) {
                        parseTree(null, parser);
                    }
                    break;
                case XmlResourceParser.END_TAG:
                    final String endTagName = parser.getName();
                    if ("Trees".equals(endTagName)) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns at its own Node or Tree end tag, since the end tags of nested elements are consumed
     * by the recursive calls.
     */
    private void parseTree(@Nullable TreeNode parent, XmlResourceParser parser) throws IOException, XmlPullParserException {
        final String name = readName(parser);
        final TreeNode node = new TreeNode(name, parent);
        if (parent != null) {
            parent.children.add(node);
        }
        // A repeated name replaces the earlier map entry, though the earlier node stays in its
        // parent's children.
        nodes.put(name, node);
        while (true) {
            int event = parser.next();
            switch (event) {
                case XmlResourceParser.START_TAG:
                    final String startEndName = parser.getName();
                    if ("Node".equals(startEndName)
                            || "Tree".equals(startEndName)) {
                        parseTree(node, parser);
                    } else if (startEndName.equals("SubTree")) {
                        final String subTreeName = readName(parser);
                        final TreeNode subTreeNode = nodes.get(subTreeName);
                        if (subTreeNode == null) {
                            Logger.error(TAG, "子树必须先初始化");
                            break;
                        }
                        node.children.add(subTreeNode);
                    }
                    break;
                case XmlResourceParser.END_TAG:
                    final String endTagName = parser.getName();
                    if ("Node".equals(endTagName)
                            || "Tree".equals(endTagName)) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private String readName(XmlResourceParser parser) {
        final int count = parser.getAttributeCount();
        // Scans attributes from last to first; a missing name is logged and an empty string is
        // returned.
        for (int i = count - 1; i >= 0; i--) {
            final String attributeName = parser.getAttributeName(i);
            if (attributeName.equals("name")) {
                return parser.getAttributeValue(i);
            }
        }
        Logger.error(TAG, "节点无名称");
        return "";
    }
}
