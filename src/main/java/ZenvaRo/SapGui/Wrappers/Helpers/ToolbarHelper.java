/*
 * Wraps an untyped toolbar object and drives it entirely through SapReflectionHelper calls by
 * method name, so the wrapped object's type is never checked here.
 */
package ZenvaRo.SapGui.Wrappers.Helpers;

import ZenvaRo.SapGui.SapReflectionHelper;

import java.awt.Component;

public class ToolbarHelper
{
    private final Object mToolbar;

    public ToolbarHelper( Object mToolbar )
    {
        this.mToolbar = mToolbar;
    }

    public boolean getButtonEnabled( int index )
    {
        // A button counts as enabled only if the toolbar reports it enabled and its component's
        // isChangeable also returns true; a null isChangeable result reads as false.
        if( !( Boolean )SapReflectionHelper.callMethodOrThrow( mToolbar, "getButtonEnabled", new Object[] { index } ) )
        {
            return false;
        }
        Boolean changeable = ( Boolean )SapReflectionHelper.callMethodOrThrow( getButtonComponent( index ), "isChangeable", null );
        return changeable != null && changeable;
    }

    public void pressContextButton( String actionCode )
    {
        // Any menu the toolbar still has open is hidden first, and then the action code is passed
        // to the toolbar's own pressContextButton.
        Object lastVisibleMenu = SapReflectionHelper.callMethodOrThrow( mToolbar, "getLastMenuVisible", null );
        if( lastVisibleMenu != null )
        {
            SapReflectionHelper.callMethodOrThrow( lastVisibleMenu, "setVisible", new Object[] { false } );
        }
        SapReflectionHelper.callMethodOrThrow( mToolbar, "pressContextButton", new Object[] { actionCode } );
    }

    private Component getButtonComponent( int index )
    {
        return ( Component )SapReflectionHelper.callMethodOrThrow( mToolbar, "getButtonComponent", new Object[] { index } );
    }
}
