/*
 * Stand-in for the Play services module loader's version policies, which cannot be had here. The
 * app loads no modules: these types are empty and only let DynamiteModule compile.
 */
package com.google.android.gms.dynamite;

public interface VersionPolicy {
}

class LocalVersionPolicy implements VersionPolicy {
}

class RemoteVersionPolicy implements VersionPolicy {
}

class LocalOnlyPolicy implements VersionPolicy {
}

class PreferLocalPolicy implements VersionPolicy {
}

class PreferRemotePolicy implements VersionPolicy {
}
