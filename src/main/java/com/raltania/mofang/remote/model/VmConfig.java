/*
 * Answer model that declares no fields of its own beyond those of BaseVm.
 */
package com.raltania.mofang.remote.model;

import com.raltania.mofang.model.BaseVm;

public class VmConfig extends BaseVm {
}
