/*
 * Reports the navigation menu's RecyclerView to accessibility services as a collection whose row
 * count comes from the presenter's adapter, so a screen reader can announce the list's size.
 * Everything else is left to the inherited RecyclerView delegate.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

class NavigationMenuViewAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    /**
     * Read at each node initialisation, so the row count reflects the adapter at that moment; the
     * collection is given zero columns and is not hierarchical.
     */
    final NavigationMenuPresenter presenter;

    NavigationMenuViewAccessibilityDelegate(NavigationMenuPresenter owner, RecyclerView recyclerView) {
        super(recyclerView);
        this.presenter = owner;
    }

    @Override // androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // Runs after the inherited call so the value set here is applied on top of whatever
        // super.onInitializeAccessibilityNodeInfo put into nodeInfo.
        nodeInfo.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(this.presenter.adapter.getRowCount(), 0, false));
    }
}
