/*
 * Mutable record for one node of an attribute hierarchy, holding ids, screen bounds, an attribute
 * map and a child list, all filled in by SearchResultsAttrCollection.
 */
package ZenvaRo.Search.Unified.Helpers;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

public class NodeAttrInfo {
    public long nodeId;
    public long parentId;
    public Rectangle position;
    public HashMap attrMap;
    public String elementType;
    public ArrayList children;
    public NodeAttrInfo()
    {
        this.nodeId = 0L;
        this.parentId = 0L;
        this.position = null;
        this.attrMap = new HashMap();
        this.elementType = "";
        this.children = new ArrayList();
    }
}
