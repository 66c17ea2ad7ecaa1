package com.rsung.dhbplugin.collection;

import java.util.Collection;

/**
 * List checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
