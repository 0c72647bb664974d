/*
 * Holds one process-wide result type, nomalType by default, that callers set and read through
 * static accessors, with no synchronization.
 */
package com.utils;

public class GameResultType {
	
	public static enum ActivityResultType
	{
	    nomalType,
	    facebookType ,
	    payType,
	    googleType,
	    nstoreType,
	};
	
	private static ActivityResultType mResultType = ActivityResultType.nomalType;
	
	public static ActivityResultType getResultType() {
		return mResultType;
	}

	public static void setResultType(ActivityResultType value) {
		mResultType = value;
	}
	
	
}
