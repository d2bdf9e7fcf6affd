package ZenvaRo.SapGui;

import ZenvaRo.SapGui.Wrappers.ScriptingBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Maps SAP GUI runtime objects to wrapper instances. The lookup uses the object's class name, and
 * a GuiShell is first resolved through its hosted control.
 */
public class SapWrapperManager {
    private static final String GUI_SHELL = "com.sap.platin.r3.cet.GuiShell";
    /**
     * Keyed by the fully qualified SAP runtime class name, with WrapperCreatorData as values. It
     * is filled only during static initialization; afterwards it is only read.
     */
    private static final HashMap wrapperCreators;
    static Class objectClass;
    static Class sapScriptingResultTypeClass;
    static Class guiApplicationClass;
    static Class guiComponentClass;
    static Class guiCollectionClass;
    static Class guiContainerImplClass;
    static Class guiSessionClass;
    static Class guiVContainerClass;
    static Class scriptingBaseClass;
    static Class guiMainWindowClass;
    static Class guiUserAreaClass;
    static Class guiScrollbarClass;
    static Class guiVComponentClass;
    static Class guiCheckBoxClass;
    static Class guiShellClass;
    static Class guiTableColumnClass;
    static Class guiTableControlClass;
    static Class guiGridShellClass;
    static Class guiTreeShellClass;
    static Class guiToolbarControlShellClass;

    static {
        // The map must be created before populate() runs, because addEntry writes into it.
        wrapperCreators = new HashMap();
        populate();
    }

    /**
     * The argument is the SAP object to wrap, not a name; its runtime class picks the entry.
     * Returns null when no entry matches or when construction fails with one of the caught
     * exceptions. A null argument throws NullPointerException in the lookup.
     */
    public static ScriptingBase createWrapper(Object sapObject) {
        WrapperCreatorData creatorData = getWrapperCreatorData(sapObject);
        if (creatorData == null) {
            return null;
        } else {
            try {
                Constructor constructor = creatorData.wrapperConstructor;
                // The argument order must match the (Object, SapScriptingResultType) constructor
                // signature resolved in addEntry.
                Object[] args = new Object[]{sapObject, creatorData.scriptingType};
                return (ScriptingBase)constructor.newInstance(args);
            } catch (InvocationTargetException | InstantiationException | IllegalAccessException e) {
                return null;
            }
        }
    }

    /**
     * Matching uses the exact runtime class name, so a subclass of a registered class finds no
     * entry unless it is registered itself.
     */
    private static WrapperCreatorData getWrapperCreatorData(Object object) {
        String key = object.getClass().getName();
        // A generic shell is looked up by its hosted control first
        if (key.equals("com.sap.platin.r3.cet.GuiShell")) {
            Object control = ZenvaRo.SapGui.SapReflectionHelper.callMethod(object, "getControl", null);
            if (control != null) {
                String controlKey = control.getClass().getName();
                WrapperCreatorData controlWrapperCreatorData = (WrapperCreatorData)wrapperCreators.get(controlKey);
                if (controlWrapperCreatorData != null) {
                    return controlWrapperCreatorData;
                }
            }
        }

        return (WrapperCreatorData)wrapperCreators.get(key);
    }

    /**
     * Every wrapper class must declare a constructor taking exactly (Object,
     * SapScriptingResultType). Any failure is rethrown as RuntimeException. Because this runs from
     * the static initializer, that becomes ExceptionInInitializerError, and the manager class
     * cannot be used afterwards. A repeated key replaces the earlier entry.
     */
    private static void addEntry(String key, Class wrapper, SapScriptingResultType scriptingType) {
        try {
            // Parameter types are resolved by name once and cached in the static fields. Later
            // calls reuse the cached Class objects.
            Class[] paramTypes = new Class[]{objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, sapScriptingResultTypeClass == null ? (sapScriptingResultTypeClass = loadClass("ZenvaRo.SapGui.SapScriptingResultType")) : sapScriptingResultTypeClass};
            Constructor wrapperConstructor = wrapper.getDeclaredConstructor(paramTypes);
            WrapperCreatorData value = new WrapperCreatorData(wrapperConstructor, scriptingType);
            wrapperCreators.put(key, value);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Several SAP classes share one wrapper class, and the scripting type passed alongside tells
     * them apart. A class missing from this list makes createWrapper return null.
     */
    private static void populate() {
        addEntry("com.sap.platin.base.application.GuiApplication", guiApplicationClass == null ? (guiApplicationClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiApplication")) : guiApplicationClass, SapScriptingResultType._Dsapfewse);
        addEntry("com.sap.platin.r3.cfw.GuiComponent", guiComponentClass == null ? (guiComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiComponent")) : guiComponentClass, SapScriptingResultType.SapComponentTarget);
        addEntry("com.sap.platin.base.util.GuiCollection", guiCollectionClass == null ? (guiCollectionClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiCollection")) : guiCollectionClass, SapScriptingResultType.SapCollectionTarget);
        addEntry("com.sap.platin.base.connection.GuiConnection", guiContainerImplClass == null ? (guiContainerImplClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiContainerImpl")) : guiContainerImplClass, SapScriptingResultType.SapConnectionTarget);
        addEntry("com.sap.platin.r3.session.GuiSession", guiSessionClass == null ? (guiSessionClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiSession")) : guiSessionClass, SapScriptingResultType.SapSessionTarget);
        addEntry("com.sap.platin.r3.control.GuiFrameWindow", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapWindowTarget);
        // GuiSessionInfo is wrapped by ScriptingBase itself, so ScriptingBase also needs the
        // two-argument constructor.
        addEntry("com.sap.platin.r3.session.GuiSessionInfo", scriptingBaseClass == null ? (scriptingBaseClass = loadClass("ZenvaRo.SapGui.Wrappers.ScriptingBase")) : scriptingBaseClass, SapScriptingResultType.SapSessionInfoTarget);
        addEntry("com.sap.platin.r3.control.GuiMainWindow", guiMainWindowClass == null ? (guiMainWindowClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiMainWindow")) : guiMainWindowClass, SapScriptingResultType.SapMainWindowTarget);
        addEntry("com.sap.platin.r3.control.GuiModalWindow", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapModalWindowTarget);
        addEntry("com.sap.platin.r3.control.GuiUserArea", guiUserAreaClass == null ? (guiUserAreaClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiUserArea")) : guiUserAreaClass, SapScriptingResultType.SapScreenTarget);
        addEntry("com.sap.platin.r3.util.GuiScrollBar", guiScrollbarClass == null ? (guiScrollbarClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiScrollbar")) : guiScrollbarClass, SapScriptingResultType.SapScrollbarTarget);
        addEntry("com.sap.platin.r3.control.GuiContextMenu", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapContextMenuTarget);
        addEntry("com.sap.platin.r3.control.GuiButton", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapButtonTarget);
        addEntry("com.sap.platin.r3.control.GuiRadioButton", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapRadioButtonTarget);
        addEntry("com.sap.platin.r3.control.GuiCheckBox", guiCheckBoxClass == null ? (guiCheckBoxClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiCheckBox")) : guiCheckBoxClass, SapScriptingResultType.SapCheckBoxTarget);
        addEntry("com.sap.platin.r3.control.GuiLabel", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapLabelTarget);
        addEntry("com.sap.platin.r3.control.GuiTextField", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapTextFieldTarget);
        addEntry("com.sap.platin.r3.control.GuiCTextField", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapCTextField);
        addEntry("com.sap.platin.r3.control.GuiPasswordField", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapPasswordField);
        addEntry("com.sap.platin.r3.control.GuiComboBox", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapComboBoxTarget);
        addEntry("com.sap.platin.r3.util.GuiComboBoxEntry", scriptingBaseClass == null ? (scriptingBaseClass = loadClass("ZenvaRo.SapGui.Wrappers.ScriptingBase")) : scriptingBaseClass, SapScriptingResultType.SapComboBoxEntryTarget);
        // This is the fallback for generic shells whose hosted control has no entry of its own.
        addEntry("com.sap.platin.r3.cet.GuiShell", guiShellClass == null ? (guiShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiShell")) : guiShellClass, SapScriptingResultType.SapShell);
        addEntry("com.sap.platin.r3.control.GuiTabStrip", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapTabbedPane);
        addEntry("com.sap.platin.r3.control.GuiTab", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapTabTarget);
        addEntry("com.sap.platin.r3.cet.GuiCustomControl", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapCustomControlTarget);
        addEntry("com.sap.platin.r3.control.GuiToolBar", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapToolbarTarget);
        addEntry("com.sap.platin.r3.control.GuiMenuBar", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.GuiMenubarTarget);
        addEntry("com.sap.platin.r3.control.GuiMenu", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.GuiMenuTarget);
        addEntry("com.sap.platin.r3.control.GuiSimpleContainer", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapSimpleContainerTarget);
        addEntry("com.sap.platin.r3.control.GuiScrollContainer", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapScrollContainerTarget);
        addEntry("com.sap.platin.r3.control.GuiOKCodeField", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapOkCodeFieldTarget);
        addEntry("com.sap.platin.r3.control.GuiStatusBar", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapStatusbarTarget);
        addEntry("com.sap.platin.r3.control.GuiTableColumn", guiTableColumnClass == null ? (guiTableColumnClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiTableColumn")) : guiTableColumnClass, SapScriptingResultType.SapTableColumnTarget);
        addEntry("com.sap.platin.r3.control.GuiTableRow", guiCollectionClass == null ? (guiCollectionClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiCollection")) : guiCollectionClass, SapScriptingResultType.SapTableRowTarget);
        addEntry("com.sap.platin.r3.control.GuiTableControl", guiTableControlClass == null ? (guiTableControlClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiTableControl")) : guiTableControlClass, SapScriptingResultType.SapTableControlTarget);
        addEntry("com.sap.platin.r3.control.GuiBox", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.SapBoxTarget);
        // The title bar and the container, splitter and dock shells all report
        // SapVContainerTarget.
        addEntry("com.sap.platin.r3.control.GuiTitleBar", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapVContainerTarget);
        addEntry("com.sap.platin.r3.cet.GuiContainerShell", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapVContainerTarget);
        addEntry("com.sap.platin.r3.cet.GuiSplitterShell", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapVContainerTarget);
        addEntry("com.sap.platin.r3.cet.GuiDockShell", guiVContainerClass == null ? (guiVContainerClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVContainer")) : guiVContainerClass, SapScriptingResultType.SapVContainerTarget);
        addEntry("com.sap.platin.r3.control.GuiTableControl$GuiRowColumnCollection", guiCollectionClass == null ? (guiCollectionClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiCollection")) : guiCollectionClass, SapScriptingResultType.SapCollectionTarget);
        addEntry("com.sap.platin.r3.cet.GuiDialogShell", guiShellClass == null ? (guiShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiShell")) : guiShellClass, SapScriptingResultType.SapDialogShell);
        // Keys for hosted controls can be reached through the getControl lookup in
        // getWrapperCreatorData as well as directly.
        addEntry("com.sap.components.controls.advancedGrid.SapGrid", guiGridShellClass == null ? (guiGridShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiGridShell")) : guiGridShellClass, SapScriptingResultType.SapGridViewTarget);
        addEntry("com.sap.components.controls.tree.SapTree", guiTreeShellClass == null ? (guiTreeShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiTreeShell")) : guiTreeShellClass, SapScriptingResultType.SapTreeTarget);
        addEntry("com.sap.components.controls.image.SapImage", guiShellClass == null ? (guiShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiShell")) : guiShellClass, SapScriptingResultType.SapPictureTarget);
        addEntry("com.sap.components.controls.toolBar.SapToolBar", guiToolbarControlShellClass == null ? (guiToolbarControlShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiToolbarControlShell")) : guiToolbarControlShellClass, SapScriptingResultType.SapToolbarControlTarget);
        addEntry("com.sap.components.controls.calendar2.SapCalendar", guiShellClass == null ? (guiShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiShell")) : guiShellClass, SapScriptingResultType.SapCalendar);
        addEntry("com.sap.components.controls.textEdit.SapTextEdit", guiShellClass == null ? (guiShellClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiShell")) : guiShellClass, SapScriptingResultType.SapShell);
        // GuiLine is wrapped like other visual components but is tagged with the Internal result
        // type.
        addEntry("com.sap.platin.r3.control.GuiLine", guiVComponentClass == null ? (guiVComponentClass = loadClass("ZenvaRo.SapGui.Wrappers.GuiVComponent")) : guiVComponentClass, SapScriptingResultType.Internal);
    }

    /**
     * A missing class becomes NoClassDefFoundError. Inside addEntry this Error is caught as
     * Throwable and wrapped in RuntimeException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * An immutable pair holding the resolved wrapper constructor and the result type passed to it
     * as the second argument.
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
