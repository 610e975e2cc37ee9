package com.obbevel.tools;

/**
 * A class that represents the transitive dependencies of this component.
 */
public final class MyApplication_ComponentTreeDeps {
}
