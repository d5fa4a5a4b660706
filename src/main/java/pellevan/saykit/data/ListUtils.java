/*
 * Concatenates two lists where either list may be null.
 */
package pellevan.saykit.data;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListUtils {
    /**
     * With both present, [1,2] and [3] give a new [1,2,3]; if one is null the other is returned as
     * is, and two nulls give null.
     */
    public static final List merge(List list, List list2) {
        return (list == null || list2 == null) ? list2 == null ? list : list2 : CollectionsKt.plus(list, list2);
    }

}
