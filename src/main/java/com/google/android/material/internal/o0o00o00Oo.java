/*
 * Declares an empty package-private interface with no methods or constants, so it adds no
 * behaviour to whatever implements it.
 */
package com.google.android.material.internal;

interface o0o00o00Oo {
}
