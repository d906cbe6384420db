/*
 * Holds permission name strings as constants in a nested permission class, so code can refer to
 * these app-specific permissions by field instead of literal.
 */
package com.taltevo.android.app;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.taltevo.android.kangli.permission.C2D_MESSAGE";
		public static final String MESSAGE = "com.taltevo.android.kangli.push.permission.MESSAGE";
		public static final String MIPUSH_RECEIVE = "com.taltevo.android.kangli.permission.MIPUSH_RECEIVE";
		public static final String kangli = "getui.permission.GetuiService.com.taltevo.android.kangli";
	}
}
