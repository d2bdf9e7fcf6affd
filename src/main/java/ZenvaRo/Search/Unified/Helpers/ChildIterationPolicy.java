package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.AccessibleUtils.AccessibleChildrenUtils;
import ZenvaRo.Search.SearchResult;

import java.util.Stack;
import java.util.Vector;

import javax.accessibility.AccessibleContext;

/**
 * The children of a result, each in a new SearchResult. They come in stack order, the last child
 * first, so the depth-first search visits them in document order. When table data is given, a
 * table's children are only the cells it names.
 */
public class ChildIterationPolicy {
    private final SearchResult parent;
    private final Vector specialCaseData;

    public ChildIterationPolicy(SearchResult parent, Vector specialCaseData, boolean isForMonitoring) {
        this.parent = parent;
        this.specialCaseData = specialCaseData;
    }

    public Vector getChildren() {
        Stack childContexts = new Stack();
        AccessibleChildrenUtils childrenUtils = new AccessibleChildrenUtils();

        if (specialCaseData == null || specialCaseData.isEmpty()) {
            childrenUtils.pushChildrenForElementSearch(parent.element, childContexts, -1, -1);
        } else {
            for (int i = 0; i < specialCaseData.size(); i++) {
                TableSpecialCaseData cell = (TableSpecialCaseData)specialCaseData.get(i);
                childrenUtils.pushChildrenForElementSearch(parent.element, childContexts, cell.row, cell.col);
            }
        }

        Vector children = new Vector();
        for (int i = 0; i < childContexts.size(); i++) {
            SearchResult child = new SearchResult();
            child.element = (AccessibleContext)childContexts.get(i);
            children.add(child);
        }
        return children;
    }
}
