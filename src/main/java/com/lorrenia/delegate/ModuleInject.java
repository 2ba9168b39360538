/*
 * Reads the package info and passes its UMeng app id, then its key, to UMengHelper.InitDelegate;
 * an empty id there makes the later UMeng init skip.
 */
package com.lorrenia.delegate;

import com.lorrenia.plugins.PlatformTool;
import com.lorrenia.tool.PkgInfo;
import com.lorrenia.umpush.UMengHelper;

/**
 * Registers the delegates of every module; called from GameApplication.onCreate.
 */
public class ModuleInject {
    public static void InJect()
    {
        PkgInfo info = PlatformTool.getInstance().GetPkgInfo();
        UMengHelper.InitDelegate(new String[]{info.umengAppId_And, info.umengKey_And});
    }
}
