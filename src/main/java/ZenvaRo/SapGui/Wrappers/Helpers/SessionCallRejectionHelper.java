/*
 * Reports a session as blocked only when it has an active window with an AWT component, and that
 * component's modal blocker dialog holds a window listener whose class name starts with
 * javax.swing.JFileChooser. Every other case, including a missing window, component or blocker,
 * counts as not blocked.
 */
package ZenvaRo.SapGui.Wrappers.Helpers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.Wrappers.GuiSession;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.WindowListener;

public class SessionCallRejectionHelper
{
    public static boolean isBlockedInvocation( GuiSession session )
    {
        return isSessionBlockedByAFilePicker( session );
    }

    private static boolean isSessionBlockedByAFilePicker( GuiSession session )
    {
        GuiVComponent guiActiveWindow = session.getActiveWindow();
        return guiActiveWindow != null && isGuiWindowBlockedByAFilePicker( guiActiveWindow );
    }

    private static boolean isGuiWindowBlockedByAFilePicker( GuiVComponent guiWindow )
    {
        Component frame = guiWindow.getAWTComponent();

        if( frame != null )
        {
            // getModalBlocker is invoked by reflection on the frame; a null result means there is
            // no modal dialog, so the method falls through to false.
            Dialog modalBlocker = ( Dialog )SapReflectionHelper.callMethod( frame, "getModalBlocker", null );
            if( modalBlocker != null )
            {
                WindowListener[] windowListeners = modalBlocker.getWindowListeners();
                for( int i = 0; i < windowListeners.length; i++ )
                {
                    // The prefix match also covers nested classes of JFileChooser, because their
                    // names start with the same string.
                    if( windowListeners[ i ] != null && windowListeners[ i ].getClass().getName().startsWith( "javax.swing.JFileChooser" ) )
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
