/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package br.com.caldanex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.caldanex.permission.C2D_MESSAGE";
    }
}
