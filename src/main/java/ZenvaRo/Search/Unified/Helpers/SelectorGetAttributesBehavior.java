/*
 * Turns a selector search into an attribute dump: instead of scoring candidates, match accepts
 * each visited accessibility element that passes the visibility check, records it under its parent
 * in the first tag's hierarchy and copies the requested attributes into it. The constructor
 * installs a TagGetAttributesBehaviorFactory so the superclass builds TagGetAttributesBehavior
 * tags, and it translates attribute names into integer keys. saveToResults then lets the tag
 * update itself and packs the hierarchy JSON into a FindSelectorsResult next to the ordinary
 * results and any search error.
 */
package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.Search.DoubleSummaryStatistics;
import ZenvaRo.Search.ResultsCollection;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Factories.TagGetAttributesBehaviorFactory;
import ZenvaRo.Search.Unified.FindSelectorsResult;
import ZenvaRo.Search.Unified.PartialSearchRequest;
import ZenvaRo.Search.Unified.SearchOptions;
import ZenvaRo.Utils.Scaling.ScalingService;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleRole;

/**
 * SelectorGetAttributesBehavior extends SelectorMatchingBehavior to provide functionality
 * for retrieving attributes from accessibility objects and building a hierarchical representation.
 */
public class SelectorGetAttributesBehavior extends SelectorMatchingBehavior {
    /**
     * Maps each requested attribute key to the name used as the key in every node's attrMap; a
     * name requested twice yields one entry.
     */
    protected HashMap attrKeyMap;
    public SelectorGetAttributesBehavior(PartialSearchRequest request, String[] attributeNames)
    {
        // The superclass receives a TagGetAttributesBehaviorFactory, so the tags it creates are
        // the TagGetAttributesBehavior instances that match and saveToResults expect.
        super(new TagGetAttributesBehaviorFactory(), request);
        this.attrKeyMap = new HashMap();
        this.ProcessRequestedAttributes(attributeNames);
    }
    /**
     * Processes the requested attributes and maps them to internal keys.
     *
     * @param attributeNames Array of attribute names to process
     */
    protected void ProcessRequestedAttributes(String[] attributeNames)
    {
        // Null or empty input leaves attrKeyMap empty, so nodes are still inserted but carry no
        // attributes.
        if(attributeNames == null || attributeNames.length == 0)
            return;

        for (int i = 0; i < attributeNames.length; i++)
        {
            String attrName = attributeNames[i];
            // Names are matched case-sensitively; each known name maps to a fixed key that match
            // passes to AttributeAccessPolicy.GetValue, while unknown names are logged and skipped
            // instead of failing construction.
            if (attrName.equals("role")) attrKeyMap.put(new Integer(0), "role");
            else if (attrName.equals("name")) attrKeyMap.put(new Integer(1), "name");
            else if (attrName.equals("virtualname")) attrKeyMap.put(new Integer(2), "virtualname");
            else if (attrName.equals("rowName")) attrKeyMap.put(new Integer(3), "rowName");
            else if (attrName.equals("colName")) attrKeyMap.put(new Integer(4), "colName");
            else if (attrName.equals("cls")) attrKeyMap.put(new Integer(5), "cls");
            else if (attrName.equals("javastate")) attrKeyMap.put(new Integer(6), "javastate");
            else if (attrName.equals("accessibleClass")) attrKeyMap.put(new Integer(7), "accessibleClass");
            else if (attrName.equals("tableRow")) attrKeyMap.put(new Integer(8), "tableRow");
            else if (attrName.equals("tableCol")) attrKeyMap.put(new Integer(9), "tableCol");
            else if (attrName.equals("hasTableAncestor")) attrKeyMap.put(new Integer(11), "hasTableAncestor");
            else if (attrName.equals("foregroundColor")) attrKeyMap.put(new Integer(12), "foregroundColor");
            else if (attrName.equals("backgroundColor")) attrKeyMap.put(new Integer(13), "backgroundColor");
            else
                logger.error("Invalid requested attribute: " + attrName);
        }

    }

    /**
     * Inserts each visited accessibility object into the attribute hierarchy
     * and collects its requested attributes.
     */
    public TagMatchingResult match(AttributeAccessPolicy attrPolicy, SearchResult childInfo, boolean onlyExactMatch, List parentTreePath)
    {
        // Every early return hands back this fresh result without setting addChildren.
        TagMatchingResult matchingResult = new TagMatchingResult();
        if(tagInfos.isEmpty())
        {
            logger.error("No tags to initiate the search");
            return matchingResult;
        }

        // Only the first tag collects nodes, so all nodes of one search land in a single
        // hierarchy.
        if(tagInfos.size() > 1)
            logger.warning("More than one tag info supplied. Will only consider the first");

        // Cast the tag info to TagGetAttributesBehavior
        if(!(tagInfos.get(0) instanceof TagGetAttributesBehavior))
        {
            logger.error("Incompatible tag matching behavior");
            return matchingResult;
        }

        TagGetAttributesBehavior tagGetAttributesBehavior = (TagGetAttributesBehavior)tagInfos.get(0);
        // Once the tag holds its maximum number of results, isCompleted is set and no further
        // nodes are added.
        if(tagGetAttributesBehavior.isFull())
        {
            logger.info("Max results reached, stopping");
            isCompleted = true;
            return matchingResult;
        }

        // Initialize the search result
        childInfo = initializeSearchResult(childInfo);

        // Set parent ID if available
        if(!parentTreePath.isEmpty()){

            // The last entry of parentTreePath, which must be a Long, is taken as the immediate
            // parent's id; with an empty path the node keeps the parentId it already had.
            childInfo.parentId = (Long)parentTreePath.get(parentTreePath.size() - 1);
        }
        // Set the match score
        DoubleSummaryStatistics dss = new DoubleSummaryStatistics();
        // Every accepted node gets the same score, SearchResult.FUZZY_MAX, so the score gives no
        // ordering between nodes.
        dss.Accept(SearchResult.FUZZY_MAX);
        childInfo.setScoreSummary(dss);

        // Check visibility if required
        if(!partialSearchRequest.searchOption.searchInvisibleChildren)
        {
            // When invisible children are excluded, a hidden element or one with null or empty
            // screen bounds is skipped without being inserted or having its attributes read.
            if(!isVisible(childInfo.element))
                return matchingResult;

            Rectangle frameScreenBounds = getAccessibleComponentUtils().getAccessibleBoundsOnScreenFromContext(childInfo.element);
            if(frameScreenBounds == null || frameScreenBounds.isEmpty())
                return matchingResult;
        }

        // Insert the node into the attribute collection
        NodeAttrInfo nodeAttrInfo = tagGetAttributesBehavior.AcceptResultAndInsertNode(childInfo, GetElementType(childInfo.element));
        if(nodeAttrInfo == null){
            logger.error("childNode is null");
            return matchingResult;
        }

        try {
            // Each requested key is read from the policy; null or empty values are left out of
            // attrMap, so an absent key in the JSON means no value. An exception from any read is
            // logged and ends the loop, keeping the attributes stored so far, and the node is
            // still returned with addChildren set.
            Iterator keySetItr = attrKeyMap.keySet().iterator();
            while(keySetItr.hasNext()){
                Integer attrKey = (Integer)keySetItr.next();
                Object attrValue = attrPolicy.GetValue(attrKey);
                if(attrValue == null || attrValue.toString().length() <= 0)
                    continue;
                nodeAttrInfo.attrMap.put(attrKeyMap.get(attrKey).toString(), attrValue.toString());

            }

        }
        catch(Throwable ex){
            logger.exception("Exception", ex);
        }

        // Setting addChildren on success asks the caller to descend into this element's children.
        matchingResult.addChildren = true;
        return matchingResult;
    }

    /**
     * Determines the element type based on the accessibility context.
     * Maps AccessibleRole to string representations.
     */
    private String GetElementType(AccessibleContext ac)
    {
        // Maps an element to the category string written as elementType in the JSON: a null
        // context, UNKNOWN and a failed role lookup all give None, and any role not listed falls
        // back to Container. Example: PUSH_BUTTON and TOGGLE_BUTTON both become Button, and SLIDER
        // becomes InputBox.
        String returnRole = "None";

        if(ac == null)
            return returnRole;

        // Editable text is checked before the role, except for a password field. For example, a
        // COMBO_BOX that exposes editable text reports "InputBox", not "DropDown".
        AccessibleEditableText editableText = ac.getAccessibleEditableText();
        if(editableText != null && ac.getAccessibleRole() != AccessibleRole.PASSWORD_TEXT)
            return "InputBox";

        AccessibleRole elementRole = AccessibleRole.UNKNOWN;
        try {
            elementRole = ac.getAccessibleRole();
        } catch(Exception ex) {
            logger.error("Failed to get AccessibleRole: " + ex.getMessage());
            return returnRole;
        }

        if(elementRole == AccessibleRole.UNKNOWN)
            returnRole = "None";
        else if(elementRole == AccessibleRole.ICON)
            returnRole = "Icon";

            // Button elements
        else if(elementRole == AccessibleRole.PUSH_BUTTON)
            returnRole = "Button";
        else if(elementRole == AccessibleRole.TOGGLE_BUTTON)
            returnRole = "Button";

            // CheckBox
        else if(elementRole == AccessibleRole.CHECK_BOX)
            returnRole = "CheckBox";

            // DropDown
        else if(elementRole == AccessibleRole.COMBO_BOX)
            returnRole = "DropDown";

            // RadioButton
        else if(elementRole == AccessibleRole.RADIO_BUTTON)
            returnRole = "RadioButton";

            // Text elements
        else if(elementRole == AccessibleRole.TEXT)
            returnRole = "Text";
        else if(elementRole == AccessibleRole.LABEL)
            returnRole = "Text";

            // TabPage
        else if(elementRole == AccessibleRole.PAGE_TAB)
            returnRole = "TabPage";
        else if(elementRole == AccessibleRole.PAGE_TAB_LIST)
            returnRole = "TabPageContainer";

            // List
        else if(elementRole == AccessibleRole.LIST)
            returnRole = "List";
        else if(elementRole == AccessibleRole.LIST_ITEM)
            returnRole = "ListItem";

            // ToolBar
        else if(elementRole == AccessibleRole.TOOL_BAR)
            returnRole = "ToolBar";

            // Table
        else if(elementRole == AccessibleRole.TABLE)
            returnRole = "Table";

            // InputBox elements
        else if(elementRole == AccessibleRole.SLIDER)
            returnRole = "InputBox";
        else if(elementRole == AccessibleRole.PASSWORD_TEXT)
            returnRole = "InputBoxPassword";

            // Default
        else
            returnRole = "Container";

        return returnRole;
    }

    /**
     * Saves the search results to the output list.
     * If no tag infos exist, adds an empty result carrying the search error.
     * Otherwise, updates the tag get attributes behavior and adds the results with JSON hierarchy.
     */
    public void saveToResults(List output, ScalingService scalingService)
    {
        // With no tags there is no hierarchy, so an empty ResultsCollection sized by
        // SearchOptions.getMaxResultsLimit() carries only the search error, and jsonHierarchy is
        // not assigned.
        if(tagInfos.isEmpty())
        {
            FindSelectorsResult findSelectorsResult = new FindSelectorsResult(new ResultsCollection(SearchOptions.getMaxResultsLimit(), partialSearchRequest.searchOption.useSorting), searchError);
            output.add(findSelectorsResult);
        } else
        {
            TagGetAttributesBehavior tagGetAttributesBehavior = (TagGetAttributesBehavior)tagInfos.get(0);
            // updateBeforeSave runs before buildJsonHierarchy, so the JSON is produced from the
            // tag's state after that update.
            tagGetAttributesBehavior.updateBeforeSave(true, scalingService);

            // Build the JSON hierarchy
            String jsonAttr = tagGetAttributesBehavior.buildJsonHierarchy();

            // Add to results with JSON data
            FindSelectorsResult findSelectorsResult = new FindSelectorsResult(tagGetAttributesBehavior.getResultsCollection(), searchError);

            // The result carries both the tag's ordinary ResultsCollection and the hierarchy JSON
            // string.
            findSelectorsResult.jsonHierarchy = jsonAttr;
            output.add(findSelectorsResult);
        }
    }
}
