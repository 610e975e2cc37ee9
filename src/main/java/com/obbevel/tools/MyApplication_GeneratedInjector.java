package com.obbevel.tools;

/**
 * Generated injector that associates {@link MyApplication} with the dependencies it can
 * access from its component.
 */
public interface MyApplication_GeneratedInjector {
  /**
   * SingletonC implements this, so the application is injected from the singleton graph.
   */
  void injectMyApplication(MyApplication myApplication);
}
