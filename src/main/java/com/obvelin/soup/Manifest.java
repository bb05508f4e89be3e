/*
 * Holds the package's C2D_MESSAGE permission name as a constant for code to reference.
 */
package com.obvelin.soup;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.obvelin.soup.permission.C2D_MESSAGE";
    }
}
