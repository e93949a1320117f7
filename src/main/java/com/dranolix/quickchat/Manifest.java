/*
 * Holds the app's C2D_MESSAGE permission name as a single string constant.
 */
package com.dranolix.quickchat;

public final class Manifest {
    public static final class permission_2 {
        public static final String C2D_MESSAGE="com.dranolix.quickchat.permission.C2D_MESSAGE";
    }
}
