/*
 * Stand-in for SAP GUI for Java's com.sap.platin.micro.MicroURLClassLoader (a host program that
 * can't be had here): the class loader of the SAP GUI's thread. It only delegates to its parent.
 */
package com.sap.platin.micro;

import java.net.URL;
import java.net.URLClassLoader;

public class MicroURLClassLoader extends URLClassLoader {
	public MicroURLClassLoader(ClassLoader parent) {
		super(new URL[0], parent);
	}
}
