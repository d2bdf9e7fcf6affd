package ZenvaRo.CustomAccessible.Override.Swing;

import ZenvaRo.CustomAccessible.CustomTreeDepthProvider;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.Override.OverridableAccessibleWithComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Point;

import javax.accessibility.Accessible;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * The class is an override of AccessibleJTree with some additional accessible information
 */
public class OverriddenAccessibleJTree extends OverridableAccessibleWithComponent {

	private JTree jTree = null;
	
	/**
	 * Default ctor
	 * @param obj
	 */
	public OverriddenAccessibleJTree(Object obj) {
		super(obj);
		
		if (obj instanceof JTree) {
			jTree = (JTree)obj;
		} else {
			logger.warning("Object is not a JTree.");
		}
	}

	/*
	 * Overridden. Wraps the returned child with OverriddenAccessibleJTreeNode
	 */
     public Accessible getAccessibleAt(Point p) {
          Accessible theBase = super.getAccessibleAt(p);
          return theBase != null ? new OverriddenAccessibleJTreeNode(this, theBase) : null;
     }

     /*
      * Overridden. Wraps the returned child with OverriddenAccessibleJTreeNode
      */
      public Accessible getAccessibleChild(final int index) {
          Accessible theBase = super.getAccessibleChild(index);
          if(theBase != null) {
               // Children get this tree as their parent up front, so their getAccessibleParent
               // returns it without any lookup.
               return new OverriddenAccessibleJTreeNode(this, theBase, this);
          }
          return null;
     }

      /**
       * The class is used to override AccessibleJTreeNode with some additional information.
       * All JTree children are wrapped with this class even the leaf elements.
       */
      protected static class OverriddenAccessibleJTreeNode extends OverridableAccessible
			implements CustomTreeDepthProvider{

     	Accessible parent;
		private final OverriddenAccessibleJTree tree;

		/**
		 * Default ctor
		 * @param tree
		 * @param obj
		 * @param parent
		 */
		public OverriddenAccessibleJTreeNode(final OverriddenAccessibleJTree tree, final Object obj, final Accessible parent) {
          super(obj);
          this.tree = tree;
          this.parent = parent;
     }

     	/**
     	 * Leaves parent null, so it is resolved and cached on the first getAccessibleParent call.
     	 */
     	public OverriddenAccessibleJTreeNode(final OverriddenAccessibleJTree tree, final Object obj) {
        super(obj);
        this.tree = tree;
     }

/*
 * Overridden. Returns the JTree itself, if the tree is an accessible parent of the node. If not, the OverriddenAccessibleJTreeNode is returned.
 */
      public Accessible getAccessibleParent() {
           Accessible parentAccess;
           try {
                if(parent == null) {
                     parentAccess = super.getAccessibleParent();
                     if(parentAccess instanceof JTree && parentAccess == this.tree.jTree) {
                          logger.trace("JTree is immediate parent");
                     }
                     else {
                          //Jtree could be an intermediate parent when the root set to invisible
                          Accessible secondLevel = parentAccess.getAccessibleContext().getAccessibleParent();
                          // With a hidden root, a top-level node's accessible parent is the hidden
                          // root node, and that node's parent is the JTree. The JTree is returned
                          // instead, so the hidden root is skipped. Only one level up is checked.
                          if(secondLevel instanceof JTree && secondLevel == this.tree.jTree && !(this.tree.jTree.isRootVisible())) {
                               logger.trace("JTree is secondary parent and root is invisible");
                               parentAccess = secondLevel;
                          }
                          else {
                               logger.trace("Returning tree node parent");
                               parentAccess = new OverriddenAccessibleJTreeNode(tree, parentAccess);
                          }
                     }
                     // cache the resolved parent
                     parent = parentAccess;
                }
                else {
                     parentAccess = parent;
                }
           }
           catch (Exception ex) {
                logger.warning("Exception occurred, using default getAccessibleParent");
                // This fallback is not cached, so the next call tries the resolution again. A null
                // base parent also ends up here, through the exception raised when its context is
                // read.
                parentAccess = super.getAccessibleParent();
           }
           return parentAccess;
      }

      public Accessible getAccessibleChild(final int index) {
          Accessible theBase = super.getAccessibleChild(index);
          if(theBase != null) {
               return new OverriddenAccessibleJTreeNode(this.tree, theBase, this);
          }
          return null;
     }

	@Override
	public int getTreeDepth() {
	    if(baseAccessibleContext == null)
	        return -1;

	    try {
	        // Depth is the element count of the node's private "path" field, root included: root,
	        // a, b gives 3. -1 means there is no context, no path, or the reflection failed.
	        TreePath path = (TreePath) ReflectionHelpers.getDeclaredField(baseAccessibleContext, "path");
	        if(path == null)
	            return -1;

	        return path.getPathCount();
	    }
	    catch (Exception ex)
	    {
	        logger.exception("Exception while computing the tree depth", ex);
	        return -1;
	    }

	}
}
}
