/*
 * Holds nothing: the constructor takes a BatteryIgnoreVM and keeps no reference to it.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.BatteryIgnoreVM;

import app.dialog.CallbackHolder;

public final class BatteryIgnoreState extends CallbackHolder {
    
    public BatteryIgnoreState(BatteryIgnoreVM viewModel) {}
}
