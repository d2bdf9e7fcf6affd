/*
 * Wraps a tree's accessible so that every node reached through it is also wrapped, the root node
 * reports zero width and height, each node offers a synthetic click action at index 0, and
 * selection is read and changed through the tree's own selection object by reflection. Navigation
 * stays inside wrappers: the tree wraps its direct children with itself as parent, and each node
 * wraps its own children with the node as parent, passing the same tree along. Selected items come
 * from getSelection, then getSelectionRanges, then getItems. Add and remove check the SELECTED
 * state first because the only change they make is toggleItem.
 */
package ZenvaRo.CustomAccessible.Override.Oracle;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.Override.OverridableAccessibleWithComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

@SuppressWarnings("squid:S110")
public class OverridenAccessibleDTree extends OverridableAccessible implements AccessibleSelection {

    /**
     * Node wrapper; the tree reference lets each node test whether it is the root and lets its
     * children carry the same tree.
     */
    protected static class OverridenAccessibleDTreeNode extends OverridableAccessibleWithComponent implements AccessibleAction {

        /**
         * Set from checkNodeIsTreeRoot during construction and not recomputed by any method shown
         * here.
         */
        boolean isRoot;
        Accessible parent;
        private final OverridenAccessibleDTree tree;

        public OverridenAccessibleDTreeNode(OverridenAccessibleDTree tree, Object node, Accessible parent) {
            super(node);

            this.tree = tree;
            // The tree field must be assigned before this call, since checkNodeIsTreeRoot reads it
            // to fetch the root.
            isRoot = checkNodeIsTreeRoot();
            this.parent = parent;
        }

        @Override
        public Accessible getAccessibleParent() {
            return parent;
        }

        @Override
        public Accessible getAccessibleChild(int i) {
            Accessible realAccessibleChild = super.getAccessibleChild(i);
            // Wraps each child with this node as parent, so getAccessibleParent on the child
            // returns this wrapper and not the unwrapped parent.
            return new OverridenAccessibleDTreeNode(tree, realAccessibleChild, this);
        }

        /**
         * Check whether the current node is the root of the tree
         *
         * @return - boolean value indicating if this node is the root of
         * the tree
         */
        private boolean checkNodeIsTreeRoot() {
            Object root = tree.getTreeRoot();
            // A null root or a null source gives false, so a node counts as non-root whenever the
            // tree root cannot be fetched.
            if (root != null && source != null) {
                return root.equals(source);
            }

            return false;
        }

        @Override
        public Rectangle getBounds() {
            Rectangle bounds = super.getBounds();

            // Only width and height are zeroed; x and y keep the values from the wrapped bounds.
            if (isRoot && bounds != null) {
                logger.trace("Node is root. Returning zero bounds.");
                bounds.height = 0;
                bounds.width = 0;
            }

            return bounds;
        }

        @Override
        public Dimension getSize() {
            Dimension size = super.getSize();

            if (isRoot && size != null) {
                logger.trace("Node is root. Returning zero size.");
                size.height = 0;
                size.width = 0;
            }

            return size;
        }

        @Override
        public AccessibleAction getAccessibleAction() {
            // The node itself is the action, merging the synthetic click with the wrapped actions;
            // the wrapped action object is reached only through super.getAccessibleAction.
            return this;
        }

        /**
         * Simulate a click on this node using the underlying accessible actions
         *
         * @return - result of the underlying action 0
         */
        private boolean simulateClickAction() {
            AccessibleStateSet stateSet = getAccessibleStateSet();
            // Returns false without acting when either the state set or the wrapped action is
            // missing.
            if (stateSet == null) {
                logger.error("Unexpected null state set");
                return false;
            }

            AccessibleAction superAction = super.getAccessibleAction();
            if (superAction == null) {
                logger.error("Super accessible action is null");
                return false;
            }

            // Run underlying action 2 first when the node is not selected
            if (!stateSet.contains(AccessibleState.SELECTED)) {
                // Its return value is ignored, so a failure here does not stop action 0 from
                // running.
                superAction.doAccessibleAction(2);
            }

            return superAction.doAccessibleAction(0);
        }

        @Override
        public int getAccessibleActionCount() {
            AccessibleAction superAction = super.getAccessibleAction();
            if (superAction != null) {
                // Index 0 is the synthetic click, so wrapped actions shift up by one: three
                // wrapped actions give a count of 4.
                return 1 + superAction.getAccessibleActionCount();
            }

            return 1;
        }

        @Override
        public String getAccessibleActionDescription(int i) {
            // Descriptions use the same shift, so index 3 maps to wrapped index 2; without a
            // wrapped action, every index other than 0 gets null.
            if (i == 0) {
                return "click";
            }

            AccessibleAction superAction = super.getAccessibleAction();
            if (superAction != null) {
                return superAction.getAccessibleActionDescription(i - 1);
            }

            return null;
        }

        @Override
        public boolean doAccessibleAction(int i) {
            // Same index mapping as the descriptions: 0 clicks, i maps to wrapped i-1, and false
            // is returned when there is no wrapped action.
            if (i == 0) {
                return simulateClickAction();
            }

            AccessibleAction superAction = super.getAccessibleAction();
            if (superAction != null) {
                return superAction.doAccessibleAction(i - 1);
            }

            return false;
        }
    }

    public OverridenAccessibleDTree(Object source) {
        super(source);
    }

    @Override
    public Accessible getAccessibleChild(int i) {
        // Out-of-range indices return null before the wrapped accessible is asked;
        // isAccessibleChildSelected and the add and remove methods use that null to detect a bad
        // index.
        int childrenCount = super.getAccessibleChildrenCount();
        if (i < 0 || i >= childrenCount) {
            return null;
        }

        // The tree is both the owner and the parent of its direct children.
        return new OverridenAccessibleDTreeNode(this, super.getAccessibleChild(i), this);
    }

    private Object getTreeRoot() {
        // Queried on each call rather than cached; a null result makes every node non-root.
        return ReflectionHelpers.callDeclaredMethod(source, "getRoot");
    }

    @Override
    public AccessibleSelection getAccessibleSelection() {
        return this;
    }

    private Object getTreeSelection() {
        return ReflectionHelpers.callDeclaredMethod(source, "getSelection");
    }

    /**
     * Returns null when the selection or its range set is unavailable, and also when getItems
     * gives null; callers log this and fall back to 0 or null.
     */
    private Object[] getTreeSelectedItems() {
        Object selection = getTreeSelection();

        if (selection == null) {
            logger.error("Null tree selection");
            return null;
        }

        Object rangeSet = ReflectionHelpers.callDeclaredMethod(selection, "getSelectionRanges");
        if (rangeSet == null) {
            logger.error("Tree range set is null");
            return null;
        }

        // The cast requires getItems to return an Object array; any other type throws
        // ClassCastException.
        return (Object[]) ReflectionHelpers.callDeclaredMethod(rangeSet, "getItems");
    }

    @Override
    public int getAccessibleSelectionCount() {
        Object[] selectedItems = getTreeSelectedItems();
        if (selectedItems == null) {
            logger.error("Tree selected items array is null.");
            return 0;
        }

        return selectedItems.length;
    }

    @Override
    public Accessible getAccessibleSelection(int i) {
        Object[] selectedItems = getTreeSelectedItems();
        if (selectedItems == null) {
            logger.error("Tree selected items array is null.");
            return null;
        }

        // Each selected item is wrapped with the tree as parent; i must lie within the item array,
        // or an ArrayIndexOutOfBoundsException is thrown.
        return new OverridenAccessibleDTreeNode(this, selectedItems[i], this);
    }

    @Override
    public boolean isAccessibleChildSelected(int i) {
        // The cast holds because getAccessibleChild here returns only node wrappers or null.
        OverridenAccessibleDTreeNode child = (OverridenAccessibleDTreeNode) getAccessibleChild(i);

        if (child == null) {
            logger.error("Could not get accChild with idx " + i);
            return false;
        }

        AccessibleStateSet stateSet = child.getAccessibleStateSet();
        if (stateSet == null) {
            return false;
        }

        return stateSet.contains(AccessibleState.SELECTED);
    }

    public void addAccessibleSelection(int i) {
        // Because toggleItem flips state, skipping an already selected child keeps this call from
        // deselecting it; an out-of-range index passes this check and is then logged at the
        // null-child check.
        if (isAccessibleChildSelected(i)) {
            return;
        }

        Object treeSelection = getTreeSelection();
        if (treeSelection == null) {
            logger.error("TreeSelection is null");
            return;
        }

        OverridenAccessibleDTreeNode child = (OverridenAccessibleDTreeNode) getAccessibleChild(i);
        if (child == null) {
            logger.error("Child is null");
            return;
        }

        // toggleItem receives the child's wrapped source object, not the wrapper.
        ReflectionHelpers.callDeclaredMethod(treeSelection, "toggleItem", new Object[]{child.getSource()});
    }

    public void removeAccessibleSelection(int i) {
        // Mirrors addAccessibleSelection: only a currently selected child is toggled, so the
        // toggle here deselects.
        if (!isAccessibleChildSelected(i)) {
            return;
        }

        Object treeSelection = getTreeSelection();
        if (treeSelection == null) {
            logger.error("TreeSelection is null");
            return;
        }

        OverridenAccessibleDTreeNode child = (OverridenAccessibleDTreeNode) getAccessibleChild(i);
        if (child == null) {
            logger.error("Child is null");
            return;
        }

        ReflectionHelpers.callDeclaredMethod(treeSelection, "toggleItem", new Object[]{child.getSource()});
    }

    public void clearAccessibleSelection() {
        // Covers direct children only; the count is re-read on each pass, and
        // removeAccessibleSelection skips children that are not selected.
        for (int i = 0; i < getAccessibleChildrenCount(); i++) {
            removeAccessibleSelection(i);
        }
    }

    public void selectAllAccessibleSelection() {
        // Toggles each unselected direct child and leaves children that are already selected as
        // they are.
        for (int i = 0; i < getAccessibleChildrenCount(); i++) {
            addAccessibleSelection(i);
        }
    }
}
