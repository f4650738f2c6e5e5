/*
 * Defines permission name strings as compile-time constants in a nested class, so code reads them
 * as Manifest.permission fields instead of repeating the literals.
 */
package com.drarorex.jlsyh.android.ohayoo;

public final class Manifest {

/**
 * The lowercase nested class gives references the Manifest.permission.NAME form. Each field is a
 * public static final String.
 */
public static final class permission {
        public static final String C2D_MESSAGE = "com.drarorex.jlsyh.android.ohayoo.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.drarorex.jlsyh.android.ohayoo.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.drarorex.jlsyh.android.ohayoo.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.drarorex.jlsyh.android.ohayoo.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.drarorex.jlsyh.android.ohayoo.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.drarorex.jlsyh.android.ohayoo.permission.PUSH_WRITE_PROVIDER";
    }
}
