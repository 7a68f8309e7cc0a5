/*
 * Holds shared module-loading strategy objects, a selector and several version policies, all built
 * once in the static initializer when the class first loads.
 */
package com.google.android.gms.dynamite;

public final class DynamiteModule {
  private static final ThreadLocal threadLocal = new ThreadLocal<>();
  private static final ModuleSelector selector;
  public static final VersionPolicy localVersionPolicy;
  /**
   * Unlike the other policies this field is not final; it starts as a RemoteVersionPolicy.
   */
  private static VersionPolicy currentPolicy;
  public static final VersionPolicy localOnlyPolicy;
  public static final VersionPolicy preferLocalPolicy;
  public static final VersionPolicy preferRemotePolicy;
  
  static {
    selector = new FallbackSelector();
    localVersionPolicy = new LocalVersionPolicy();
    currentPolicy = new RemoteVersionPolicy();
    localOnlyPolicy = new LocalOnlyPolicy();
    preferLocalPolicy = new PreferLocalPolicy();
    preferRemotePolicy = new PreferRemotePolicy();
  }
}
