/*
 * Stand-in for the Play services module loader's selector types, which cannot be had here. The app
 * loads no modules: these types are empty and only let DynamiteModule compile.
 */
package com.google.android.gms.dynamite;

interface ModuleSelector {
}

class FallbackSelector implements ModuleSelector {
}
