/*
 * Adds no fields or behaviour to BaseVm, so it carries only what BaseVm holds.
 */
package app.mobile.main.remote.model;

import com.raltania.mofang.model.BaseVm;

public class InstallFinishedResult extends BaseVm {
}
