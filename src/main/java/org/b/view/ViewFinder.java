/*
 * Looks up views by id under either a root view or an activity, and can narrow the search to a
 * child inside a parent view that is found first.
 */
package org.b.view;

import android.app.Activity;
import android.view.View;

final class ViewFinder {
    private View view;//ViewFinder所在的布局
    private Activity activity;

    public ViewFinder(Activity activity) {
        this.activity = activity;
    }

    public ViewFinder(View parent) {

        this.view = parent;
    }

    public View findView(int id) {
        // A root view from the View constructor takes precedence; with neither root set, null is
        // returned.
        return view != null ? view.findViewById(id) : activity != null ? activity.findViewById(id) : null;
    }

    public View findNestedView(int id, int parentId) {
        View parent = null; //父视图（找到父视图，才能再从父视图里面，找到id对应的子视图）
        if (parentId > 0) {
            parent = findView(parentId);
        }
        // A parentId of 0 or less, or a parent that isn't found, falls back to searching the whole
        // root.
        return parent != null ? parent.findViewById(id) : findView(id);
    }

    public View findView(IdPair idPair) {
        return findNestedView(idPair.childId, idPair.parentId);
    }
}
