package ixrerex.core;

public abstract class StringConcat {
    /**
     * Joins the two strings in order.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
