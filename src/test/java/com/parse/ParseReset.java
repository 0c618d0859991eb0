package com.parse;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Robolectric builds a new App per test in one process: Parse is reset before each one. */
public class ParseReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
