/*
 * Builds a tree of NodeAttrInfo nodes from flat insertions and serializes it as a JSON array.
 * insertNode files each node in a map by id and links it under its parent, SetPosition later
 * attaches bounds by id, and buildJsonHierarchy walks the roots recursively. A parent must be
 * inserted before its children, because the link is made by looking the parent up at insert time.
 */
package ZenvaRo.Search.Unified.Helpers;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonBuilderFactory;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class SearchResultsAttrCollection {
    /**
     * Index of every inserted node by id, used to find parents and to set positions; a repeated id
     * replaces the map entry, but the earlier node stays in its parent's child list or among the
     * roots.
     */
    private HashMap nodeAttrInfoMap;
    private ArrayList topNodes;
    public SearchResultsAttrCollection()
    {
        this.nodeAttrInfoMap = new HashMap();
        this.topNodes = new ArrayList();
    }
    public NodeAttrInfo insertNode(long nodeId, long parentId, String elementType)
    {
        NodeAttrInfo node = new NodeAttrInfo();
        node.nodeId = nodeId;
        node.parentId = parentId;
        node.elementType = elementType;

        nodeAttrInfoMap.put(new Long(nodeId), node);

        // A parent id of 0 marks a root. A node whose nonzero parent id is not in the map yet is
        // indexed but never linked, so it is left out of the serialized tree.
        if (parentId == 0L)
            topNodes.add(node);
        else {
            NodeAttrInfo parentNode = (NodeAttrInfo)nodeAttrInfoMap.get(new Long(parentId));
            if (parentNode != null)
                parentNode.children.add(node);
        }

        return node;
    }
    public void SetPosition(long nodeId, Rectangle position)
    {
        NodeAttrInfo nodeAttrInfo = (NodeAttrInfo)nodeAttrInfoMap.get(new Long(nodeId));
        // Unknown ids are ignored, and a node that never receives a position has no position key
        // in its JSON.
        if (nodeAttrInfo != null)
            nodeAttrInfo.position = position;
    }
    public String buildJsonHierarchy()
    {
        JsonArrayBuilder topNodesBuilder = Json.createArrayBuilder();
        for(int i = 0; i < topNodes.size(); i++) {
            JsonObject jobj = buildJsonHierarchyFromParent((NodeAttrInfo)topNodes.get(i));
            if(jobj != null)
                topNodesBuilder.add(jobj);
        }

        return topNodesBuilder.build().toString();
    }
    private JsonObject buildJsonHierarchyFromParent(NodeAttrInfo parent)
    {
        JsonBuilderFactory factory = Json.createBuilderFactory(null);
        JsonArrayBuilder childrenBuilder = Json.createArrayBuilder();
        if(!parent.children.isEmpty()) {
            for(int i = 0; i < parent.children.size(); i++) {
                JsonObject jobj = buildJsonHierarchyFromParent((NodeAttrInfo)parent.children.get(i));
                if(jobj != null)
                    childrenBuilder.add(jobj);
            }

        }
        JsonObjectBuilder attrMapBuilder = factory.createObjectBuilder();
        // Copies attrMap into a JSON object; any exception, for example from a null value or a
        // non-String entry, ends the copy and keeps the entries added before it.
        Iterator entries = parent.attrMap.entrySet().iterator();
        try {
            do {
                if(!entries.hasNext())
                    break;
                Map.Entry entry = (Map.Entry)entries.next();
                attrMapBuilder.add((String) entry.getKey(), (String) entry.getValue());
            } while(true);
        }
        catch(Exception exception) { }
        JsonObjectBuilder jsonObjectBuilder = factory.createObjectBuilder()
            .add("nodeId", parent.nodeId).add("parentId", parent.parentId);
        if(parent.position != null)
            jsonObjectBuilder.add("position", factory.createObjectBuilder()
                .add("x", parent.position.x)
                .add("y", parent.position.y)
                .add("width", parent.position.width)
                .add("height", parent.position.height).build());
        jsonObjectBuilder.add("attrMap", attrMapBuilder.build());
        jsonObjectBuilder.add("elementType", parent.elementType);
        jsonObjectBuilder.add("children", childrenBuilder.build());

        return jsonObjectBuilder.build();
    }
}
