package ZenvaRo.CustomAccessible;

/**
 * Interface to be implemented in tree-like widgets to provide the depth of the tree.
 */
public interface CustomTreeDepthProvider {
	/**
	 * The depth as counted by the implementing widget.
	 */
	int getTreeDepth();
}
