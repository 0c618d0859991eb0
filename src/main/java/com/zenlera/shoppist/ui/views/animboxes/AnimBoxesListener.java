package com.zenlera.shoppist.ui.views.animboxes;

public interface AnimBoxesListener {

    /** Called when the selection mode starts (true) or ends (false). */
    void onSelectionModeChanged(boolean selectionMode);
}
