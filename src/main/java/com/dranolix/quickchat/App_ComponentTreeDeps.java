package com.dranolix.quickchat;

/**
 * Generated code to expose the component tree dependencies.
 */
public final class App_ComponentTreeDeps {
}
