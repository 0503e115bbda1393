/*
 * Declares a package-private class with no members that implements o0o00o00Oo.
 */
package com.google.android.material.internal;

class OoooO00OOo implements o0o00o00Oo {
}
