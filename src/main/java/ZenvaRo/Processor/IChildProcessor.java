package ZenvaRo.Processor;

import javax.accessibility.AccessibleContext;

/**
 * Handles one child during AccessibleChildrenUtils.forEachChild; returning 1 stops the walk.
 */
public interface IChildProcessor {
  int process(AccessibleContext child);
}
