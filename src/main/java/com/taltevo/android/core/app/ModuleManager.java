package com.taltevo.android.core.app;

import com.taltevo.android.app.TaltevoApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the module applications of the program, in the order they are started.
 */
public class ModuleManager {

    public static List<IModuleApplication> getModuleApplications() {
        List<IModuleApplication> moduleApplications = new ArrayList<>();
        moduleApplications.add(new TaltevoApp());
        return moduleApplications;
    }
}
