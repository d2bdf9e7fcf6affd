package ZenvaRo.NativeWindow;

import java.awt.Component;

import javax.accessibility.Accessible;

/**
 * A strategy that NativeWindowHelper asks to turn a native window handle into its window.
 */
public interface NativeWindowHandler {

	Accessible getAccessibleFromNativeWindowHandle(int winHandle);

	Component getComponentFromNativeWindowHandle(int winHandle);
}
