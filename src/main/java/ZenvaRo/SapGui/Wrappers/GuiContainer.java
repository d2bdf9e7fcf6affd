package ZenvaRo.SapGui.Wrappers;

/**
 * GuiContainers are controls that can contain a collection of other
 * controls.
 */
public interface GuiContainer {
    /**
     * GuiContainerImpl returns null when SAP reports no children collection.
     */
    public GuiCollection getChildren();
}
