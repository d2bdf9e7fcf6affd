package ZenvaRo.AccessibleUtils;

import ZenvaRo.CustomAccessible.CustomAccessible;
import ZenvaRo.CustomAccessible.CustomAccessibleRole;
import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Processor.FromPointChildProcessor;
import ZenvaRo.Processor.IChildProcessor;
import ZenvaRo.Processor.PushOnStackChildProcessor;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Stack;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleTable;
import javax.swing.JTable;

/*---------------------------------------------------------------------
AccessibleChildrenUtils contains the functionality for parsing, iterating, and retrieving a children from a source accessible context
---------------------------------------------------------------------*/
public class AccessibleChildrenUtils {
  private UiPathLogger logger = UiPathLoggerManager.getLogger();

   public AccessibleChildrenUtils() {
   }

  /*---------------------------------------------------------------------
   * METHOD: Identifies the child of the parent Accessible object which is at the point specified
   * by [pt].
   * PARAMS: - pt - the position on screen to get the child component from
   * - accParent - the parent AccessibleContext
   * RETURNS: the child AccessibleContext if found; null otherwise
   * ---------------------------------------------------------------------*/
	public AccessibleContext getChildFromPoint(Point pt, AccessibleContext accParent) {
    if (accParent == null) {
      logger.error("accParent is null in getChildFromPoint");
      return null;
    }

    //check if pt is in the accParent boundaries
    Rectangle localBounds = getAccessibleComponentUtils().getAccessibleBoundsOnScreenFromContext(accParent);

    // PAGE_TAB is exempt from the bounds check
    if ( accParent.getAccessibleRole() != AccessibleRole.PAGE_TAB &&  (localBounds == null || !localBounds.contains(pt)))  {
      logger.error("accParent does not contain pt in getChildFromPoint");
      return null;
    }

    // start by default with the accParent
    AccessibleContext childAccCtx = accParent;

    // The role shortcuts are tried in this order. A null result from any of them falls through to
    // the generic scan at the end.
    if (accParent.getAccessibleRole() == AccessibleRole.TREE) {
      AccessibleContext accChild = getAccessibleContextUtils().getChildFromTree(pt, accParent);
      if (accChild != null) {
        return accChild;
      }
    }

    // For the pane matched by isSpecialDesktopPaneCase, the internal-frame lookup is skipped and
    // only the generic scan is used.
    if (accParent.getAccessibleRole() == AccessibleRole.DESKTOP_PANE &&
          !isSpecialDesktopPaneCase(accParent)) {
      AccessibleContext accInternalFrame = getAccessibleComponentUtils().getChildInternalFrame(pt, accParent);
      if (accInternalFrame != null) {
        return accInternalFrame;
      }
    }

    if (accParent.getAccessibleRole() == AccessibleRole.TABLE ||
          accParent.getAccessibleRole() == CustomAccessibleRole.TABLE_ROW_HEADER) {
      AccessibleContext accTableCell = getAccessibleTableUtils().getChildFromTable(pt, accParent);
      if (accTableCell != null) {
        return accTableCell;
      }
    }

    if(accParent.getAccessibleRole() == CustomAccessibleRole.WEB_BROWSER) {
      AccessibleComponent accessibleComponent =  accParent.getAccessibleComponent();
      if(accessibleComponent != null) {
        final Accessible accAt = accessibleComponent.getAccessibleAt(pt);
        if (accAt != null && accAt.getAccessibleContext() != null) {
          return accAt.getAccessibleContext();
        }
      }
    }

    // otherwise, go through all children and check to see if each child's bounds contain pt
    FromPointChildProcessor childProcessor = new FromPointChildProcessor(pt);
    // Direction 0 visits children from first to last, so earlier siblings are offered to the
    // processor first.
    forEachChild(accParent, 0, childProcessor);

    return childProcessor.getResult();
  }

  /**
   * Matches the pane class or any subclass of it. A missing class definition while walking the
   * hierarchy counts as no match.
   */
  public boolean isSpecialDesktopPaneCase(AccessibleContext accParent) {
    
    Component comp = getAccessibleComponentUtils().getComponentFromAccessibleContext(accParent);

    if (comp == null) {
      logger.info("Comp is null");
      return false;
    }

    try {

      Class crntClass = comp.getClass();
      // Class.toString() prefixes "class " to the name, so the literal has to include that prefix.
      String paneClassName = "class com.klg.jclass.swing.JCMDIPane";

      while (crntClass != null) {

        logger.info("Checking " + crntClass.toString());

        if (crntClass.toString().equals(paneClassName)) {
          logger.info("Found " + paneClassName);
          return true;
        }

        crntClass = crntClass.getSuperclass();
      }

      return false;
    } catch(NoClassDefFoundError ex) {
      logger.exception("Exception: ", ex);
      return false;
    }
  }

  /**
   * METHOD: Pushes children of current context to stack.
   * Table cell is searched better with getAccessibleAt if both row and column have value!=-1 
   * When row and column is -1 it is pushed children, so it can search children with next recursion
   * into table accessibility hierarchy.
   * PARAMS: - crntStack - stack to push children to
   * - row and column - used for optimization, see above
   * - crntCtx accessible context
   * RETURNS: nothing
   */
  public void pushChildrenForElementSearch(AccessibleContext crntCtx, Stack crntStack, int row, int column) {

    try {
      if (crntCtx == null) {
        logger.error("Invalid argument, crntCtx can't be null");
        return;
      }

      boolean searchingFinished = false;

      // The direct cell lookup applies only to a TABLE role with both row and column set, and only
      // when the context has an AccessibleTable.
      if (isPushChildrenTableEscapeCase(crntCtx, row, column)) {

        if (crntCtx.getAccessibleTable() != null) {

          searchingFinished = pushTableCell(crntStack, crntCtx, row, column);

        }
      }

      // If pushTableCell threw, it returned false, so the children are pushed here instead.
      if (!searchingFinished) {
        pushChildren(crntCtx, crntStack);
      }

    } catch(Exception ex) {
      logger.exception("Exception ", ex );
    }
  }

  public boolean pushTableCell(Stack crntStack, AccessibleContext crntCtx, int row, int column) {

    try {

      Accessible tableCell = crntCtx.getAccessibleTable().getAccessibleAt(row, column);

      if(tableCell != null) {
        if(tableCell.getAccessibleContext() != null) {
          AccessibleContext tableCellCtx = tableCell.getAccessibleContext();
          if(tableCellCtx != null) {
            crntStack.push(tableCellCtx);
          }
        }
      }

      // Returns true even when no cell was pushed, so the caller then skips pushing the children.
      return true;

    } catch(Exception ex) {
      logger.exception("Failed to get cell using getAccessibleAt for row " + row + ", col " + column, ex);
      return false;
    } 
  }

  public boolean isPushChildrenTableEscapeCase(AccessibleContext crntCtx, int row, int column) {

    try {

      // Some custom accessibles require skipping this optimization
      if (crntCtx instanceof CustomAccessible &&
          ((CustomAccessible)crntCtx).skipTableSearchOptimization()) {
        // A CustomAccessible can opt out, which always forces the full child push.
        return false;
      }

      return column != -1 && row != -1 && crntCtx.getAccessibleRole().equals(AccessibleRole.TABLE);

    } catch(Exception ex) {
      logger.exception("Exception ", ex );
      return false;
    }

  }

  /**
   * Pushes the direct children onto the stack, iterating from the last child
   */
  public void pushChildren(AccessibleContext crntCtx, Stack crntStack) {

    // Direction 1 visits the last child first. If each visited child is pushed, the first child
    // ends up on top of the stack.
    forEachChild(crntCtx, 1, new PushOnStackChildProcessor(crntStack));

  }

  /**
   * Goes through the direct children and passes each one to the processor,
   * stopping when the processor returns 1.
   * Parameter startDir can be:
   * - 0 - iterate from start
   * - otherwise - iterate from end
   */
  public void forEachChild(AccessibleContext crntContext, int startDir, IChildProcessor processor) {

    boolean isOverridable = false;
    AccessibleRole parentRole;
    int childrenCount = 0;

    logger.trace("Start. Accessible context is: " + crntContext);

    try {

      parentRole = crntContext.getAccessibleRole();

      // collapsed labels and unknown elements are skipped
      if ((parentRole == AccessibleRole.LABEL || parentRole == AccessibleRole.UNKNOWN) &&
          getAccessibleContextUtils().hasAccessibleState(crntContext, AccessibleState.COLLAPSED)) {
        return;
      }

      // retrieve children from components
      boolean isComponentSideParsing = getAccessBridge().getUseComponentChildrenSearchRoles().contains(crntContext.getAccessibleRole());
      Component parentCmp = null;

      if(isComponentSideParsing) {
        parentCmp = getAccessibleComponentUtils().getComponentFromAccessibleContext(crntContext);
      }

      //first case: parent derives from Component and Accessible
      if ((parentCmp instanceof Accessible) && (parentCmp instanceof Container)) {

        //go through the children
        Component[] children = ((Container)parentCmp).getComponents();

        // This is the last index, not the count. It is -1 when there are no children, so the loop
        // body never runs. For example, with 3 children, direction 0 visits 0, 1, 2 and any other
        // direction visits 2, 1, 0.
        int lastIndex = children.length-1;

        if (lastIndex >= 0) {
          logger.trace("Component side: Will iterate through " + (lastIndex+1) + " elements");
        }

        int indexToStartFrom = startDir == 0 ? 0 : lastIndex;

        for (int i = indexToStartFrom; i >= 0 && i <= lastIndex; i += (startDir == 0 ? 1 : -1)) {

          // The parent itself and children whose context is the current context are skipped, so a
          // node is not offered as its own child.
          if (parentCmp != children[i]) {
            Accessible accChild = CustomTranslator.getAccessible(children[i]);

            AccessibleContext accCtx = null;
            boolean didProcess = false;
            if (accChild != null &&
                  (accCtx = accChild.getAccessibleContext()) != null &&
                  accCtx != crntContext) {

              //tables not based on JTable may expose their row and column headers separately,
              //so the custom headers are processed explicitly
              AccessibleTable columnHeader = null;
              AccessibleTable rowHeader = null;

              try {

                // Headers are collected only for TABLE children that are not a JTable, and only
                // when the header is a CustomAccessible.
                if(accCtx.getAccessibleRole() == AccessibleRole.TABLE && !(children[i] instanceof JTable)) {
                  // only needed when the table is not a JTable
                  AccessibleTable crntTable = accCtx.getAccessibleTable();

                  if(crntTable != null) {
                    AccessibleTable headerTempAcc = crntTable.getAccessibleColumnHeader();

                    if(headerTempAcc instanceof CustomAccessible) {
                      columnHeader = headerTempAcc;
                    }

                    headerTempAcc = crntTable.getAccessibleRowHeader();

                    if(headerTempAcc instanceof CustomAccessible) {
                      rowHeader = headerTempAcc;
                    }
                  }
                }
              } catch(Exception ex) {
                logger.exception("Table header exception. ", ex);
              }

              // With direction 0 the order is column header, row header, then the table. With
              // direction 1 it is the exact reverse. Any break here ends the whole child loop.
              if (startDir == 0) {

                //add the headers at the beginning of the children list
                if(columnHeader != null && processor.process((AccessibleContext)columnHeader) == 1) {
                  didProcess = true;
                  break;
                } else 

                if(rowHeader != null && processor.process((AccessibleContext)rowHeader) == 1) {
                  didProcess = true;
                  break;
                }


              }

              if(!didProcess) {
                didProcess = processor.process(accCtx) == 1;
              }

              // Trailing headers are added only when startDir is exactly 1. For other non-zero
              // values headers are never offered.
              if (!didProcess && startDir == 1) {
                //add the headers at the end of the children list

                if(rowHeader != null && processor.process((AccessibleContext)rowHeader) == 1) {
                  didProcess = true;
                  break;
                } else

                if(columnHeader != null && processor.process((AccessibleContext)columnHeader) == 1) {
                  didProcess = true;
                  break;
                }

              }

              if(didProcess) {
                break;
              }
            }
          }
        }

        return;

      } 

      //second case: parent is (only) an accessible instance without a direct mapping to a Swing component
      isOverridable = CustomTranslator.isChildContextOverridable(parentRole);
      // Second path: children are read through the accessible API instead of the Component tree.
      childrenCount = getAccessibleContextUtils().getAccessibleChildrenCountFromContext(crntContext);

      int lastIndex = childrenCount - 1;

      if (lastIndex >= 0) {
        logger.trace("Accessible side: Will iterate through " + (lastIndex+1) + " elements");
      }

      //cache children if needed
      getAccessibleContextUtils().calculateCacheIfNecessary(crntContext);

      int indexToStartFrom = startDir == 0 ? 0 : lastIndex;

      //go through the children
      for (int i = indexToStartFrom; i >= 0 && i <= lastIndex; i += (startDir == 0 ? 1 : -1)) {

        AccessibleContext child = getAccessibleContextUtils().getChildFromContextSafe(crntContext, i);

        if (child != null && child != crntContext) {

          // Under an overridable parent, a child that is not a CustomAccessible is re-translated
          // through its Component. If there is no Component or no translated Accessible, the
          // original child is kept.
          if (isOverridable && !(child instanceof CustomAccessible)) {
            //override the child accessible context since the parent is not necessarily a Swing
            //component
            Component childCmp = getAccessibleComponentUtils().getComponentFromAccessibleContext(child);
            if (childCmp != null) {
              Accessible accChild = CustomTranslator.getAccessible(childCmp);
              if (accChild != null) {
                child = accChild.getAccessibleContext();
              }
            }
          }

          if (processor.process(child) == 1) {
            return;
          }
        }
      }
      //cleanup if needed for next usage
      getAccessibleContextUtils().resetCacheIfNecessary(crntContext);

      return;

    } catch (Exception ex) {
      // Any failure ends the iteration. Children already given to the processor are not revisited.
      logger.exception("Failed to parse all children, an exception occured. ", ex);
      return;
    }
  }

  /*---------------------------------------------------------------------
   * METHOD:
   *   This method retrieves the Value property for all children of the specified element in a string for comparison.
   * PARAMS: -
   * RETURNS: Value property for all children of the specified element.
   * ---------------------------------------------------------------------*/
	public String getValueOfElementDescendents(AccessibleContext crntCtx) {

    String result = "";
    String separator=" "; //set space for default separator

    try {
      if (crntCtx == null) {
        logger.error("Invalid argument");
        return result;
      }

      // compute the roles on which we are going to parse - for now, just PANEL and CELL_CONTAINER
      AccessibleRole  role = crntCtx.getAccessibleRole();

      // Only PANEL and CELL_CONTAINER are read. Every other role yields an empty string.
      if (role != AccessibleRole.PANEL && role != CustomAccessibleRole.CELL_CONTAINER) {
        return result;
      }

      if (role == AccessibleRole.PANEL) {
        // PANEL joins with "; " and CELL_CONTAINER with a single space. For example, values "a"
        // and "b" under a PANEL give "a; b".
        separator = "; ";
      }

      // check children as well
      Stack<AccessibleContext> stack = new Stack<AccessibleContext>();
      pushChildren(crntCtx, stack);

      AccessibleContext tempCtx;

      // Walks the whole subtree depth-first, not just the direct children. Null values are
      // skipped, and on an exception the text gathered so far is returned.
      while (!stack.isEmpty()) {

        tempCtx = stack.pop();
        String tempValue = getAccessBridge().getElementValue(tempCtx);

        if (tempValue != null) {
          if (result.length() != 0)
            result += separator + tempValue;
          else
            result += tempValue;
        }
        //we go deeper in the children
        pushChildren(tempCtx, stack);
      }
    } catch (Exception ex) {
      logger.exception("Exception: ", ex);
    } 

    return result;
  }

  /*---------------------------------------------------------------------
   * METHOD: looks in the descendants of an accessible parent for the accessible at the point specified
   * by [pt]. Stops searching if the accessible is found or if the timeout value has passed
   * (the start time provided will be used for measuring the timeout in order to make this method
   * suitable for using in a bigger context and consider the timeout for the entire context).
   * PARAMS: - accParent - the parent AccessibleContext
   * - pt - the position on screen to get the child component from
   * - startTime - the timestamp in milliseconds with which the calling context began its search
   * - timeout - the time in milliseconds after which the search should stop
   * RETURNS: the deepest AccessibleContext found at the point (the parent if none is found); null on timeout
   * ---------------------------------------------------------------------*/
  public AccessibleContext getDescendantFromPointWithTimeout(Point pt, AccessibleContext accParent, long startTime, int timeout) {

    AccessibleContext result = accParent;
    AccessibleContext crntParent = accParent;

    // Descends one level per iteration until no deeper child is found at the point. If the first
    // call finds nothing, accParent itself is returned.
    while (true) {

      AccessibleContext tempResult = getChildFromPoint(pt, crntParent);

      // Returning the same context means the point does not resolve to anything deeper.
      if (tempResult == null || tempResult == crntParent || tempResult.equals(crntParent)) {

        //cannot dig further down
        break;

      } else {

        crntParent = tempResult;
        result = tempResult;

        //check for timeout
        if (System.currentTimeMillis() - startTime > timeout) {
          logger.error("Timeout");
          return null;
        }

      }
    }

    logger.trace("Exit loop");

    return result;
  }
   
  /**
   * Each call reads the static bridge afresh, so these helpers always follow the current
   * theAccessBridge.
   */
  public UiPathBridgeImpl getAccessBridge() {
    return UiPathBridgeImpl.theAccessBridge;
  }

  public AccessibleComponentUtils getAccessibleComponentUtils() {
    return getAccessBridge().getAccComponentUtils();
  }

  public AccessibleContextUtils getAccessibleContextUtils() {
    return getAccessBridge().getAccContextUtils();
  }

  public AccessibleTableUtils getAccessibleTableUtils() {
    return getAccessBridge().getAccTableUtils();
  }
}
