/*
 * Scans all live threads once, at class initialisation, for a context class loader whose class has
 * the SAP micro URL loader name, and caches it; get returns that loader or null.
 */
package ZenvaRo.SapGui;

import java.util.Iterator;

public class SapClassLoaderHelper {
	/**
	 * SAP_CLASS_LOADER_NAME is a compile-time constant, so it is available here even though it is
	 * declared after this initializer.
	 */
	private static final ClassLoader sapClassLoader = getSapClassLoader();
    private static final String SAP_CLASS_LOADER_NAME = "com.sap.platin.micro.MicroURLClassLoader";
	
	public static ClassLoader get(){
		return sapClassLoader;
	}
	
	private static ClassLoader getSapClassLoader(){
		try{
			Iterator<Thread> threadIterator = Thread.getAllStackTraces()
					.keySet().iterator();
			// Thread order is unspecified, so if several threads carry such a loader, whichever
			// comes first is taken.
			while (threadIterator.hasNext()) {
				Thread currentThread = threadIterator.next();
				ClassLoader classLoader = currentThread.getContextClassLoader();
				if(classLoader!=null && classLoader.getClass().getName().equals(SAP_CLASS_LOADER_NAME)){
					return classLoader;
				}
			}
		}
		catch(Error err){
			// nothing to do here
		}
		
		return null;
	}
}
