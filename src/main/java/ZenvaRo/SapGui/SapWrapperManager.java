/*
 * Builds scripting wrappers for SAP GUI runtime objects by matching each object's fully qualified
 * class name against a table of wrapper constructors and scripting result types. The static
 * initializer fills that table once, through populate and addEntry, when the class loads.
 * createWrapper then asks getWrapperCreatorData for an entry and calls the stored constructor
 * reflectively with the object and its type. A generic shell is first matched by the class of the
 * control it hosts, so a specific control can get a specialised wrapper. An unregistered class or
 * a failed construction gives null.
 */
package ZenvaRo.SapGui;

import ZenvaRo.SapGui.Wrappers.GuiApplication;
import ZenvaRo.SapGui.Wrappers.GuiCheckBox;
import ZenvaRo.SapGui.Wrappers.GuiCollection;
import ZenvaRo.SapGui.Wrappers.GuiComponent;
import ZenvaRo.SapGui.Wrappers.GuiContainerImpl;
import ZenvaRo.SapGui.Wrappers.GuiGridShell;
import ZenvaRo.SapGui.Wrappers.GuiMainWindow;
import ZenvaRo.SapGui.Wrappers.GuiScrollbar;
import ZenvaRo.SapGui.Wrappers.GuiSession;
import ZenvaRo.SapGui.Wrappers.GuiShell;
import ZenvaRo.SapGui.Wrappers.GuiTableColumn;
import ZenvaRo.SapGui.Wrappers.GuiTableControl;
import ZenvaRo.SapGui.Wrappers.GuiToolbarControlShell;
import ZenvaRo.SapGui.Wrappers.GuiTreeShell;
import ZenvaRo.SapGui.Wrappers.GuiUserArea;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;
import ZenvaRo.SapGui.Wrappers.GuiVContainer;
import ZenvaRo.SapGui.Wrappers.ScriptingBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class SapWrapperManager {
    /**
     * Class name of the generic shell. Objects of exactly this class go through the hosted-control
     * lookup before their own entry is used.
     */
    private static final String GUI_SHELL = "com.sap.platin.r3.cet.GuiShell";
    /**
     * Keyed by fully qualified class name string, with WrapperCreatorData values. It is written
     * only during static initialisation and only read afterwards. A repeated key would replace the
     * earlier entry.
     */
    private static final HashMap wrapperCreators;

    static {
        // The map must exist before populate runs, because every addEntry call puts into it.
        wrapperCreators = new HashMap();
        populate();
    }

    /**
     * Gives null both when the class is not registered and when construction fails, so callers
     * cannot tell the two cases apart. sapObject must be non-null, because the lookup calls
     * getClass on it.
     */
    public static ScriptingBase createWrapper(Object sapObject) {
        WrapperCreatorData creatorData = getWrapperCreatorData(sapObject);
        if (creatorData == null) {
            return null;
        } else {
            try {
                Constructor constructor = creatorData.wrapperConstructor;
                // The argument order matches the parameter types resolved in addEntry, (Object,
                // SapScriptingResultType). The type is passed because one wrapper class serves
                // many keys, and the type is what tells them apart; GuiVComponent, for example,
                // wraps buttons, labels and text fields.
                Object[] args = new Object[]{sapObject, creatorData.scriptingType};
                return (ScriptingBase)constructor.newInstance(args);
            } catch (InvocationTargetException | InstantiationException | IllegalAccessException e) {
                // An exception thrown inside the wrapper constructor arrives as
                // InvocationTargetException and is also turned into null here.
                return null;
            }
        }
    }

    /**
     * Matches on the exact runtime class name. A subclass with no entry of its own gets no entry,
     * because superclasses are not searched.
     */
    private static WrapperCreatorData getWrapperCreatorData(Object object) {
        String key = object.getClass().getName();
        // A generic shell is looked up by its hosted control first
        if (key.equals(GUI_SHELL)) {
            // Asks the shell for its hosted control through reflection. A null control skips
            // straight to the shell's own entry.
            Object control = ZenvaRo.SapGui.SapReflectionHelper.callMethod(object, "getControl", null);
            if (control != null) {
                String controlKey = control.getClass().getName();
                WrapperCreatorData controlWrapperCreatorData = (WrapperCreatorData)wrapperCreators.get(controlKey);
                // Example: a GuiShell hosting a SapGrid yields the SapGrid entry, giving
                // GuiGridShell with SapGridViewTarget. A hosted control with no entry falls
                // through to the generic GuiShell entry, giving GuiShell with SapShell.
                if (controlWrapperCreatorData != null) {
                    return controlWrapperCreatorData;
                }
            }
        }

        return (WrapperCreatorData)wrapperCreators.get(key);
    }

    /**
     * Each wrapper class must declare a constructor taking (Object, SapScriptingResultType).
     * getDeclaredConstructor finds it whatever its visibility. It is never made accessible,
     * though, so a non-public constructor would fail later in createWrapper with
     * IllegalAccessException, and that call would return null.
     */
    private static void addEntry(String key, Class wrapper, SapScriptingResultType scriptingType) {
        try {
            Class[] paramTypes = new Class[]{Object.class, SapScriptingResultType.class};
            Constructor wrapperConstructor = wrapper.getDeclaredConstructor(paramTypes);
            WrapperCreatorData value = new WrapperCreatorData(wrapperConstructor, scriptingType);
            wrapperCreators.put(key, value);
        } catch (Throwable e) {
            // This runs inside the static initializer, so any failure here prevents the class from
            // initialising at all.
            throw new RuntimeException(e);
        }
    }

    /**
     * Several keys share a wrapper class and differ only in result type; GuiFrameWindow,
     * GuiModalWindow and GuiContextMenu all use GuiVContainer, for instance. Keys must stay exact
     * runtime class names, or lookups will miss them silently.
     */
    private static void populate() {
        addEntry("com.sap.platin.base.application.GuiApplication", GuiApplication.class, SapScriptingResultType._Dsapfewse);
        addEntry("com.sap.platin.r3.cfw.GuiComponent", GuiComponent.class, SapScriptingResultType.SapComponentTarget);
        addEntry("com.sap.platin.base.util.GuiCollection", GuiCollection.class, SapScriptingResultType.SapCollectionTarget);
        addEntry("com.sap.platin.base.connection.GuiConnection", GuiContainerImpl.class, SapScriptingResultType.SapConnectionTarget);
        addEntry("com.sap.platin.r3.session.GuiSession", GuiSession.class, SapScriptingResultType.SapSessionTarget);
        addEntry("com.sap.platin.r3.control.GuiFrameWindow", GuiVContainer.class, SapScriptingResultType.SapWindowTarget);
        addEntry("com.sap.platin.r3.session.GuiSessionInfo", ScriptingBase.class, SapScriptingResultType.SapSessionInfoTarget);
        addEntry("com.sap.platin.r3.control.GuiMainWindow", GuiMainWindow.class, SapScriptingResultType.SapMainWindowTarget);
        addEntry("com.sap.platin.r3.control.GuiModalWindow", GuiVContainer.class, SapScriptingResultType.SapModalWindowTarget);
        addEntry("com.sap.platin.r3.control.GuiUserArea", GuiUserArea.class, SapScriptingResultType.SapScreenTarget);
        addEntry("com.sap.platin.r3.util.GuiScrollBar", GuiScrollbar.class, SapScriptingResultType.SapScrollbarTarget);
        addEntry("com.sap.platin.r3.control.GuiContextMenu", GuiVContainer.class, SapScriptingResultType.SapContextMenuTarget);
        addEntry("com.sap.platin.r3.control.GuiButton", GuiVComponent.class, SapScriptingResultType.SapButtonTarget);
        addEntry("com.sap.platin.r3.control.GuiRadioButton", GuiVComponent.class, SapScriptingResultType.SapRadioButtonTarget);
        addEntry("com.sap.platin.r3.control.GuiCheckBox", GuiCheckBox.class, SapScriptingResultType.SapCheckBoxTarget);
        addEntry("com.sap.platin.r3.control.GuiLabel", GuiVComponent.class, SapScriptingResultType.SapLabelTarget);
        addEntry("com.sap.platin.r3.control.GuiTextField", GuiVComponent.class, SapScriptingResultType.SapTextFieldTarget);
        addEntry("com.sap.platin.r3.control.GuiCTextField", GuiVComponent.class, SapScriptingResultType.SapCTextField);
        addEntry("com.sap.platin.r3.control.GuiPasswordField", GuiVComponent.class, SapScriptingResultType.SapPasswordField);
        addEntry("com.sap.platin.r3.control.GuiComboBox", GuiVComponent.class, SapScriptingResultType.SapComboBoxTarget);
        addEntry("com.sap.platin.r3.util.GuiComboBoxEntry", ScriptingBase.class, SapScriptingResultType.SapComboBoxEntryTarget);
        // The fallback entry for generic shells whose hosted control has no entry of its own.
        addEntry("com.sap.platin.r3.cet.GuiShell", GuiShell.class, SapScriptingResultType.SapShell);
        addEntry("com.sap.platin.r3.control.GuiTabStrip", GuiVContainer.class, SapScriptingResultType.SapTabbedPane);
        addEntry("com.sap.platin.r3.control.GuiTab", GuiVContainer.class, SapScriptingResultType.SapTabTarget);
        addEntry("com.sap.platin.r3.cet.GuiCustomControl", GuiVContainer.class, SapScriptingResultType.SapCustomControlTarget);
        addEntry("com.sap.platin.r3.control.GuiToolBar", GuiVContainer.class, SapScriptingResultType.SapToolbarTarget);
        addEntry("com.sap.platin.r3.control.GuiMenuBar", GuiVContainer.class, SapScriptingResultType.GuiMenubarTarget);
        addEntry("com.sap.platin.r3.control.GuiMenu", GuiVContainer.class, SapScriptingResultType.GuiMenuTarget);
        addEntry("com.sap.platin.r3.control.GuiSimpleContainer", GuiVContainer.class, SapScriptingResultType.SapSimpleContainerTarget);
        addEntry("com.sap.platin.r3.control.GuiScrollContainer", GuiVContainer.class, SapScriptingResultType.SapScrollContainerTarget);
        addEntry("com.sap.platin.r3.control.GuiOKCodeField", GuiVComponent.class, SapScriptingResultType.SapOkCodeFieldTarget);
        addEntry("com.sap.platin.r3.control.GuiStatusBar", GuiVContainer.class, SapScriptingResultType.SapStatusbarTarget);
        addEntry("com.sap.platin.r3.control.GuiTableColumn", GuiTableColumn.class, SapScriptingResultType.SapTableColumnTarget);
        addEntry("com.sap.platin.r3.control.GuiTableRow", GuiCollection.class, SapScriptingResultType.SapTableRowTarget);
        addEntry("com.sap.platin.r3.control.GuiTableControl", GuiTableControl.class, SapScriptingResultType.SapTableControlTarget);
        addEntry("com.sap.platin.r3.control.GuiBox", GuiVComponent.class, SapScriptingResultType.SapBoxTarget);
        // These four container-like classes share both the wrapper class and the result type, so
        // their wrappers are built identically.
        addEntry("com.sap.platin.r3.control.GuiTitleBar", GuiVContainer.class, SapScriptingResultType.SapVContainerTarget);
        addEntry("com.sap.platin.r3.cet.GuiContainerShell", GuiVContainer.class, SapScriptingResultType.SapVContainerTarget);
        addEntry("com.sap.platin.r3.cet.GuiSplitterShell", GuiVContainer.class, SapScriptingResultType.SapVContainerTarget);
        addEntry("com.sap.platin.r3.cet.GuiDockShell", GuiVContainer.class, SapScriptingResultType.SapVContainerTarget);
        // The key uses the dollar-sign binary name, because that is what getClass().getName()
        // returns for a nested class.
        addEntry("com.sap.platin.r3.control.GuiTableControl$GuiRowColumnCollection", GuiCollection.class, SapScriptingResultType.SapCollectionTarget);
        addEntry("com.sap.platin.r3.cet.GuiDialogShell", GuiShell.class, SapScriptingResultType.SapDialogShell);
        // The entries from here through the calendar and text-edit lines are hosted-control
        // classes, reached when a GuiShell's getControl result is looked up.
        addEntry("com.sap.components.controls.advancedGrid.SapGrid", GuiGridShell.class, SapScriptingResultType.SapGridViewTarget);
        addEntry("com.sap.components.controls.tree.SapTree", GuiTreeShell.class, SapScriptingResultType.SapTreeTarget);
        addEntry("com.sap.components.controls.image.SapImage", GuiShell.class, SapScriptingResultType.SapPictureTarget);
        addEntry("com.sap.components.controls.toolBar.SapToolBar", GuiToolbarControlShell.class, SapScriptingResultType.SapToolbarControlTarget);
        addEntry("com.sap.components.controls.calendar2.SapCalendar", GuiShell.class, SapScriptingResultType.SapCalendar);
        addEntry("com.sap.components.controls.textEdit.SapTextEdit", GuiShell.class, SapScriptingResultType.SapShell);
        addEntry("com.sap.platin.r3.control.GuiLine", GuiVComponent.class, SapScriptingResultType.Internal);
    }

    /**
     * Holds a pair fixed at registration. The constructor is resolved once in addEntry, so each
     * createWrapper call skips the reflective lookup.
     */
    private static class WrapperCreatorData {
        public final Constructor wrapperConstructor;
        public final SapScriptingResultType scriptingType;

        public WrapperCreatorData(Constructor wrapperConstructor, SapScriptingResultType scriptingType) {
            this.wrapperConstructor = wrapperConstructor;
            this.scriptingType = scriptingType;
        }
    }
}
