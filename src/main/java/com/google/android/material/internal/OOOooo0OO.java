package com.google.android.material.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k;

class OOOooo0OO extends k {
    final O0o0oOOo0 OOO0ooOO00;

    OOOooo0OO(O0o0oOOo0 owner, RecyclerView recyclerView) {
        super(recyclerView);
        this.OOO0ooOO00 = owner;
    }

    @Override // androidx.recyclerview.widget.k
    public void g(View view, b.OO0o0Oo00o.Oo0ooO0OOO.o00ooooOO0.ooo0ooOoo0 nodeInfo) {
        super.g(view, nodeInfo);
        // Runs after the inherited call so the value set here is applied on top of whatever
        // super.g put into nodeInfo.
        nodeInfo.Oo00oOOoO(b.OO0o0Oo00o.Oo0ooO0OOO.o00ooooOO0.O0o0oOOo0.o00ooooOO0(this.OOO0ooOO00.OOO0OOo00.Ooo00OOOoo(), 0, false));
    }
}
