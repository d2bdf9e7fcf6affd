/*
 * Exposes a SAP toolbar shell's button-enabled query and context-button press, building a new
 * ToolbarHelper around the shell control on each call and delegating to it.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.Wrappers.Helpers.ToolbarHelper;

public class GuiToolbarControlShell extends GuiShell
{
    public GuiToolbarControlShell(Object sapObject, SapScriptingResultType type)
    {
        super(sapObject, type);
    }

    public boolean getButtonEnabled(int index)
    {
        return new ToolbarHelper(getSapShellControl()).getButtonEnabled(index);
    }

    public void pressContextButton(String id)
    {
        new ToolbarHelper(getSapShellControl()).pressContextButton(id);
    }
}
