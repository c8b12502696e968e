/*
 * Stores integer counts per node name and tag, totals them over a tree loaded once from an XML
 * resource, and passes change notifications from a node up to every ancestor's listeners. register
 * stores a count and fires that chain, refresh re-registers values read from stored providers, and
 * getTotal needs load to have succeeded first.
 */
package belmevo.app.fundamental.Tools.tree;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.XmlRes;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import belmevo.app.fundamental.Tools.collection.SetMap;
import belmevo.app.fundamental.log.Logger;

/**
 * <p>
 * 按树结构汇总各节点数值的管理工具
 * </p>
 */
public class TreeManager {
    public static final String TAG = "belmevo.app.fundamental.Tools.a.e";
    private final Context context;
    private TreeParser parser;
    /**
     * One set per node holds both the relays made by bindNode and any external listeners.
     */
    private final SetMap<String, NodeChangeListener> listeners = new SetMap<>();
    private final Map<String, Map<String, IntProvider>> providers = new HashMap<>();
    private final Map<String, Map<String, Integer>> counts = new HashMap<>();

    public TreeManager(Context context) {
        this.context = context;
    }

    public void load(@XmlRes int treeResId) {
        // A repeat call is ignored; a failed parse leaves parser null, so load can be tried again.
        if (parser != null) {
            Logger.error(TAG, "已初始化过");
            return;
        }
        final TreeParser treeParser = new TreeParser(context, treeResId);
        if (treeParser.loaded) {
            parser = treeParser;
            for (TreeNode node : parser.nodes.values()) {
                bindNode(node);
            }
        }
    }

    /**
     * The relay re-notifies under this node's name, so a change at a leaf climbs through every
     * ancestor. A node reused via SubTree gets one relay per parent.
     */
    private void bindNode(final TreeNode node) {
        final NodeChangeListener listener = new NodeChangeListener() {
            @Override
            public void onNodeChanged(String nodeName) {
                notifyListeners(node.name);//通知子节点的上一级节点
            }
        };
        for (TreeNode childNode : node.children) {
            listeners.add(childNode.name, listener);
        }
    }

    /**
     * 向管理器注册节点数值及数值提供器
     */
    public void register(String nodeName, String tag, int count, @Nullable IntProvider provider) {
        /*注册数值*/
        Map<String, Integer> counts = this.counts.get(nodeName);
        if (counts == null) {
            counts = new HashMap<>();
            this.counts.put(nodeName, counts);
        }
        // A tag registered again replaces its earlier count.
        counts.put(tag, count);
        // Notifying after storing lets a listener that calls getTotal see the new count.
        notifyListeners(nodeName);

        /*注册数值提供器*/
        Map<String, IntProvider> providerMap = providers.get(nodeName);
        if (providerMap == null) {
            providerMap = new HashMap<>();
            providers.put(nodeName, providerMap);
        }
        // A null provider keeps any stored one, so refresh can re-register values without dropping
        // providers.
        if (provider != null) {
            providerMap.put(tag, provider);
        }
    }

    public void refresh(String nodeName) {
        Map<String, IntProvider> providerMap = providers.get(nodeName);
        if (providerMap == null) {
            return;
        }
        final Set<String> tags = providerMap.keySet();
        for (String tag : tags) {
            final IntProvider provider = providerMap.get(tag);
            if (provider != null) {
                register(nodeName, tag, provider.getValue(), null);
            }
        }
    }

    private void notifyListeners(String nodeName) {
        final Set<NodeChangeListener> listenerSet = listeners.get(nodeName);
        if (listenerSet == null) {
            return;
        }
        for (NodeChangeListener listener : listenerSet) {
            listener.onNodeChanged(nodeName);
        }
    }

    public void addListener(String nodeName, NodeChangeListener listener) {
        listeners.add(nodeName, listener);
    }

    public void removeListener(String nodeName, NodeChangeListener listener) {
        listeners.removeValue(nodeName, listener);
    }

    /**
     * An unknown name logs and returns -1.
     */
    public int getTotal(String nodeName) {
        final TreeNode node = parser.nodes.get(nodeName);
        if (node == null) {
            Logger.error(TAG, "未找到对应节点" + nodeName);
            return -1;
        }
        return computeTotal(node);
    }

    /**
     * Sums this node's counts, then its descendants'; e.g. A {x:1} with children B {y:2, z:3} and
     * C with none gives 1+2+3 = 6.
     */
    private int computeTotal(TreeNode current) {
        int total = 0;
        final Map<String, Integer> countMap = counts.get(current.name);
        if (countMap != null) {
            for (Integer itemCount : countMap.values()) {
                if (itemCount != null) {
                    total += itemCount;
                }
            }
        }
        for (TreeNode child : current.children) {
            total += computeTotal(child);
        }
        return total;
    }
}
