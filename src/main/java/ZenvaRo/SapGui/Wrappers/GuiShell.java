/*
 * Wraps an SAP shell together with the control it hosts, which is fetched once at construction
 * through getControl. Text reads prefer the control's trimmed text and fall back to the inherited
 * text when that is empty. Text writes go to the control and use the inherited setter only if that
 * call throws.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;

public class GuiShell extends GuiVContainer {

    private final Object sapShellControl;

    public GuiShell(Object sapInstance, SapScriptingResultType resultType) {
        super(sapInstance, resultType);
        sapShellControl = findControl();
    }

    public Object getSapShellControl() {
        return sapShellControl;
    }

    public String getText() {
        String text = getControlText();
        // The text is trimmed, so whitespace-only control text counts as empty and falls through
        // to the inherited getter.
        if (text.length() > 0) {
            return text;
        }
        return super.getText();
    }

    public void setText(String newText) {
        if (!setControlText(newText)) {
            super.setText(newText);
        }
    }

    private Object findControl() {
        return SapReflectionHelper.callMethod(getSapInstance(), "getControl", null);
    }

    private String getControlText() {
        String text = (String) SapReflectionHelper.callMethod(getSapShellControl(), "getText", null);

        if (text == null) {
            return "";
        } else {
            return text.trim();
        }
    }

    private boolean setControlText(String newText)	{
        try {
            SapReflectionHelper.callMethodOrThrow(getSapShellControl(), "setText",  new Object[]{newText});
        } catch (Exception ignore) {
            return false;
        }

        return true;
    }
}
