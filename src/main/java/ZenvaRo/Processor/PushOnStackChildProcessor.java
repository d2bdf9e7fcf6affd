/*
 * Collects every child by pushing it onto the caller's stack and always returning 0, so the walk
 * never stops early.
 */
package ZenvaRo.Processor;

import java.util.Stack;

import javax.accessibility.AccessibleContext;

/**
 * Pushes every child on the stack.
 */
public class PushOnStackChildProcessor implements IChildProcessor {
  private final Stack stack;

  public PushOnStackChildProcessor(Stack stack) {
    this.stack = stack;
  }

  public int process(AccessibleContext child) {
    stack.push(child);
    return 0;
  }
}
